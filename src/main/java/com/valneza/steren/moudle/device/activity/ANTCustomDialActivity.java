/*
 * Lets the user design a custom face for the connected watch, with a live preview of its
 * background image, time bubble position, the content shown above and below the time, and the text
 * color. Layout and color changes go to the watch at once through HBManager.setCustomDail, and the
 * background goes through the ANTDailDelegate transfer when the sync button is pressed. The shared
 * state is mCustomWatch and its layout params, plus the isUpdateDisplay flag, which allows one
 * layout command in flight until mDisplayTypeAndAlphaCallBack clears it. initDatas must build the
 * arrays and preview sizes before loadWatchInfo reads them. loadWatchInfo can run before
 * initDelegate only because its setColor call sends no command.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.steren.R;
import com.valneza.steren.base.BLETitleActivity;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.bean.FaceLayoutParams;
import com.valneza.steren.component.ProgressButton;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.delegeta.ANTDailDelegate;
import com.valneza.steren.moudle.device.delegeta.CustomDialogDelegate;
import com.valneza.steren.moudle.device.delegeta.PhotoPickerDelegate;
import com.valneza.steren.moudle.device.delegeta.base.BaseOtaDelegate;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.DisplayTypeAndAlphaCallBack;
import com.valneza.steren.sdk.ota.impl.ant.OtaUtil;
import com.valneza.steren.util.BitmapUtil;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DailUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.RealPathFromUriUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.lzy.imagepicker.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import me.jessyan.autosize.utils.ScreenUtils;

public class ANTCustomDialActivity extends BLETitleActivity implements PhotoPickerDelegate.onPhotoPicked {

    /**
     * Dial resources from the intent: the time bubble image, the content icons and the default
     * background.
     */
    private CustomDail mNetworkDail;
    @BindView(R.id.iv_bg)//图片背景
            ImageView ivBg;
    @BindView(R.id.lin_display)
    RelativeLayout linDisplay;
    @BindView(R.id.img_time)//时间气泡
            ImageView imgTime;
    @BindView(R.id.tv_time_position)//时间气泡位置
            TextView tvTimePosition;
    @BindView(R.id.tv_time_top_content)    //时间上面的内容
            TextView tvTimeTopContent;
    @BindView(R.id.tv_time_bottom_content)//时间下面的内容
            TextView tvTimeBottomContent;
    @BindView(R.id.img_time_top)    //时间上面的内容图片
            ImageView imgTimeTop;
    @BindView(R.id.img_time_bottom)//时间下面的内容图片
            ImageView imgTimeBottom;
    @BindView(R.id.view_bg)//背景
            RelativeLayout viewBg;
    @BindView(R.id.rdg_parent)//颜色选择父布局
            RadioGroup rdgParent;
    @BindView(R.id.tv_sync)
    ProgressButton tvSync;
    /**
     * The color button now marked selected, so the next pick can unselect it.
     */
    private View mLastRadioCheckView;
    private CustomDialogDelegate mCustomDelegate;
    private PhotoPickerDelegate mCameraDelegate;
    /**
     * Labels for the time position dialog; on round faces an index here is not the stored position
     * value (see convertCircle2NormalPosition).
     */
    private String[] timeArray;
    private String[] contentArray;
    /**
     * Index 0 is empty, so content choice 0 clears the icon. Indices 1 to 4 are looked up by the
     * content position picked from contentArray.
     */
    private String[] resourcesIds;//按内容类型索引的图片地址
    private ANTDailDelegate mOtaDelegate;
    private CustomDailSizeInfo mDailSizeInfo;
    /**
     * The same object as mCustomWatch's layout params; every edit is made on it and persisted when
     * the watch confirms.
     */
    private FaceLayoutParams params;
    private ANTCustomWatch2 mCustomWatch;
    /**
     * True only when the function list reports a round watch style; a missing function list counts
     * as square.
     */
    private boolean isCircle;
    /**
     * Bumped by each createFile call so paths made within the same clock tick differ.
     */
    private int mFileCount;


    /**
     * initDatas reads the dial back under the "customDail" key and closes the screen when it is
     * absent.
     */
    public static void start(Context context, CustomDail dail, String type) {
        Intent intent = new Intent(context, ANTCustomDialActivity.class);
        intent.putExtra("customDail", dail);
        intent.putExtra("title", type);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {

        mNetworkDail = (CustomDail) getIntent().getSerializableExtra("customDail");
        if (mNetworkDail == null) {
            finish();
            return;
        }
        FunctionList functionList = DataManager.getFunctionList();
        // With no function list, the color picker stays visible.
        if (functionList != null && !functionList.isSupportCustomColor()) {
            rdgParent.setVisibility(View.GONE);
            findViewById(R.id.tv_text_color).setVisibility(View.GONE);
        }
        isCircle = functionList != null && functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();
        timeArray = getTimeArray();
        contentArray = getResources().getStringArray(R.array.arr_dail_edit_content);
        // Order matters: isCircle must be set before getTimeArray, and initLocalData must set
        // mDailSizeInfo before loadWatchInfo sizes and loads the preview.
        resourcesIds = new String[]{"", mNetworkDail.getDateImage(),
                mNetworkDail.getSleepImage(), mNetworkDail.getHrImage(), mNetworkDail.getStepImage()};
        initLocalData();
        loadWatchInfo();
        initDelegate();
        titleLayout.setViewLeftOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Leaving during a transfer is refused with a toast, so the transfer keeps its views and
        // callbacks.
        if (mOtaDelegate.isSync()) {
            ToastUtil.show(this, R.string.device_dial_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

    private void initLocalData() {
        mCustomWatch = DataManager.getANTCustomWatchData();
        // First use: a new watch with white text.
        if (mCustomWatch == null) {
            mCustomWatch = new ANTCustomWatch2();
            mCustomWatch.getFaceLayoutParams().setTxcolor(R.color.color_white);
        }
        mDailSizeInfo = DataManager.getCustomDailSizeInfo();
        // The image view and the overlay layout get the same size so the time bubble lines up with
        // the background.
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();

        layoutParams.height = this.getDisplayBgHeight();
        layoutParams.width = this.getDisplayBgWidth();
        ivBg.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams callLayoutParams = viewBg.getLayoutParams();
        callLayoutParams.height = this.getDisplayBgHeight();
        callLayoutParams.width = this.getDisplayBgWidth();
        this.viewBg.setLayoutParams(callLayoutParams);
    }

    private String[] getTimeArray() {
        if (isCircle) {
            return getResources().getStringArray(R.array.arr_ant_dail_edit_time_circle);
        } else {
            // Square faces that support extra locations get three centered entries appended, taken
            // from the round list entries 0, 4 and 1, which the round dialog maps to MIDDLE_TOP,
            // MIDDLE_CENTER and MIDDLE_BOTTOM. With a six-entry square list they become indices 6,
            // 7 and 8, the centered cases of resolveLp.
            if (DataManager.getFunctionList() != null && DataManager.getFunctionList().isSupportSquareDialLocationExpand()) {
                String[] temp = getResources().getStringArray(R.array.arr_ant_dail_edit_time);
                String[] arr = new String[temp.length + 3];
                System.arraycopy(temp, 0, arr, 0, temp.length);
                String[] circleTemp = getResources().getStringArray(R.array.arr_ant_dail_edit_time_circle);
                arr[temp.length] = circleTemp[0];
                arr[temp.length + 1] = circleTemp[4];
                arr[temp.length + 2] = circleTemp[1];
                return arr;
            } else {
                return getResources().getStringArray(R.array.arr_ant_dail_edit_time);
            }
        }
    }

    private int getDisplayBgWidth() {
        int[] sizes = ScreenUtils.getScreenSize(this);
        // Width is the smaller of two thirds of the phone screen and twice the watch width, capped
        // at 600. Example: a 1080 px phone and a 240 px watch give min(720, 480) = 480.
        return Math.min(2 * sizes[0] / 3, getLocalSize(mDailSizeInfo.getScreenWidth()));
    }

    private int getDisplayBgHeight() {
        // Height keeps the watch aspect ratio. Example: a 240×280 watch and a 480 px width give
        // 480 × 1.1667 = 560.
        float ratio = (float) mDailSizeInfo.getScreenHeight() / (float) mDailSizeInfo.getScreenWidth();
        return (int) (this.getDisplayBgWidth() * ratio);
    }

    private int getLocalSize(int size) {
        // Doubles the device size, so the preview is up to twice the watch pixels, with 600 as the
        // upper bound.
        return 600 < 2 * size ? 600 : 2 * size;
    }

    private void initDelegate() {
        mCustomDelegate = new CustomDialogDelegate(this);
        // Cropping to the preview size makes picked photos match the watch aspect ratio.
        mCameraDelegate = new PhotoPickerDelegate(this) {
            @Override
            public int getCropWidth() {
                return ANTCustomDialActivity.this.getDisplayBgWidth();
            }

            @Override
            public int getCropHeight() {
                return ANTCustomDialActivity.this.getDisplayBgHeight();
            }
        };
        mCameraDelegate.setCallBack(this);
        mCameraDelegate.setCircle(isCircle);
        mOtaDelegate = new ANTDailDelegate() {
            @Override
            public void getCustomOtaJlData(CallBack callBack) {
                // The preview must hold a BitmapDrawable, or this cast throws. If the bitmap is
                // null, callBack gets null data, so the sync ends as failed.
                BitmapDrawable mBitmapDrawable = (BitmapDrawable) ivBg.getDrawable();
                Bitmap mBitmap = mBitmapDrawable.getBitmap();
                if (mBitmap == null) {
                    callBack.onDataReady(null);
                    return;
                }
                // Round faces get the background masked round before scaling.
                if (isCircle) {
                    mBitmap = BitmapUtils.getRoundedCornerBitmap(mBitmap);
                }
                // Two images come from the one preview bitmap: the full background at the watch
                // screen size and a thumbnail at the thumbnail size. Each is saved to its own
                // createFile path.
                Bitmap bgBitmap = BitmapUtil.imageCompress(mBitmap, mDailSizeInfo.getScreenWidth(), mDailSizeInfo.getScreenHeight());
                String bgFilePath = createFile();
                Bitmap thumbBitmap = BitmapUtil.imageCompress(mBitmap, mDailSizeInfo.getThumbWidth(), mDailSizeInfo.getThumbHeight());
                String thumbFilePath = createFile();
                // The thumbnail conversion starts only inside the background's onStop, so the two
                // conversions run one after the other. Both result paths then reach customOtaByJl
                // together.
                convertBitmap(bgBitmap, bgFilePath, new OnConvertListener() {
                    @Override
                    public void onStart(String srcPath) {
                        LogUtil.d("开始转换背景:" + srcPath);
                    }

                    @Override
                    public void onStop(boolean success, String bgNewPath) {
                        LogUtil.d("开始转换背景结果:" + success + " bgFilePath:" + bgNewPath);
                        convertBitmap(thumbBitmap, thumbFilePath, new OnConvertListener() {
                            @Override
                            public void onStart(String srcPath) {
                                LogUtil.d("开始转换缩略图:" + srcPath);
                            }

                            @Override
                            public void onStop(boolean thumbSuccess, String thumbNewPath) {
                                LogUtil.d("开始转换缩略图结果:" + success + " thumbFilePath:" + thumbNewPath);
                                byte[] bytes = OtaUtil.customOtaByJl(bgNewPath, mDailSizeInfo.getScreenWidth(), mDailSizeInfo.getScreenHeight(),
                                        thumbNewPath, mDailSizeInfo.getThumbWidth(), mDailSizeInfo.getThumbHeight());
                                // The packed bytes are also written to a fresh file before being
                                // handed to the delegate.
                                bytesToFile(bytes, createFile());
                                callBack.onDataReady(bytes);
                            }
                        });
                    }
                });
            }

            @Override
            public byte[] getBytes() {
                // The other data path, which packs the preview bitmap without file conversion; see
                // getOtaBytes.
                return getOtaBytes();
            }
        };
        mOtaDelegate.setCallback(new BaseOtaDelegate.Callback() {
            @Override
            public void onProgress(int progress) {
                tvSync.setProgress(progress);
                UiUtil.setText(tvSync, StringUtil.format("%d%%", progress));
            }

            @Override
            public void onFinished(boolean success) {
                // The button is reset and enabled whether or not the transfer succeeded. Only
                // success saves mCustomWatch, including the new image path.
                tvSync.finished();
                tvSync.setText(R.string.device_dial_sendDial);
                if (success) {
                    DataManager.setANTCustomWatchData(mCustomWatch);
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupSuccess);
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
                }
                notifyChild();
                findViewById(R.id.tv_sync).setEnabled(true);
            }

            @Override
            public void onStart() {
                String text = getString(R.string.public_tip_set_cmd).replace("...", "");
                tvSync.setText(text);
                // notifyChild reads isSync at this moment to lock or unlock the color buttons.
                notifyChild();
            }
        });
    }

    /**
     * Any failure, including null data, is only printed. The stream is closed in finally whenever
     * it was opened.
     */
    public static void bytesToFile(byte[] data, String outFile) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(outFile));
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Color buttons are disabled and unfocusable while a transfer runs, and enabled again
     * afterwards.
     */
    private void notifyChild() {
        boolean isSync = mOtaDelegate.isSync();
        for (int i = 0; i < rdgParent.getChildCount(); i++) {
            rdgParent.getChildAt(i).setEnabled(!isSync);
            rdgParent.getChildAt(i).setFocusable(!isSync);

        }
    }


    private void loadWatchInfo() {
        params = mCustomWatch.getFaceLayoutParams();
        int convertCircle2NormalPosition = convertCircle2NormalPosition(params.getTimePosition());
        // A saved position whose list index falls outside the current label list is reset to 1. On
        // round faces that value shows list entry 2.
        if (convertCircle2NormalPosition >= timeArray.length) {
            params.setTimePosition(1);
        }
        tvTimePosition.setText(timeArray[convertCircle2NormalPosition(params.getTimePosition())]);
        tvTimeTopContent.setText(contentArray[params.getTopContent()]);
        tvTimeBottomContent.setText(contentArray[params.getBottomContent()]);
        int id = -1;
        // Maps the saved color resource to its button. An unknown color leaves every button
        // unselected.
        switch (params.getTxcolor()) {
            case R.color.color_black:
                id = R.id.iv_black;
                break;
            case R.color.color_blue:
                id = R.id.iv_blue;
                break;
            case R.color.color_green:
                id = R.id.iv_green;
                break;
            case R.color.color_orange:
                id = R.id.iv_orange;
                break;
            case R.color.color_purse:
                id = R.id.iv_purse;
                break;
            case R.color.color_white:
                id = R.id.iv_white;
                break;
            case R.color.color_yellow:
                id = R.id.iv_yellow;
                break;
        }
        if (id != -1) {
            mLastRadioCheckView = findViewById(id);
            mLastRadioCheckView.setSelected(true);
        }
        // sendCmd false applies the saved color to the icons without the same-color early return
        // and without sending a command.
        setColor(params.getTxcolor(), false);
        loadWallpaper(mCustomWatch.getImagePath());
        resolveLp();
        resolveResource(params.getBottomContent(), imgTimeBottom);
        resolveResource(params.getTopContent(), imgTimeTop);
        loadTimeBgIcon();
    }

    private void loadTimeBgIcon() {
        String timeImage = mNetworkDail.getTimeImage();
        if (TextUtils.isEmpty(timeImage)) return;
        DailUtil.displayImage(this, mNetworkDail.getTimeImage(), -1, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Zero-width results are skipped. Other images are doubled to match the preview,
                // which is drawn at twice the watch pixels.
                if (resource.getWidth() == 0) return;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, 2 * resource.getWidth(), 2 * resource.getHeight(), false);
                imgTime.setImageBitmap(scaledBitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @OnClick({R.id.tv_sync, R.id.view_reset, R.id.view_add})
    public void sync(View v) {
        // All three buttons do nothing while a transfer runs.
        if (mOtaDelegate.isSync()) return;
        switch (v.getId()) {
            case R.id.tv_sync:
                // Disabled until onFinished or the timeout, so a second tap cannot start another transfer.
                v.setEnabled(false);
                mOtaDelegate.startOtaUpdate();
                break;
            case R.id.view_reset:
                // An empty path brings back the dial's default background, and the empty path is
                // stored as the choice.
                loadWallpaper("");
                break;
            case R.id.view_add:
                mCameraDelegate.showHeaderDialog();
                break;
        }

    }

    private void loadWallpaper(String imgPath) {
        int bgWidth = getDisplayBgWidth();
        int bgHeight = getDisplayBgHeight();
        if (TextUtils.isEmpty(imgPath)) {
            DailUtil.displayImage(this, mNetworkDail.getBackGroundImage(), ivBg, bgWidth, bgHeight);
        } else {
            // The picked file is shown turned by the rotation degree read from it, at the preview
            // size.
            int photoDegree = BitmapUtils.readPictureDegree(imgPath);
            LogUtil.i(TAG + "图片旋转角度 = " + photoDegree);
            DailUtil.displayImage(this, Uri.fromFile(new File(imgPath)), ivBg, bgWidth, bgHeight, photoDegree);
        }
        // Only the path is saved here; it is persisted when a later layout command or transfer
        // succeeds.
        mCustomWatch.setImagePath(imgPath);
    }

    private void resolveLp() {
        // Positions 0 to 8 form a 3×3 grid: 0–2 on the left, 3–5 on the right and 6–8 centered,
        // each running top, center, bottom. Any other value keeps the current gravity.
        switch (params.getTimePosition()) {
            case 0:
                linDisplay.setGravity(Gravity.LEFT | Gravity.TOP);
                break;
            case 1:
                linDisplay.setGravity(Gravity.LEFT | Gravity.CENTER);
                break;
            case 2:
                linDisplay.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            case 3:
                linDisplay.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            case 4:
                linDisplay.setGravity(Gravity.RIGHT | Gravity.CENTER);
                break;
            case 5:
                linDisplay.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            case 6:
                linDisplay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                break;
            case 7:
                linDisplay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                break;
            case 8:
                linDisplay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
        }
    }

    private void resolveResource(int position, ImageView img) {
        // position indexes resourcesIds, so it must be 0 to 4.
        if (TextUtils.isEmpty(resourcesIds[position])) {
            img.setImageDrawable(null);
        } else {
            DailUtil.displayImage(this, resourcesIds[position], -1, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource.getWidth() == 0) return;

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, 2 * resource.getWidth(), 2 * resource.getHeight(), false);
                    img.setImageBitmap(scaledBitmap);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    @OnCheckedChanged({R.id.iv_white, R.id.iv_yellow, R.id.iv_black, R.id.iv_green, R.id.iv_purse, R.id.iv_blue, R.id.iv_orange})
    public void onRadioCheckMsg(CompoundButton compoundButton, boolean isChecked) {
        if (mOtaDelegate.isSync()) return;
        // Only user presses count; changes made in code, such as loading the saved color, are
        // ignored here.
        if (!compoundButton.isPressed()) return;
        if (mLastRadioCheckView != null) {
            mLastRadioCheckView.setSelected(false);
        }
        mLastRadioCheckView = compoundButton;
        mLastRadioCheckView.setSelected(true);
        switch (compoundButton.getId()) {
            case R.id.iv_black:
                setColor(R.color.color_black);
                break;
            case R.id.iv_blue:
                setColor(R.color.color_blue);
                break;
            case R.id.iv_green:
                setColor(R.color.color_green);
                break;
            case R.id.iv_orange:
                setColor(R.color.color_orange);
                break;
            case R.id.iv_purse:
                setColor(R.color.color_purse);
                break;
            case R.id.iv_white:
                setColor(R.color.color_white);
                break;
            case R.id.iv_yellow:
                setColor(R.color.color_yellow);
                break;
        }
    }


    @OnClick({R.id.view_time, R.id.view_time_bottom_content, R.id.view_time_top_content})
    public void OnClickEvent(View v) {
        if (mOtaDelegate.isSync()) return;
        switch (v.getId()) {
            case R.id.view_time:
                // The dialog opens on the list index converted from the stored value, since on
                // round faces the two differ.
                mCustomDelegate.showTimeDialog(R.string.device_dial_timePosition,
                        convertCircle2NormalPosition(params.getTimePosition()), Arrays.asList(timeArray), (name, position) -> {
                            // On round faces the list index is turned into a DisplayLocationEnum
                            // value before it is compared and stored. Any index past 4 falls back
                            // to LEFT_CENTER. Square faces store the index itself.
                            if (isCircle) {
                                switch (position) {
                                    case 0:
                                        position = DisplayLocationEnum.MIDDLE_TOP.getValue();
                                        break;
                                    case 1:
                                        position = DisplayLocationEnum.MIDDLE_BOTTOM.getValue();
                                        break;
                                    case 2:
                                        position = DisplayLocationEnum.LEFT_CENTER.getValue();
                                        break;
                                    case 3:
                                        position = DisplayLocationEnum.RIGHT_CENTER.getValue();
                                        break;
                                    case 4:
                                        position = DisplayLocationEnum.MIDDLE_CENTER.getValue();
                                        break;
                                    default:
                                        position = DisplayLocationEnum.LEFT_CENTER.getValue();
                                        break;
                                }
                            }
                            // Re-picking the current choice sends nothing.
                            if (params.getTimePosition() == position) return;
                            UiUtil.setText(tvTimePosition, name);
                            // While a command is awaiting its reply, the label and preview change
                            // but params keep the old value, and updateDailInfo sends nothing.
                            if (!isUpdateDisplay) {
                                params.setTimePosition(position);
                            }
                            resolveLp();
                            updateDailInfo();
                        });
                break;
            case R.id.view_time_bottom_content:
                mCustomDelegate.showTimeBottomContentDialog(R.string.device_dial_contentUnder,
                        params.getBottomContent(), Arrays.asList(contentArray), (name, position) -> {
                            if (params.getBottomContent() == position) return;
                            UiUtil.setText(tvTimeBottomContent, name);
                            if (!isUpdateDisplay) {
                                params.setBottomContent(position);
                            }
                            resolveResource(position, imgTimeBottom);
                            updateDailInfo();
                        });
                break;
            case R.id.view_time_top_content:
                mCustomDelegate.showTimeTopContentDialog(R.string.device_dial_contentAbove,
                        params.getTopContent(), Arrays.asList(contentArray), (name, position) -> {
                            if (params.getTopContent() == position) return;
                            UiUtil.setText(tvTimeTopContent, name);
                            if (!isUpdateDisplay) {
                                params.setTopContent(position);
                            }
                            resolveResource(position, imgTimeTop);
                            updateDailInfo();
                        });
                break;
        }
    }

    private void setColor(int colorId) {
        setColor(colorId, true);
    }

    private void setColor(int colorId, boolean sendCmd) {
        // Picking the color already set sends nothing; calls with sendCmd false always apply it.
        if (colorId == params.getTxcolor() && sendCmd) return;
        int color = getResources().getColor(colorId);
        imgTime.setColorFilter(color);
        imgTimeBottom.setColorFilter(color);
        imgTimeTop.setColorFilter(color);
        // As with the dialogs, a pending command keeps params unchanged.
        if (!isUpdateDisplay) {
            params.setTxcolor(colorId);
        }
        if (sendCmd) {
            updateDailInfo();
        }
    }


    /**
     * Set when a layout command is sent and cleared by either reply, so at most one command is in
     * flight.
     */
    boolean isUpdateDisplay = false;

    private void updateDailInfo() {
        // When disconnected, only a toast is shown and the edit is not sent.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        if (mOtaDelegate.isSync()) return;
        if (isUpdateDisplay) return;
        LogUtil.d(TAG + "开始更新基本配置信息");
        isUpdateDisplay = true;
        com.veldetra.sdk.bean.CustomDail customDail = new com.veldetra.sdk.bean.CustomDail();
        // The color resource is resolved to an ARGB int, and the stored positions are turned into
        // SDK enums by value.
        customDail.setFontColor(getResources().getColor(params.getTxcolor()));
        customDail.setPosition(DisplayLocationEnum.getDisplayLocationByValue(params.getTimePosition()));
        customDail.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(params.getTopContent()));
        customDail.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(params.getBottomContent()));
        HBManager.getInstance().setCustomDail(customDail);
    }

    final DisplayTypeAndAlphaCallBack.ICallBack mDisplayTypeAndAlphaCallBack = new DisplayTypeAndAlphaCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.d(TAG + "更新基本配置信息成功");
            isUpdateDisplay = false;
            // Only a confirmed command writes the edited params back to storage.
            mCustomWatch.setFaceLayoutParams(params);
            DataManager.setANTCustomWatchData(mCustomWatch);
        }

        @Override
        public void onFail() {
            LogUtil.d(TAG + "更新基本配置信息失败");
            isUpdateDisplay = false;
        }
    };
    final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // A reconnect within the two-minute window cancels the timeout and resumes a running
            // transfer.
            CommonUtil.removeRunnable(mTimeOutRunnable);
            if (mOtaDelegate.isSync()) {
                mOtaDelegate.resume();
            }
        }

        @Override
        public void onDisconnected() {
            // Each disconnect arms the two-minute timeout.
            CommonUtil.postDelayed(mTimeOutRunnable, 120_000L);
        }
    };

    @Override
    protected void registerCallBacks() {
        super.registerCallBacks();
        CallBackManager.getInstance().registerDisplayTypeAndAlphaCallBack(mDisplayTypeAndAlphaCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        // mOtaDelegate is null until initDelegate runs, so it is registered only once it exists.
        if (mOtaDelegate != null) {
            mOtaDelegate.register();
        }
    }

    @Override
    protected void unregisterCallBacks() {
        super.unregisterCallBacks();
        CallBackManager.getInstance().unregisterDisplayTypeAndAlphaCallBack(mDisplayTypeAndAlphaCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        if (mOtaDelegate != null) {
            mOtaDelegate.release();
        }
        // Removing the timeout keeps it from firing after the callbacks are gone.
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }

    /**
     * After two minutes without a reconnect, the sync is stopped and the button reset and enabled
     * again, as onFinished does.
     */
    final Runnable mTimeOutRunnable = () -> {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_setupFail);
        mOtaDelegate.stop();
        tvSync.finished();
        tvSync.setText(R.string.device_dial_sendDial);
        findViewById(R.id.tv_sync).setEnabled(true);
    };

    @Override
    public void showBigPhoto() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ant_dail_edit;
    }

    @Override
    public void pickPhoto(Uri uri) {
        // A null uri, such as a cancelled pick, leaves the background unchanged.
        if (uri == null) return;
        String picturePath = RealPathFromUriUtils.getRealPathFromUri(getApplicationContext(), uri);
        loadWallpaper(picturePath);
    }

    /**
     * Names come from the clock: milliseconds on Q and later, seconds (yyyy-MM-dd-HH-mm-ss) before
     * that, each followed by a count of this screen's calls, so calls within the same millisecond
     * or second get paths of their own. Before Q the image directory is created only when external
     * storage is mounted.
     */
    public String createFile() {
        String fileName = System.currentTimeMillis() + "_" + mFileCount++;
        HBManager.getInstance().getApplication();
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            path = absolutePath + File.separator + fileName + ".jpg";
        } else {
            String dirPath = FileUtil.getImgPath();
            String state = android.os.Environment.getExternalStorageState();
            if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {   //判断是否有SD卡
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String date = format.format(new Date(System.currentTimeMillis()));
            // The suffix is the count after createFile's increment. Example: the first call names
            // the Q file "…_0" but this path "…_1".
            path = dirPath + File.separator + date + "_" + mFileCount + ".jpg";
        }
        return path;
    }

    private byte[] getOtaBytes() {
        // Reads the preview bitmap, as getCustomOtaJlData does. A null bitmap yields null bytes.
        mCustomWatch.getImagePath();
        BitmapDrawable mBitmapDrawable = (BitmapDrawable) ivBg.getDrawable();
        Bitmap mBitmap = mBitmapDrawable.getBitmap();
        if (mBitmap == null) return null;
        return OtaUtil.customOta(mBitmap, mDailSizeInfo.getScreenWidth(), mDailSizeInfo.getScreenHeight(), mDailSizeInfo.getThumbWidth(), mDailSizeInfo.getThumbHeight());
    }

    public static Bitmap combineBitmap(Bitmap background) {
        Bitmap combined = Bitmap.createBitmap(background.getWidth() + 10, background.getHeight() + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        Rect rect = new Rect(10, 10, background.getWidth() + 6, background.getHeight() + 6);
        RectF rectF = new RectF(rect);

        //设置阴影
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xffff0000);
        shadowPaint.setShadowLayer(10, 2, 2, 0xffff0000);
        canvas.drawOval(rectF, shadowPaint);

        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);

        canvas.drawRoundRect(rectF, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(background, new Rect(3, 3, background.getWidth(), background.getHeight()), rect, paint);
        return combined;

    }


    private void convertBitmap(Bitmap bitmap, String bgFilePath, OnConvertListener listener) {
        BmpConvert bmpConvert = new BmpConvert();
        // The bitmap is saved to bgFilePath as the converter's input. A new empty file at another
        // createFile path is the output, and failing to create it throws.
        BitmapUtil.saveBitmapAuto(bgFilePath, bitmap);
        String destPath = createFile();
        if (!new File(destPath).exists()) {
            try {
                new File(destPath).createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Conversion runs with mode 1. The listener's onStop receives the result path, which the
        // callers pass on to OtaUtil.
        bmpConvert.bitmapConvert(1, bgFilePath, destPath, listener);
    }

    /**
     * Turns a stored round-face DisplayLocationEnum value back into its list index. Example:
     * stored 6 shows entry 0 and stored 8 shows entry 1. Unknown values show entry 0, and square
     * faces pass the value through.
     */
    private int convertCircle2NormalPosition(int circlePosition) {
        int normalPosition;
        if (isCircle) {
            switch (circlePosition) {
                case 1:
                    normalPosition = 2;
                    break;
                case 4:
                    normalPosition = 3;
                    break;
                case 6:
                    normalPosition = 0;
                    break;
                case 7:
                    normalPosition = 4;
                    break;
                case 8:
                    normalPosition = 1;
                    break;
                default:
                    normalPosition = 0;
            }
        } else {
            normalPosition = circlePosition;
        }
        return normalPosition;
    }


}
