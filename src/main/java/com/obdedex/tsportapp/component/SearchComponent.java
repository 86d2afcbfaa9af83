/*
 * Interface with one method that receives a SearchTaskFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.search.task.SearchTaskFragment;

public interface SearchComponent {
    void inject(SearchTaskFragment searchTaskFragment);
}
