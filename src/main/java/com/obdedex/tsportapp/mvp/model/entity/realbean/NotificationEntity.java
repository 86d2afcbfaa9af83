/*
 * Notice payload held by a MessageEntity: title, content and attached files only, with no id or
 * author.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.util.List;

/**
 * Notice part of a message.
 */
public class NotificationEntity {

    private String title;
    private String content;
    /**
     * Nothing here initialises the list, so it is null until set or filled from the answer.
     */
    private List<String> files;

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

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
