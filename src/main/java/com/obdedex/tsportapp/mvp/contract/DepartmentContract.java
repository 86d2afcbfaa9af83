/*
 * Pairs a view that receives a department result with a model that fetches one department by
 * integer id as an RxJava Observable.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface DepartmentContract {

   interface DepartmentView extends IView{
       /**
        * Receives the whole BaseResult wrapper, not just the Department inside it.
        */
       void showDepartment(BaseResult<Department> departmentData);

   }

    interface DepartmentModel extends IModel{
        Observable<BaseResult<Department>> fetchDepartment(int depId);
    }

}
