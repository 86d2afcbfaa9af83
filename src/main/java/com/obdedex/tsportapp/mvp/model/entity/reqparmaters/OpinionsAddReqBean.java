/*
 * Opinion submission: title, content and two lists, files and urls. These mirror the fields of
 * OpinionsBean without the id, time or author.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

import java.util.List;

/**
 * Body of opn/submitOpinion.
 */
public class OpinionsAddReqBean extends BaseReqParam {

    private String title;
    private String content;
    /**
     * Both lists are null until set. Callers decide whether to pass an empty list or leave a list
     * null.
     */
    private List<String> files;
    private List<String> urls;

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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
