/*
 * One message-centre entry: shared fields (id, type, text, creation time, read state) plus four
 * optional payloads. A reader switches on type and then calls the one matching getter. The other
 * three payloads are not meant to be read for that message.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * A message of the message centre. type: 3 task, 4 score, 5 opinion, 6 notice;
 * the sub-object matching the type is filled.
 */
public class MessageEntity {

    private long id;
    /**
     * type selects the payload. For example, type 4 means getScore() holds the change, while
     * getTask(), getOpinion() and getNotice() should not be relied on.
     */
    private int type;
    private String content;
    private String create_time;
    //1 已读
    private int read_flag;
    /**
     * These are nested objects of the same types the task, score, opinion and notice screens use.
     * Each payload getter can return null.
     */
    private Dispatched_tasks task;
    private ScoreEntity score;
    private OpinionsBean opinion;
    private NotificationEntity notice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getRead_flag() {
        return read_flag;
    }

    public Dispatched_tasks getTask() {
        return task;
    }

    public void setTask(Dispatched_tasks task) {
        this.task = task;
    }

    public ScoreEntity getScore() {
        return score;
    }

    public void setScore(ScoreEntity score) {
        this.score = score;
    }

    public OpinionsBean getOpinion() {
        return opinion;
    }

    public NotificationEntity getNotice() {
        return notice;
    }
}
