/*
 * Record of a submitted mission: its id, enabled flag, image path, link, creating user and
 * creating department.
 */
package com.obdedex.tsportapp.mvp.model.entity;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;

/**
 * A submitted mission shown in the gallery; enabled 0 = marked.
 */
public class TaskDealBean {

    /**
     * Boxed Long, so a record without an id holds null.
     */
    private Long id;
    /**
     * Boxed Integer, so a missing flag is null, which is distinct from 0.
     */
    private Integer enabled;
    /**
     * Read-only here, like create_department: neither field has a setter.
     */
    private String image_path;
    private String url;
    private User create_user;
    private Department create_department;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public User getCreate_user() {
        return create_user;
    }

    public void setCreate_user(User create_user) {
        this.create_user = create_user;
    }

    public Department getCreate_department() {
        return create_department;
    }
}
