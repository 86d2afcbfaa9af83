/*
 * Interface with one method that receives a CreateNewTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CreateNewTaskFragment;

public interface CreateNewTaskComponent {
    void inject(CreateNewTaskFragment createNewTaskFragment);
}
