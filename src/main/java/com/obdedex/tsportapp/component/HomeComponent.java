/*
 * Interface with one method that receives a HomeFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;

public interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
