/*
 * Interface with one method that receives a ModifyPwdFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.account.fragment.ModifyPwdFragment;

public interface ModifyPwdComponent {
    void inject(ModifyPwdFragment modifyPwdFragment);
}
