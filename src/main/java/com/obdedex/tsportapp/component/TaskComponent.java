/*
 * Interface with one method that receives a SelectTaskObjFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.SelectTaskObjFragment;

public interface TaskComponent {
    void inject(SelectTaskObjFragment selectTaskObjFragment);
}
