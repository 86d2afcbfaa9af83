/*
 * Model for the EmptyContract screen that declares no request methods of its own. It only holds
 * the Gson and Application it was built with, and releases both when destroyed.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

public class CommonModel extends BaseModel implements EmptyContract.Model {
    private Gson gson;
    private Application application;

    public CommonModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first. Both references are then cleared so the model no longer
        // holds them after destroy.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


}
