/*
 * Forwards one StepData record to each ICallBack in CallBackManager's step-data list, looping
 * inside a runnable passed to CommonUtil.postDelayed that captures the final data reference.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.StepData;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class StepDataCallBack {

	public interface ICallBack{
		void onData(StepData data);
	}

	public static void onData(final StepData data) {
		CommonUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				List<ICallBack> dataCallBackList = CallBackManager.getInstance().getStepDataCallBackList();
				for (ICallBack iCallBack:dataCallBackList) {
					iCallBack.onData(data);
				}
			}
		});
	}
}
