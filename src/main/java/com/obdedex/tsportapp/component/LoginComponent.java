/*
 * Interface covering two fragments: inject takes a LoginFragment, and injectPresenter takes a
 * StartAppFragment.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.LoginFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.StartAppFragment;

public interface LoginComponent {
    void inject(LoginFragment loginFragment);

    void injectPresenter(StartAppFragment startAppFragment);
}
