/*
 * Static helpers that turn a task fragment's two toolbar icons into a search button and a new-task
 * button. Each button starts an activity from the given fragment. openSearch is separate, so a
 * caller can open the task search without going through the toolbar.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.obdedex.tsportapp.mvp.ui.search.activity.SearchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CreateNewTaskActivity;

import net.dravator.wpy.R;

/**
 * Shared by the task list fragments (the main screen's task tabs and the county task screens).
 */
final class TaskTabs {

    private TaskTabs() {
    }

    /**
     * search opens the task search; create opens a new task.
     */
    static void setupToolbar(final Fragment fragment, ImageView search, ImageView create) {
        // Both icons get new images here, which replaces whatever image the layout had set.
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch(fragment);
            }
        });
        create.setImageResource(R.mipmap.ic_add_task);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), CreateNewTaskActivity.class);
                fragment.startActivity(intent);
            }
        });
    }

    static void openSearch(Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchTaskActivity.class);
        fragment.startActivity(intent);
    }
}
