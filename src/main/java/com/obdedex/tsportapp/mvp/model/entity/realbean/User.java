/*
 * Account record shared by the login, start-up, profile and department-tree answers: identity,
 * contact details, avatar, role, department and score. It is Serializable so it can travel inside
 * Department and OpinionsBean objects, which hold users.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;

/**
 * A user account as the server sends it (login, access, user/info, department trees).
 * role: 9 top manager, 1 county manager, 0 commenter.
 */
public class User implements Serializable {

    private long id;
    private String login_name;
    private String real_name;
    //0或空 保密 1 男 其他 女
    private Integer sex;
    private String phone;
    private String email;
    //头像,相对路径
    private String head_photo;
    /**
     * A primitive int. A role missing from the answer reads as 0, the same value a commenter has.
     */
    private int role;
    /**
     * department is a nested object and department_id a separate boxed id. Nothing here keeps them
     * consistent, so either may be present without the other.
     */
    private Department department;
    private Integer department_id;
    //积分
    private Integer score;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public Integer getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public Department getDepartment() {
        return department;
    }

    public Integer getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(Integer department_id) {
        this.department_id = department_id;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
