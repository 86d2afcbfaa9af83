/*
 * Mutable notice record: title, content, creation time, attached files and the author's id.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.util.List;

/**
 * A notice; create_user is the id of its author.
 */
public class NoticeBean {

    /**
     * A primitive long, so an absent id reads as 0.
     */
    private long id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Attachment paths as sent. The list is null until set or filled.
     */
    private List<String> files;
    /**
     * This is a plain id, unlike OpinionsBean, where create_user is a full User. Both are long, so
     * it can be compared directly with User.getId().
     */
    private long create_user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public long getCreate_user() {
        return create_user;
    }

    public void setCreate_user(long create_user) {
        this.create_user = create_user;
    }
}
