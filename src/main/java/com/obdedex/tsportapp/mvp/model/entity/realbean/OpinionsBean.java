/*
 * Serializable opinion record: title, content, creation time, the author as a full User object,
 * and two string lists for files and urls.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;
import java.util.List;

/**
 * An opinion report (also used to show a notice).
 */
public class OpinionsBean implements Serializable {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Because a full User is held here rather than an id, serialising this bean also serialises
     * that User and the Department inside it. Both types implement Serializable for that reason.
     */
    private User create_user;
    /**
     * files and urls are independent lists, and each stays null until set or filled.
     */
    private List<String> files;
    private List<String> urls;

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

    public User getCreate_user() {
        return create_user;
    }

    public void setCreate_user(User create_user) {
        this.create_user = create_user;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
