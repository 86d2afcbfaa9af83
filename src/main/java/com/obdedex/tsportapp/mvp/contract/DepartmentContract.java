package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

/**
 * fetchDepartment takes a single int id and emits one Department, not a list, wrapped in
 * BaseResult.
 */
public interface DepartmentContract {

   interface DepartmentView extends e{
       void showDepartment(BaseResult<Department> departmentData);

   }

    interface DepartmentModel extends c_2{
        Observable<BaseResult<Department>> fetchDepartment(int depId);
    }

}
