/*
 * Edits the stored user profile: the constructor loads it from DataManager, and init copies its
 * values into the public picker fields and sends them to the view. Height and weight are read in
 * whichever unit system DataManager.isMetric() reports. Picker indexes are the value minus the
 * range start that getHeight and getWeight return. savePersonInfo writes the fields back in both
 * unit systems, saves the header image path and either closes the page or moves on, depending on
 * the page type given to init.
 */
package com.valneza.steren.moudle.mine.presenter;

import android.content.Context;
import android.net.Uri;

import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.PersonInfo;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.manager.CountryManager;
import com.valneza.steren.moudle.mine.model.PersonInfoMode;
import com.valneza.steren.moudle.mine.model.PersonInfoModelImpl;
import com.valneza.steren.moudle.mine.view.PersonInfoView;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.RealPathFromUriUtils;
import com.valneza.steren.util.UnitChangeUtil;

public class PersonInfoPresenter extends BasePresenter<PersonInfoView> implements IPersonInfoPresenter {
    /**
     * Age picker range; agePosition is age minus AGE_START, so a stored age of 30 maps to index
     * 30.
     */
    public static final int AGE_START = 0;
    public static final int AGE_END = 150;
    /**
     * Picker bounds per unit system: the index is the value minus the start, so 170 cm gives
     * heightPosition 140 and 70 in gives 59. Imperial heights are in inches and weights in pounds.
     */
    private static final int HEIGHT_START = 30;
    private static final int HEIGHT_START_BRITISH = 11;
    private static final int HEIGHT_END = 250;
    private static final int HEIGHT_END_BRITISH = 100;
    private static final int WEIGHT_START = 10;
    private static final int WEIGHT_START_BRITISH = 22;
    private static final int WEIGHT_END = 250;
    private static final int WEIGHT_END_BRITISH = 551;
    /**
     * Not read or written in this class; the saved sex comes from sexPosition.
     */
    public String sex;
    /**
     * Current selections in the active unit system; savePersonInfo reads these, so init or the
     * view must set them before saving.
     */
    public int age, height, weight;
    public int sexPosition, agePosition, heightPosition, weightPosition;
    public String imagePath;//头像路径
    /**
     * country is the localised display name from CountryManager; countryEn is the stored key that
     * savePersonInfo writes back.
     */
    public String country = "", countryEn = "";//国家
    private PersonInfo mPersonInfo;
    private PersonInfoMode mPersonInfoMode;
    /**
     * Stays 0 until init sets it; 0 takes the continue-to-next-activity path in savePersonInfo,
     * and any other value finishes the page and shows the back arrow and nickname.
     */
    private int mPageType;

    public PersonInfoPresenter() {
        // The profile is read once here, and this same object is changed and written back in
        // savePersonInfo.
        mPersonInfo = DataManager.getPersonInfo();
        mPersonInfoMode = new PersonInfoModelImpl();
    }

    @Override
    public void init(Context mContext, int pageType) {
        mPageType = pageType;
        // Fields are filled before the view check, so a later save still has values even when no
        // view is attached. The view gets raw values, not picker indexes.
        String name = mPersonInfo.getNickName();
        int sex = mPersonInfo.getSex();
        // The stored sex value doubles as its picker index.
        sexPosition = mPersonInfo.getSex();
        age = mPersonInfo.getAge();
        agePosition = mPersonInfo.getAge() - AGE_START;
        height = DataManager.isMetric() ? mPersonInfo.getHeight() : mPersonInfo.getHeightBritish();
        heightPosition = DataManager.isMetric() ? (mPersonInfo.getHeight() - HEIGHT_START) : (mPersonInfo.getHeightBritish() - HEIGHT_START_BRITISH);
        weight = DataManager.isMetric() ? mPersonInfo.getWeight() : mPersonInfo.getWeightBritish();
        weightPosition = DataManager.isMetric() ? (mPersonInfo.getWeight() - WEIGHT_START) : (mPersonInfo.getWeightBritish() - WEIGHT_START_BRITISH);
        countryEn = mPersonInfo.getCountry();
        country = CountryManager.getCountryName(mContext, countryEn);
        imagePath = AppLocalData.getInstance().getHeaderUrl();
        if (!isViewAttached()) {
            return;
        }
        getView().setData(name, sex, age, height, weight, country);
        getView().setVisibleLeft(pageType != 0);
        getView().setVisibleNickName(pageType != 0);
    }

