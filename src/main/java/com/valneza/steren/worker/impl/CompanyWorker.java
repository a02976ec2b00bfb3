/*
 * Fetches a list of SmartWatch entries for this app's package name, caches it locally as JSON, and
 * tells the callback whether the fetch finished or failed so the service can drop or retry the
 * worker.
 */
package com.valneza.steren.worker.impl;

import android.content.Context;

import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.CompanyModel;
import com.valneza.steren.network.inter.ICompanyModel;
import com.valneza.steren.util.GsonUtils;
import com.valneza.steren.util.NetworkUtils;
import com.valneza.steren.worker.base.BaseWorker;

import java.util.List;

public class CompanyWorker extends BaseWorker {

    private ICompanyModel mCompanyModel = new CompanyModel();

    @Override
    public void doWork(Context context) {
        super.doWork(context);

        // Without a callback nothing can be reported, so the worker returns silently, though
        // super.doWork has already marked it started.
        if (mCallback == null) {
            return;
        }

        // Being offline counts as a failure at once, with no request made.
        if (!NetworkUtils.getInstance(context).isNetworkAvailable()) {
            mCallback.onWorkerFailed(this);
            return;
        }
        mCompanyModel.getCompanyList(context.getPackageName(), new SingleRespCallBack<List<SmartWatch>>() {
            @Override
            public void onSuccess(List<SmartWatch> data) {
                // A null list leaves the cached JSON untouched but still reports finish.
                if (data != null) {
                    AppLocalData.getInstance().setSmartWatchDeviceList(GsonUtils.toJsonString(data));
                }
                mCallback.onWorkerFinish(CompanyWorker.this);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                isFinished = false;
                mCallback.onWorkerFailed(CompanyWorker.this);
            }
        });
    }
}
