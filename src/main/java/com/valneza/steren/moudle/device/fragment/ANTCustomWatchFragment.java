/*
 * Shows the stored custom watch-face picture, or a dial placeholder when none is stored, in an
 * ImageView sized to the watch screen, and opens ANTCustomDialActivity on tap. loadWallpaper reads
 * the data again from DataManager in initDatas and on every onResume, so a picture chosen in that
 * activity shows on return.
 */
package com.valneza.steren.moudle.device.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.bumptech.glide.Glide;
import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.component.RotateTransformation;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.activity.ANTCustomDialActivity;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.DailUtil;
import com.valneza.steren.util.LogUtil;

import java.io.File;

public class ANTCustomWatchFragment extends BaseFragment {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private ANTCustomWatch2 mCustomWatch2;
    private CustomDailSizeInfo mInfo;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_custom_watch_ant;
    }

    @Override
    protected void initDatas() {
        loadWallpaper();
    }

    private void loadWallpaper() {
        mCustomWatch2 = DataManager.getANTCustomWatchData();
        mInfo = DataManager.getCustomDailSizeInfo();
        // A missing record is replaced by an empty one, so the image path can be read without a
        // null check.
        if (mCustomWatch2 == null) {
            mCustomWatch2 = new ANTCustomWatch2();
        }
        String path = mCustomWatch2.getImagePath();
        // The view is 1.2 times the screen size on each axis, and Glide decodes the picture to
        // that same size; for example, a 240 x 240 screen gives a 288 x 288 view.
        int width = (int) (mInfo.getScreenWidth() * 1.2f);
        int height = (int) (mInfo.getScreenHeight() * 1.2f);
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        params.width = width;
        params.height = height;
        ivImage.setLayoutParams(params);
        int placeholder = getDefaultResourceId();
        if (TextUtils.isEmpty(path)) {
            ivImage.setImageResource(placeholder);
        } else {
            // The rotation angle read from the picture at this path is applied by
            // RotateTransformation, so a sideways photo shows upright.
            int degree = BitmapUtils.readPictureDegree(path);
            LogUtil.i(TAG + "图片旋转角度 = " + degree);
            Glide.with(this)
                    .load(Uri.fromFile(new File(path)))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transform(new RotateTransformation(degree))
                    .override(width, height)
                    .into(ivImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWallpaper();
        LogUtil.d("on resume");
    }

    @OnClick({R.id.iv_image})
    public void OnClickEvent(View view) {
        toTargetActivity(ANTCustomDialActivity.class);
    }

    /**
     * No per-watch picture is in the sources, so every watch gets the dial placeholder the market
     * screens use (-1 is no resource and made setImageResource throw).
     */
    public static int getDefaultResourceId() {
        // This one id serves as the plain image, the Glide placeholder and the Glide error
        // drawable in loadWallpaper.
        int result = DailUtil.getPreviewUrlPlaceHolderId();
        AppLocalData.getInstance().getDeviceName();
        return result;
    }

}
