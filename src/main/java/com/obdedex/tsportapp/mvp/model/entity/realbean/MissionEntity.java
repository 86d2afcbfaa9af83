/*
 * A submitted mission image path together with its enabled state.
 */
package com.obdedex.tsportapp.mvp.model.entity.realbean;

/**
 * A mission (submitted screenshot) of a task.
 */
public class MissionEntity {

    private String image_path;
    /**
     * An int flag. It has a setter, so local code can change it, while image_path stays read-only.
     */
    private int enabled;

    public String getImage_path() {
        return image_path;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
