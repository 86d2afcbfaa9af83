/*
 * Declares empty view and model interfaces with no members beyond IView and IModel.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface SilentContract {

    interface SilentView extends IView {
    }

    interface SilentModel extends IModel {
    }
}
