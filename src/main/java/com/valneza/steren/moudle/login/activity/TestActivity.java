/*
 * Sets up a test screen whose layout is activity_test: three chart views are bound to fields,
 * `initDatas` fills them with fixed sample values and creates a `PersonInfoModel`. The public
 * methods take a `View`, the signature Android uses for layout click handlers. `getPersonInfo` is
 * the only one that calls out, logging the model's success or failure. `initDatas` must run before
 * `getPersonInfo`, because the model field is assigned nowhere else.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity;
import com.valneza.steren.component.HeartRateLayout;
import com.valneza.steren.component.SleepLayout;
import com.valneza.steren.component.StepLayout;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.PersonInfoModel;
import com.valneza.steren.network.inter.IPersonInfoModel;
import com.valneza.steren.util.LogUtil;

public class TestActivity extends TitleActivity {
  /**
   * ButterKnife fills these three fields from the activity_test layout through the matching
   * binding class. They stay null until that binding runs and are set back to null on unbind.
   */
  @BindView(R.id.sleep_layout)
  SleepLayout mSleepLayout;

  @BindView(R.id.step_layout)
  StepLayout mStepLayout;

  @BindView(R.id.heart_rate_layout)
  HeartRateLayout mHeartRateLayout;

  /**
   * Assigned only in `initDatas`, so `getPersonInfo` depends on `initDatas` having run first or it
   * hits a null model.
   */
  private IPersonInfoModel iPersonInfoModel;

  @Override
  protected void initDatas() {
    // Fixed sample values are pushed straight into the three chart views, which requires the bound
    // fields above to already be set.
    mSleepLayout.setData(300, 150, 88);
    mStepLayout.setData(100, 40);
    mHeartRateLayout.setData(100, 120, 150);

    iPersonInfoModel = new PersonInfoModel();
  }

  public void login(View view) {
  }

  public void register(View view) {
  }

  public void syncDataToServer(View view) {
  }

  public void syncDataToLocal(View view) {
    java.lang.Integer syncType = 1;
  }

  public void updatePersonInfo(View view) {
    java.lang.Integer age = 19;
    java.lang.Integer sex = 0;
    java.lang.Integer height = 170;
    java.lang.Integer weight = 70;
  }

  public void getPersonInfo(View view) {
    // The callback receives either the info string or a failure code and message. Both paths only
    // log, and the failure log leaves out the code and message.
    iPersonInfoModel.get(new SingleRespCallBack<String>() {
      @Override
      public void onSuccess(String info) {
        LogUtil.d("获取个人信息--->>>成功--->>>" + info);
      }

      @Override
      public void onFail(int code, String message) {
        LogUtil.d("获取个人信息--->>>失败");
      }
    });
  }

  public void updateStep(View view) {
    java.lang.Integer step = 180;
    java.lang.Integer calorie = 18;
    java.lang.Float distance = 0.45f;
    java.lang.Long date = 1600704000L;
  }

  public void getStep(View view) {
    java.lang.Long start = 1600704000L;
    java.lang.Long end = 1600704000L;
  }

  public void updateSleep(View view) {
    java.lang.Integer sleepDuration = 1080;
    java.lang.Integer sleepBeginTime = 600;
    java.lang.Integer consistenSleep = 100;
    java.lang.Integer sensibilityNum = 380;
    java.lang.Long date = 1600704000L;
  }

  public void getSleep(View view) {
    java.lang.Long start = 1600704000L;
    java.lang.Long end = 1600704000L;
  }

  public void updateHeartRate(View view) {
    java.lang.Integer rate = 100;
    java.lang.Long date = 1600704000L;
  }

  public void getHeartRate(View view) {
    java.lang.Long start = 1600704000L;
    java.lang.Long end = 1600704000L;
  }

  public void updateBloodPressure(View view) {
    java.lang.Integer shrink = 100;
    java.lang.Integer diastolic = 80;
    java.lang.Long date = 1600704000L;
  }

  public void getBloodPressure(View view) {
    java.lang.Long start = 1600704000L;
    java.lang.Long end = 1600704000L;
  }

  public void updateBloodOxygen(View view) {
    java.lang.Integer blood = 100;
    java.lang.Long date = 1600704000L;
  }

  public void getBloodOxygen(View view) {
    java.lang.Long start = 1600704000L;
    java.lang.Long end = 1600704000L;
  }

  @Override
  protected int getLayoutRes() {
    // The returned layout must contain the sleep_layout, step_layout and heart_rate_layout ids
    // that the binding class looks up.
    return R.layout.activity_test;
  }
}
