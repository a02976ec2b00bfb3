/*
 * Profile editing screen, built on the presenter pattern: the presenter holds the editable values
 * and the picker positions, and the activity draws them through the PersonInfoView callbacks. Sex,
 * age, height and weight rows open picker dialogs. Each dialog is built on first tap and reused,
 * and a selection writes the value and its index back into presenter fields and refreshes the row.
 * Nickname and country open child screens whose results return through onActivityResult. The
 * avatar comes from PhotoPickerDelegate or a storage-permission reload and is handed to
 * presenter.setHeader. Save passes the nickname row's text to presenter.savePersonInfo.
 */
package com.valneza.steren.moudle.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpTitleActivity;
import com.valneza.steren.component.PersonInfoItemLayout;
import com.valneza.steren.component.dialog.NumberDialog;
import com.valneza.steren.component.dialog.StringDialog;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.manager.CountryManager;
import com.valneza.steren.moudle.device.delegeta.PhotoPickerDelegate;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.mine.presenter.PersonInfoPresenter;
import com.valneza.steren.moudle.mine.view.PersonInfoView;
import com.valneza.steren.util.ImageUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends MvpTitleActivity<PersonInfoView, PersonInfoPresenter> implements PersonInfoView {

    @BindView(R.id.item_header)
    PersonInfoItemLayout itemHeader;
    @BindView(R.id.item_nickname)
    PersonInfoItemLayout itemNickname;
    @BindView(R.id.item_sex)
    PersonInfoItemLayout itemSex;
    @BindView(R.id.item_age)
    PersonInfoItemLayout itemAge;
    @BindView(R.id.item_height)
    PersonInfoItemLayout itemHeight;
    @BindView(R.id.item_weight)
    PersonInfoItemLayout itemWeight;
    @BindView(R.id.item_country)
    PersonInfoItemLayout itemCountry;

    /**
     * Null until the matching row is first tapped; each dialog is then kept for the activity's
     * lifetime.
     */
    private Dialog mShowSexDialog;
    private Dialog mShowAgeDialog;
    private Dialog mShowHeightDialog;
    private Dialog mShowWeightDialog;
    /**
     * These codes must match both the toTargetActivityForResult calls in OnClickEvent and the
     * cases in onActivityResult.
     */
    private static final int REQ_CODE_NICKNAME = 1;
    private static final int REQ_CODE_COUNTRY = 2;


    /**
     * 选择图片
     */
    private PhotoPickerDelegate mCameraDelegate;


    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected void initDatas() {
        // Defaults to 0 when the extra is absent; init must run before anything reads presenter
        // fields such as imagePath or countryEn.
        int pageType = getIntent().getIntExtra("pageType", 0);
        mPresenter.init(getApplicationContext(), pageType);
        // The callback runs later, after init, so it reads whatever imagePath init left; on
        // partial or no grant the header is not reloaded.
        XXPermissions.with(getActivity()).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Uri imageUri = ImageUtil.getUri(getActivity(), mPresenter.imagePath);
                    mPresenter.setHeader(getApplicationContext(), imageUri);
                }
            }
        });

        // Crop output is a 60 dp square, converted to pixels for the current density, and
        // setCircle makes it round.
        mCameraDelegate = new PhotoPickerDelegate(this) {
            @Override
            public int getCropWidth() {
                return SmartUtil.dp2px(60);
            }

            @Override
            public int getCropHeight() {
                return SmartUtil.dp2px(60);
            }
        };
        mCameraDelegate.setCircle(true);
        mCameraDelegate.setCallBack(new PhotoPickerDelegate.onPhotoPicked() {

            @Override
            public void pickPhoto(Uri uri) {
                // A null uri, such as a cancelled pick, leaves the current header untouched.
                if (uri == null )return;
                mPresenter.setHeader(getApplicationContext(), uri);
            }

            @Override
            public void showBigPhoto() {

            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        int pageType = getIntent().getIntExtra("pageType", 0);
        // The nickname is taken from the row text rather than from a presenter field, so the value
        // saved is whatever setData or the NicknameActivity result last put there.
        String nickname = itemNickname.getText();
        mPresenter.savePersonInfo(nickname);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens return early, keeping the row text and presenter values as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_NICKNAME:
                // This only updates the row; the name reaches the presenter when
                // saveOnClickListener reads the row.
                String nicknameResult = data.getStringExtra("nickname");
                setNickname(nicknameResult);
                break;
            case REQ_CODE_COUNTRY:
                String countryResult = data.getStringExtra("countryEn");
                // The English country key is kept in the presenter, while the row shows the
                // localized name looked up by CountryManager.
                mPresenter.countryEn = countryResult;
                setCountry(CountryManager.getCountryName(getApplicationContext(), countryResult));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the delegate can continue the camera or gallery flow it started after a
        // permission prompt.
        mCameraDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.item_nickname,
            R.id.item_header,
            R.id.item_sex,
            R.id.item_country,
            R.id.item_age,
            R.id.item_height,
            R.id.item_weight})
    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_header:
                showHeaderDialog();
                break;
            case R.id.item_nickname:
                // The current row text goes out as the "nickname" extra, which NicknameActivity
                // uses to prefill its field.
                Map<String, Object> map = new HashMap<>();
                map.put("nickname", itemNickname.getText());
                toTargetActivityForResult(map, NicknameActivity.class, REQ_CODE_NICKNAME);
                break;
            case R.id.item_country:
                Map<String, Object> countryMap = new HashMap<>();
                // The presenter's current key is passed so the country screen can start from it;
                // the reply comes back as "countryEn".
                countryMap.put("countryEn", mPresenter.countryEn);
                toTargetActivityForResult(countryMap, CountryActivity.class, REQ_CODE_COUNTRY);
                break;
            case R.id.item_sex:
                showSexDialog();
                break;
            case R.id.item_age:
                showAgeDialog();
                break;
            case R.id.item_height:
                showHeightDialog();
                break;
            case R.id.item_weight:
                showWeightDialog();
                break;
        }
    }

    private void showHeaderDialog() {
        mCameraDelegate.showHeaderDialog();
    }

    private void showSexDialog() {
        // Built once; its overrides read presenter fields each time they are called, so later
        // changes to sexPosition are seen by the same instance.
        if (mShowSexDialog == null) {
            mShowSexDialog = new StringDialog(getActivity()) {
                @Override
                protected int getCurrentPosition() {
                    return mPresenter.sexPosition;
                }

                @Override
                protected List<String> createData() {
                    // Options come from arr_sex, and the chosen index is stored as sexPosition;
                    // setData shows index 0 as male and any other value as female.
                    return Arrays.asList(getResources().getStringArray(R.array.arr_sex));
                }

                @Override
                protected void selectItem(String s, int index) {
                    setSex(s);
                    mPresenter.sex = s;
                    mPresenter.sexPosition = index;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.mine_userInfo_gender;
                }
            };
        }
        // Guards against a second tap opening the same dialog again while it is already open.
        if (mShowSexDialog.isShowing()) {
            return;
        }
        mShowSexDialog.show();
    }

    private void showAgeDialog() {
        if (mShowAgeDialog == null) {
            // The age range is fixed at 0 to 150 and does not depend on the unit setting.
            mShowAgeDialog = new NumberDialog(getActivity(), 0, 150) {
                @Override
                protected int getCurrentPosition() {
                    return mPresenter.agePosition;
                }

                @Override
                protected void selectItem(Integer integer, int index) {
                    setAge(integer);
                    mPresenter.age = integer;
                    mPresenter.agePosition = index;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.mine_userInfo_age;
                }

                @Override
                protected int getIndicatorText() {
                    return R.string.public_unit_age;
                }
            };
        }
        if (mShowAgeDialog.isShowing()) {
            return;
        }
        mShowAgeDialog.show();
    }

    private void showHeightDialog() {
        if (mShowHeightDialog == null) {
            // getHeight(true) and getHeight(false) give the lower and upper bounds. They are
            // fetched only when the dialog is first built, so the cached dialog keeps those bounds
            // afterwards.
            mShowHeightDialog = new NumberDialog(getActivity(), mPresenter.getHeight(true), mPresenter.getHeight(false)) {
                @Override
                protected int getCurrentPosition() {
                    // Height asks the presenter for its position through a method, while weight
                    // reads the weightPosition field directly.
                    return mPresenter.getHeightPosition();
                }

                @Override
                protected int getIndicatorText() {
                    return mPresenter.getHeightUnit();
                }

                @Override
                protected void selectItem(Integer integer, int index) {
                    setHeight(integer);
                    mPresenter.height = integer;
                    mPresenter.heightPosition = index;
                }

                @Override
                protected int getCenterTitle() {
                    return R.string.mine_userInfo_height;
                }
            };
        }
        if (mShowHeightDialog.isShowing()) {
            return;
        }
        mShowHeightDialog.show();
    }

    private void showWeightDialog() {
        if (mShowWeightDialog == null) {
            // Bounds come from getWeight(true) and getWeight(false), also fetched once at first
            // build.
            mShowWeightDialog = new NumberDialog(getActivity(), mPresenter.getWeight(true), mPresenter.getWeight(false)) {
                @Override
                protected int getCurrentPosition() {
                    return mPresenter.weightPosition;
                }

                @Override
                protected int getIndicatorText() {
                    return mPresenter.getWeightUnit();
                }

                @Override
                protected void selectItem(Integer integer, int index) {
                    setWeight(integer);
                    mPresenter.weight = integer;
                    mPresenter.weightPosition = index;

                }

                @Override
                protected int getCenterTitle() {
                    return R.string.mine_userInfo_weight;
                }
            };
        }
        if (mShowWeightDialog.isShowing()) {
            return;
        }
        mShowWeightDialog.show();
    }

    @Override
    public void setData(String nickName, int sex, int age, int height, int weight,String country) {
        UiUtil.setText(itemNickname, nickName);
        UiUtil.setText(itemCountry, country);
        // Sex is an int code here: 0 gives the male string, and any other value, such as 1, gives
        // the female string.
        UiUtil.setText(itemSex, getString(sex == 0 ? R.string.mine_userInfo_male : R.string.mine_userInfo_female));
        // For example, age 30 is shown as "30 " followed by the age unit string.
        UiUtil.setText(itemAge, StringUtil.format("%s %s", String.valueOf(age), getString(R.string.public_unit_age)));
        // Height and weight units here are the literals cm/in and kg/lb chosen by
        // DataManager.isMetric, while setHeight and setWeight use string resources.
        UiUtil.setText(itemHeight, StringUtil.format("%s %s", String.valueOf(height), DataManager.isMetric() ? "cm" : "in"));
        UiUtil.setText(itemWeight, StringUtil.format("%s %s", String.valueOf(weight), DataManager.isMetric() ? "kg" : "lb"));
    }

    @Override
    public void setVisibleLeft(boolean b) {
        titleLayout.setVisibleLeft(b);
    }

    @Override
    public void setVisibleNickName(boolean b) {
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void jumpToNextActivity() {
        toTargetActivityFinish(MainActivity.class);
    }

    @Override
    public void setNickname(CharSequence nickname) {
        UiUtil.setText(itemNickname, nickname);
    }

    @Override
    public void setSex(CharSequence sex) {
        UiUtil.setText(itemSex, sex);
    }


    @Override
    public void setAge(int age) {
        // Rebuilds the same "value unit" text as setData, but from a picker selection.
        String agestr = StringUtil.format("%d %s", age, getString(R.string.public_unit_age));
        UiUtil.setText(itemAge, agestr);
    }

    @Override
    public void setHeight(int height) {
        // For example, 170 in metric mode becomes 170 followed by the public_unit_cm string.
        String s = StringUtil.format("%d %s", height, getString(DataManager.isMetric() ? R.string.public_unit_cm : R.string.public_unit_in));
        UiUtil.setText(itemHeight, s);
    }

    @Override
    public void setWeight(int weight) {
        // Imperial weight uses the device_unit_lb resource, while metric uses public_unit_kg.
        String s = StringUtil.format("%d %s", weight, getString(DataManager.isMetric() ? R.string.public_unit_kg : R.string.device_unit_lb));
        UiUtil.setText(itemWeight, s);
    }

    @Override
    public void setCountry(CharSequence country) {
        UiUtil.setText(itemCountry, country);
    }

    @Override
    public void showUserNameEmpty() {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_emptyNickname);
    }

    @Override
    public void setHeaderImage(Uri url, int dafultHeaderId) {
        itemHeader.setImageView(url, dafultHeaderId);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_info;
    }
}
