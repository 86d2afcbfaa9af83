/*
 * Department data source for DepartmentContract. fetchDepartment asks the repository manager for
 * the CommonApi service and returns that service's getDepartmentTree Observable for the given id
 * unchanged. The Gson and Application stored at construction are released in onDestroy.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.DepartmentContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class DepartmentModel extends BaseModel implements DepartmentContract.DepartmentModel{
   private Gson gson ;
    private Application application ;

    public DepartmentModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson ;
        this.application = application ;
    }
    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops the Gson and Application references held since
        // construction.
        super.onDestroy() ;
        this.gson = null ;
        this.application = null ;
    }

    @Override
    public Observable<BaseResult<Department>> fetchDepartment(int id) {
        return   repositoryManager.obtainService(CommonApi.class).getDepartmentTree(id) ;
    }
}
