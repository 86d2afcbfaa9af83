/*
 * Model for SilentContract that keeps the repository manager through its base class, plus an
 * injected Gson and Application. It has no request methods of its own. Its lifecycle ends in
 * onDestroy, which lets the base class finish and then clears both fields.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.SilentContract;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

public class ExtraModel extends BaseModel implements SilentContract.SilentModel {
    private Gson gson;
    private Application application;

    public ExtraModel(RepositoryManager repositoryManager,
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
