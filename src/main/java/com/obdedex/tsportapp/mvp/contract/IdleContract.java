/*
 * Declares empty view and model interfaces that add nothing beyond IView and IModel.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

public interface IdleContract {

    interface IdleView extends IView {
    }

    interface IdleModel extends IModel {
    }
}
