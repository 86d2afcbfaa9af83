/*
 * Holds two lists of user ids. Both stay null until set, and the getters return the stored list
 * itself, so a caller's changes alter this entity.
 */
package com.obdedex.tsportapp.mvp.model.entity;

import java.util.List;

/**
 * Users already on a task (task/prepareUpdateTask).
 */
public class PrepareEntity {

    private List<Long> user_ids;
    private List<Long> child_user_ids;

    public List<Long> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<Long> user_ids) {
        this.user_ids = user_ids;
    }

    public List<Long> getChild_user_ids() {
        return child_user_ids;
    }

    public void setChild_user_ids(List<Long> child_user_ids) {
        this.child_user_ids = child_user_ids;
    }
}
