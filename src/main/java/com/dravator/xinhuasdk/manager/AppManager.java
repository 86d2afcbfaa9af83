/*
 * Tracks activities in insertion order so killAll can finish them together; callers add and remove
 * each activity around its lifetime.
 */
package com.dravator.xinhuasdk.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the created, not yet destroyed activities so they can all be closed at once.
 */
public class AppManager {
    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity.
     */
    public void killAll() {
        // The loop walks a copy, so an activity that removes itself while finishing does not break
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
