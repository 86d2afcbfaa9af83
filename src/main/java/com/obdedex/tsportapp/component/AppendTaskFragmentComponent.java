/*
 * Declares the entry point that fills an AppendTaskFragment's dependencies.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment;

public interface AppendTaskFragmentComponent {

    void inject(AppendTaskFragment fragment);

}
