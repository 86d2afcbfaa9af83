/*
 * One score change: its direction, amount, resulting total, time, text reason and related task.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * A score change. type 0 gain, else loss; new_score is the total after the change.
 */
public class ScoreEntity {

    /**
     * For example, type 0 with changed_score 5 and new_score 20 reads as a gain of 5 to a total of
     * 20. Any other type with the same numbers reads as a loss of 5 leaving 20.
     */
    private Integer type;
    /**
     * changed_score and new_score are boxed and have getters only, so either can be null when the
     * answer omits it.
     */
    private Integer changed_score;
    private Integer new_score;
    private String create_time;
    private String content;
    /**
     * Can be null. Check it before reading task fields.
     */
    private Dispatched_tasks task;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getChanged_score() {
        return changed_score;
    }

    public Integer getNew_score() {
        return new_score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Dispatched_tasks getTask() {
        return task;
    }

    public void setTask(Dispatched_tasks task) {
        this.task = task;
    }
}
