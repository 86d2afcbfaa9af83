/*
 * Interface with one method that receives a TestFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.TestFragment;

public interface TestComponent {
    void inject(TestFragment testFragment);
}