    @Override
    public int getWeight(boolean isStart) {
        if (isStart) {
            if (DataManager.isMetric()) {
                return WEIGHT_START;
            } else {
                return WEIGHT_START_BRITISH;
            }
        } else {
            if (DataManager.isMetric()) {
                return WEIGHT_END;
            } else {
                return WEIGHT_END_BRITISH;
            }
        }
    }

    @Override
    public int getWeightUnit() {
        if (DataManager.isMetric()) {
            return R.string.public_unit_kg;
        } else {
            return R.string.device_unit_lb;
        }
    }

    @Override
    public void setWeightPosition(int weightPosition) {
        this.weightPosition = weightPosition;
    }

    @Override
    public int getWeightPosition() {
        return weightPosition;
    }

    @Override
    public int getHeightUnit() {
        if (DataManager.isMetric()) {
            return R.string.public_unit_cm;
        } else {
            return R.string.public_unit_in;
        }
    }

    @Override
    public int getHeight(boolean isStart) {
        if (isStart) {
            if (DataManager.isMetric()) {
                return HEIGHT_START;
            } else {
                return HEIGHT_START_BRITISH;
            }
        } else {
            if (DataManager.isMetric()) {
                return HEIGHT_END;
            } else {
                return HEIGHT_END_BRITISH;
            }
        }
    }

    @Override
    public void setHeightPosition(int heightPosition) {
        this.heightPosition = heightPosition;
    }

    @Override
    public int getHeightPosition() {
        return heightPosition;
    }

    @Override
    public void savePersonInfo(String name) {
        AppLocalData.getInstance().setHeaderUrl(imagePath);
        mPersonInfo.setNickName(name);
        mPersonInfo.setSex(sexPosition);
        mPersonInfo.setAge(age);
        // Both unit systems are always stored: the entered values go to the active unit and
        // UnitChangeUtil derives the other. For example, metric 170 cm is stored as is, and the
        // inch field is computed from it.
        if (DataManager.isMetric()) {
            mPersonInfo.setHeight(height);
            mPersonInfo.setWeight(weight);
            mPersonInfo.setHeightBritish(UnitChangeUtil.cm2in(height));
            mPersonInfo.setWeightBritish(UnitChangeUtil.kg2lb(weight));
        } else {
            mPersonInfo.setHeightBritish(height);
            mPersonInfo.setWeightBritish(weight);
            mPersonInfo.setHeight(UnitChangeUtil.in2cm(height));
            mPersonInfo.setWeight(UnitChangeUtil.lb2kg(weight));
        }
        // The country is saved from countryEn, not from the display name in country: the stored key
        // read in init, or the one picked on the country screen.
        mPersonInfo.setCountry(countryEn);
        DataManager.setPersonInfo(mPersonInfo);
        //页面跳转回到我的或者注册登录完毕后跳转下一页面
        if (mPageType != 0) {
            if (!isViewAttached()) {
                return;
            }
            getView().finishPage();
        } else {
            if (!isViewAttached()) {
                return;
            }
            // The first-login and first-install flags are cleared only on this first-run path, and
            // only when a view is attached.
            AppLocalData.getInstance().setFirstLogin(false);
            AppLocalData.getInstance().setFirstInstallApp(false);
            getView().jumpToNextActivity();
        }
    }

    @Override
    public void setHeader(Context context, Uri data) {
        // A null Uri leaves imagePath and the view unchanged.
        if (data == null) return;
        // imagePath is held only in memory until savePersonInfo stores it. The rotation read from
        // the file is passed to the view with the original Uri.
        imagePath = RealPathFromUriUtils.getRealPathFromUri(context, data);
        int degree = BitmapUtils.readPictureDegree(imagePath);
        LogUtil.i("图片旋转角度 = " + degree);
        if (!isViewAttached()) {
            return;
        }
        getView().setHeaderImage(data, degree);
    }
}
