/*
 * Model behind LoginContract that turns a phone number and password into a request on the
 * CommonApi Retrofit service and hands the result stream back to its caller. Gson and Application
 * arrive with the repository manager and are kept only until onDestroy, which nulls them after the
 * base class has shut down.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.LoginContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class CredentialModel extends BaseModel implements LoginContract.LoginModel {
  private Gson gson;
  private Application application;

  public CredentialModel(RepositoryManager repositoryManager,
                         Gson gson,
                         Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public void onDestroy() {
    // The base class runs its teardown first; only then are the local references dropped, so any
    // later read of gson or application sees null.
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<BaseResult> login(String phone, String password) {
    // Both strings go unchanged to CommonApi.changePwd; nothing is subscribed here, so the request
    // runs only when the caller subscribes.
    return repositoryManager.obtainRetrofitService(CommonApi.class).changePwd(phone,password);
  }
}
