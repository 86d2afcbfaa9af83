/*
 * Model for IdleContract holding only the base class's repository manager plus an injected Gson
 * and Application, with no request methods. onDestroy lets the base class tear down first and then
 * sets both fields to null.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.IdleContract;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

public class MiscModel extends BaseModel implements IdleContract.IdleModel {
    private Gson gson;
    private Application application;

    public MiscModel(RepositoryManager repositoryManager,
                     Gson gson,
                     Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

    }
}
