/*
 * Builds watch dial data and streams it to a connected watch as a header packet followed by
 * numbered frames, reporting progress, success or failure to a PushDialListener. A push begins in
 * one of the startPush methods. The plain variant sends the first entry's bytes as they are. The
 * other variants first rewrite the widgets of the dial description on a worker thread, then hand
 * the result to DialHandler, which converts it to binary and calls sendPushHeader.
 * WatchPushListener receives the watch's replies and either sends the next frame, reports progress
 * or ends the push. All push state lives in the single shared instance, so only one push runs at a
 * time, and stopPush clears the listeners, so init must be called again before the next push.
 */
package com.rd.rdnordic.ruwatchdial;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.listener.PushDialListener;
import com.rd.rdnordic.listener.RDWatchPushDialListener;
import com.rd.rdnordic.main.BLEAgmHelper;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean;
import com.rd.rdnordic.utils.CrcUtils;
import com.rd.rdnordic.watchdial.CustomWatchDialNative;
import com.rd.rdnordic.watchdial.WatchDialFileUtils;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered as a lifecycle observer by init, so it can stop the push when the activity is
 * destroyed.
 */
public class RuWatchPushUtils implements LifecycleEventObserver {
    /**
     * Widget type codes are compared as exact strings with widget.getType(); only the pointer
     * checks upper-case the type before comparing.
     */
    private final static String WEEK_WIDGET_TYPE = "61";
    private final static String HOUR_HAND_TYPE = "97";
    private final static String MINUTE_HAND_TYPE = "98";
    private final static String SECOND_HAND_TYPE = "99";
    private final static String POINTER_CENTER_TYPE = "9A";
    private final static String PICTURE_WIDGET_TYPE = "01";
    /**
     * Both watch-type constants equal 1, so a test against either one selects the same watch type.
     */
    private final static int ANALOG_WATCH_TYPE = 1;
    private final static int ALT_WATCH_TYPE = 1;
    /**
     * Chunk size of 194 bytes, used both to count frames in sendPushHeader and to cut each frame
     * in sendNextFrame.
     */
    private final static int defaultFrameSize = 200 - 2 - 4;
    private static volatile RuWatchPushUtils instance;
    /**
     * Written as the first two bytes of the header packet, so the header always starts with two
     * zero bytes.
     */
    private static final int initialIndex = 0;
    private final String logTag = "RuWatchDialUtils";
    /**
     * Holds the icon codes and the value codes of the two arrays below, which together make up its
     * 12 entries.
     */
    final private static String[] healthTypes = new String[]{"41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55"};
    final private static String[] healthIconTypes = {"41", "44", "47", "51", "57", "54"};
    final private static String[] healthValueTypes = {"42", "45", "48", "52", "58", "55"};
    final private static String[] pointerWatchDialTypes = {"97", "98", "99", "9A"};
    /**
     * Extra vertical offset for the second hand, chosen by pointerSize from the watch width: 18
     * below 240, 24 from 240 to 399, 34 from 400 up.
     */
    final private static int[] pointerSizes = new int[]{18, 24, 34};
    /**
     * Created afresh by each init and dropped by resetState; it holds the instance only weakly.
     */
    private WatchPushListener watchPushListener;//用于表盘推送
    /**
     * Created in the constructor with the no-argument Handler constructor, so it runs on the
     * Looper of the thread that first calls getInstance.
     */
    private DialHandler dialHandler;
    private Gson gson = new Gson();
    /**
     * Held weakly so the singleton does not keep a destroyed activity alive; when it is gone,
     * callbacks run on the calling thread.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private PushDialListener listener;
    /**
     * Resource file name given to the picture widget (type 01) when its image is replaced.
     */
    private String defaultImageName = "53.bmp";
    /**
     * Resource file name given to the background widget (type 11); it can be changed through
     * setWatchBgName.
     */
    private String watchBgName = "255.jpg";


    /**
     * Set by the building startPush variants and then read and edited by the worker thread, and
     * serialized again by DialHandler when the built entry carries no JSON.
     */
    private RuDialInfoBean dialInfo = null;
    private RuDialFormatBean dialFormat = null;

    /**
     * Set by every startPush and cleared by failPush, by the success reply or by resetState; while
     * it is true, new pushes are refused.
     */
    private boolean pushing = false;//避免重复推送
    /**
     * Makes sure onPushDialFail is reported at most once per push, even if several failures
     * arrive.
     */
    private boolean failReported = false;
    /**
     * Cleared by stopPush, so a header that a worker thread builds after a stop is never sent.
     */
    private boolean pushStarted = false;
    /**
     * Reset to a single byte, which sendPushHeader treats as too short, so a push with no data
     * fails with code 3.
     */
    private byte[] pushData = new byte[1];
    private int frameCount = 0;
    /**
     * Index of the next frame to send; the watch's header reply resets it to 0.
     */
    private int sendIndex = 0;
    private int fileSize = 0;
    private int frameSize = 0;
    /**
     * Only its low 16 bits are sent, as the last two bytes of the header packet.
     */
    private int checkDialId = 0;

    /**
     * Runs the callback on the UI thread while the activity is alive, and otherwise on the thread
     * that received the watch's reply.
     */
    private void notifyPushSuccess() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (listener != null) listener.onPushDialSuccess();
            });
        } else {
            if (listener != null) listener.onPushDialSuccess();
        }
    }

    /**
     * Double-checked locking. The field is volatile so that another thread never sees a half-built
     * instance, and only this method creates one.
     */
    public static RuWatchPushUtils getInstance() {
        if (instance == null) {
            synchronized (RuWatchPushUtils.class) {
                if (instance == null) {
                    instance = new RuWatchPushUtils();
                }
            }
        }
        return instance;
    }

    private RuWatchPushUtils() {
        dialHandler = new DialHandler(this);
    }

    /**
     * Sends the frame at sendIndex and advances the index. It returns false once all frameCount
     * frames are sent or when copying fails. The callers ignore the result, so the push then
     * simply waits for the next reply from the watch.
     */
    private boolean sendNextFrame() {
        byte[] dataBytes;
        byte[] headerBytes;
        int dataLength;
        int index;
        LogUtils.v(logTag + "sendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        if (sendIndex < frameCount) {
            index = sendIndex;
            // Takes frame number index of frameSize bytes from pushData; a null result ends this
            // step without sending anything.
            dataBytes = ByteUtils.copyBytesAndCheckCode(pushData, index, frameSize);
            if (dataBytes == null) {
                Log.e(logTag, " ---------->sendData()  dataBytes==null");
                return false;
            }
            dataLength = dataBytes.length;
            // The 4-byte frame header is the frame index, then the payload length, both as
            // big-endian 16-bit values; for example, frame 3 with 194 bytes gives 00 03 00 C2.
            headerBytes = new byte[]{
                    (byte) ((sendIndex >> 8) & 0xff), (byte) (sendIndex & 0xff),
                    (byte) ((dataLength >> 8) & 0xff), (byte) (dataLength & 0xff)};
            RDNordicSendUtils.pushWatchDial(ByteUtils.arrayCat(headerBytes, dataBytes));
            // The index is advanced only after the frame is handed off, so a progress reply
            // reports the index of the frame that was just sent.
            sendIndex += 1;
            return true;
        }
        return false;
    }

    /**
     * Must be called before a push, and again after stopPush, because resetState removes both the
     * PushDialListener and the watch reply listener.
     */
    public void init(AppCompatActivity activity, PushDialListener listener) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        this.listener = listener;
        //注册生命周期事件
        if (getActivity() != null) getActivity().getLifecycle().addObserver(this);
        // Passes the static instance, which is this object once getInstance has created it.
        watchPushListener = new WatchPushListener(instance);
        BLEAgmHelper.getInstance().setWatchPushDialListener(watchPushListener);
    }

    /**
     * 健康类型有
     * 获取当前手表 传入的健康类型   界面可操作的健康表盘类型
     */
    public boolean isCurrentHealthType(String[] healthType, String widgetType)

    {
        // Exact, case-sensitive match against the codes the caller allows; an empty array matches
        // nothing.
        for (int i = 0; i < healthType.length; i++) {
            if (TextUtils.equals(healthType[i], widgetType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthIcon(String Widgettype)

    {
        // Same exact-match scan as isCurrentHealthType, but over the fixed icon codes; the two
        // scans that follow do the same for all health codes and for the value codes.
        for (int i = 0; i < healthIconTypes.length; i++) {
            if (TextUtils.equals(healthIconTypes[i], Widgettype)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthType(String Widgettype)

    {
        for (int i = 0; i < healthTypes.length; i++) {
            if (TextUtils.equals(Widgettype, healthTypes[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthValue(String Widgettype)

    {
        for (int i = 0; i < healthValueTypes.length; i++) {
            if (TextUtils.equals(healthValueTypes[i], Widgettype)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPointerWatchDial(String widgetType) {
        // widgetType must not be null. Upper-casing lets "9a" match the pointer centre code "9A";
        // the other three codes are digits only.
        String type = widgetType.toUpperCase(Locale.ROOT);
        for (int i = 0; i < pointerWatchDialTypes.length; i++) {
            if (TextUtils.equals(pointerWatchDialTypes[i], type)) {
                return true;
            }
        }
        return false;
    }


    /**
     * True from the start of a push until it fails, succeeds or is stopped, including while a
     * worker thread is still building the dial.
     */
    public boolean isPushDialIng() {
        return pushing;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Reacts only to the destroy event, whose target state is DESTROYED; stopPush also drops
        // the listener, so no callback reaches the dying activity.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            //生命周期destroy，停止推送
            LogUtils.v(logTag + " onStateChanged()  DESTROYED");
            stopPush();
            if (getActivity() != null) {
                LogUtils.v(logTag + " removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Stored until changed, since resetState does not clear it, and used by every later header
     * packet.
     */
    public void setCheckDialId(int checkDialId) {
        this.checkDialId = checkDialId;
    }

    /*
     * 修改背景图片
     * */
    public void setWatchBgName(String imageBgName) {
        // Changes the file name given to the background resource for this and all later pushes.
        this.watchBgName = imageBgName;
    }


    /**
     * 开始推送
     */
    public void startPush(RuWatchEntryBean inFileEntryBean) {
        // Refuses a second push while one is running, without calling the listener.
        if (pushing) {
            Log.e(logTag, "Error! isPushDialIng true.");
            return;
        }
        // pushStarted and pushing are set before validation, so failPush can clear pushing and
        // report even when the input is rejected.
        pushStarted = true;
        pushing = true;
        failReported = false;
        List<NordicFileEntryBean> list = inFileEntryBean.getList();
        // Code 4 marks invalid input; getList() must not return null.
        if (list.isEmpty()) {
            Log.e(logTag, "Error! startPush() watchFileEntryBean.getList().isEmpty()!");
            failPush(4);
            return;
        }
        // Only the first entry is used, and its bytes are sent as the finished binary, without any
        // widget rewriting.
        NordicFileEntryBean firstEntry = list.get(0);
        sendPushHeader(firstEntry);
    }

    /**
     * Rewrites the stored dial for colour adjustment on an AdjustColorBuilderThread, passing true
     * to select buildAdjustColorFrame; DialHandler then converts and sends the result.
     */
    public void startPushAdjustColor(RuWatchEntryBean inFileEntryBean, String backgroundPath, String previewPath, WatchDialElementBean bean) {
        if (pushing) {
            Log.e(logTag, "Error! isPushDialIng true.");
            return;
        }
        // Stored on the shared instance, because the worker thread and DialHandler read these
        // beans rather than the entry.
        dialInfo = inFileEntryBean.getRuDialInfoBean();
        dialFormat = inFileEntryBean.getRuDialFormatBean();
        pushStarted = true;
        pushing = true;
        failReported = false;
        List<NordicFileEntryBean> list = inFileEntryBean.getList();
        // The dial description and format are both needed to place widgets, so the push fails with
        // code 4 if either is missing.
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            failPush(4);
            return;
        }
        //在子线程中构建表盘数据，完成后交给handler处理
        new AdjustColorBuilderThread(dialHandler, list, backgroundPath, previewPath, bean, true).start();
    }


    /**
     * Same as startPushAdjustColor, except that the worker thread passes false and so runs
     * buildDragTimeFrame.
     */
    public void startPushWithDragTimeAdjustColor(RuWatchEntryBean inFileEntryBean, String backgroundPath, String previewPath, WatchDialElementBean bean) {
        if (pushing) {
            Log.e(logTag, "Error! isPushDialIng true.");
            return;
        }
        dialInfo = inFileEntryBean.getRuDialInfoBean();
        dialFormat = inFileEntryBean.getRuDialFormatBean();
        pushStarted = true;
        pushing = true;
        failReported = false;
        List<NordicFileEntryBean> list = inFileEntryBean.getList();
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            failPush(4);
            return;
        }
        //在子线程中构建表盘数据，完成后交给handler处理
        new AdjustColorBuilderThread(dialHandler, list, backgroundPath, previewPath, bean, false).start();
    }


    /**
     * Clears the state first, so the flags are already reset when the send layer is told to stop.
     */
    public void stopPush() {
        resetState();
        RDNordicSendUtils.stopPushWatchDial();
    }


    /**
     * Reports the total frame count and the number of frames sent so far, using the same thread
     * choice as notifyPushSuccess.
     */
    private void notifyPushProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (listener != null) listener.onPushDialProgress(frameCount, sendIndex);
            });
        } else {
            if (listener != null) listener.onPushDialProgress(frameCount, sendIndex);
        }
    }


    /**
     * Acts only on the background widget (type 11). It returns false for other types and also when
     * the path is empty or the file is missing. In that case buildDialJson treats the background
     * like an ordinary widget, moving it and filling it from the entry files.
     */
    private boolean setBackgroundImage(RuDialInfoBean.Widget widget, String backgroundImageName) {
        if (widget.getType().equals("11")) {
            String jpgPath = backgroundImageName;
            if (StringUtils.isEmpty(jpgPath)) {
                Log.e(logTag, "Error! modifyBG() jpgPath isEmpty.");
                return false;
            }
            File jpgFile = new File(jpgPath);
            if (!jpgFile.exists()) {
                Log.e(logTag, "Error! modifyBG() jpgFile not exists.");
                return false;
            }
            List<RuDialInfoBean.Res> res = widget.getRes();
            if (res == null) {
                res = new ArrayList<>();
                widget.setRes(res);
            }
            //这里只有一张背景Res
            RuDialInfoBean.Res waitModifyRes;
            // A background widget is kept to one resource: it is created if absent, otherwise the
            // first one is overwritten.
            if (res.isEmpty()) {
                waitModifyRes = new RuDialInfoBean.Res();
                res.add(waitModifyRes);
            } else {
                waitModifyRes = widget.getRes().get(0);
            }
            waitModifyRes.setFile_name(watchBgName);
            // Whole file bytes, turned into a string by ByteUtils.byteToString2, become the
            // resource data.
            waitModifyRes.setData(ByteUtils.byteToString2(ByteUtils.readFile2byte(jpgPath)));
            return true;
        }
        return false;
    }

    private boolean setBackgroundWidget(RuDialInfoBean.Widget widget, String backgroundImageName) {
        if (widget.getType().equals("11")) {
            String jpgPath = backgroundImageName;
            List<RuDialInfoBean.Res> res = widget.getRes();
            if (res == null) {
                res = new ArrayList<>();
                widget.setRes(res);
            }
            RuDialInfoBean.Res waitModifyRes;
            if (res.isEmpty()) {
                waitModifyRes = new RuDialInfoBean.Res();
                res.add(waitModifyRes);
            } else {
                //这里只有一张背景Res
                waitModifyRes = widget.getRes().get(0);
            }

            if (StringUtils.isEmpty(jpgPath)) {
                Log.e(logTag, "Error! modifyBG() jpgPath isEmpty.");
                waitModifyRes.setFile_name(watchBgName);
                waitModifyRes.setData("");
                return true;
            }
            File jpgFile = new File(jpgPath);
            if (!jpgFile.exists()) {
                Log.e(logTag, "Error! modifyBG() jpgFile not exists.");
                waitModifyRes.setFile_name(watchBgName);
                waitModifyRes.setData("");
                return true;
            }
            waitModifyRes.setFile_name(watchBgName);
            waitModifyRes.setData(ByteUtils.byteToString2(ByteUtils.readFile2byte(jpgPath)));
            return true;
        }
        return false;
    }


    /**
     * Returns true whenever the widget type matches, even if no image was loaded; the resource
     * data is then "", which lets callers drop the widget. Returns false for every other type, so
     * callers can chain it as a type test.
     */
    private boolean applyWidgetImage(RuDialInfoBean.Widget widget, String localFilePath, String widgetType, String name, String screenType, int screenRadius) {
        if (widget.getType().equals(widgetType)) {
            List<RuDialInfoBean.Res> res = widget.getRes();
            if (res == null) {
                res = new ArrayList<>();
                widget.setRes(res);
            }
            RuDialInfoBean.Res waitModifyRes;
            // Makes sure a first resource exists, so callers may read getRes().get(0) after a true
            // result.
            if (res.isEmpty()) {
                waitModifyRes = new RuDialInfoBean.Res();
                res.add(waitModifyRes);
            } else {
                waitModifyRes = widget.getRes().get(0);
            }

            // An empty path or a missing file gives a named resource with empty data rather than a
            // failure.
            if (StringUtils.isEmpty(localFilePath)) {
                Log.e(logTag, "Error! modifyBG() jpgPath isEmpty.");
                waitModifyRes.setFile_name(name);
                waitModifyRes.setData("");
                return true;
            }
            File jpgFile = new File(localFilePath);
            if (!jpgFile.exists()) {
                Log.e(logTag, "Error! modifyBG() jpgFile not exists.");
                waitModifyRes.setFile_name(name);
                waitModifyRes.setData("");
                return true;
            }
            waitModifyRes.setFile_name(name);
            // Only the picture widget is re-encoded; every other matching type gets the raw file
            // bytes.
            if (TextUtils.equals(widgetType, PICTURE_WIDGET_TYPE)) {

                // If decoding fails, the bitmap is null and the resource keeps whatever data it
                // had before.
                Bitmap bitmap = ImageUtils.getSmallBitmap(localFilePath, 1);
                if (bitmap != null) {
                    // Scaled to the widget's width and height as RGB 565.
                    bitmap = ImageUtils.resizeBitmap565(bitmap, widget.getWidth(), widget.getHight());

                    // Screen type "0" rounds the corners with the watch radius; any other value
                    // uses half the widget width. For example, a 120-wide widget gets radius 60,
                    // which makes a circle when the widget is square.
                    String data = ByteUtils.byteToString2(ImageUtils.Bitmap2BytesJpeg(TextUtils.equals(screenType, "0") ? ImageUtils.bitmapRound(bitmap, screenRadius) : ImageUtils.bitmapRound(bitmap, widget.getWidth() / 2)));
                    waitModifyRes.setData(data);

                }
            } else {
                waitModifyRes.setData(ByteUtils.byteToString2(ByteUtils.readFile2byte(localFilePath)));
            }
            return true;
        }
        return false;
    }

    /**
     * Rewrites the widgets of dialInfo in place for colour adjustment and returns an entry with
     * empty JSON. The empty JSON makes DialHandler serialize dialInfo itself, with these edits
     * applied.
     */
    private NordicFileEntryBean buildAdjustColorFrame(List<NordicFileEntryBean> files, String backgroundPath, String previewPath, WatchDialElementBean bean) {
        NordicFileEntryBean inFileEntryBean = new NordicFileEntryBean();
        if (dialInfo == null) return inFileEntryBean;
        // Layout positions are always taken from location 0 of the format, whatever the screen
        // type.
        List<RuDialFormatBean.Detail> locationAnalogList = WatchDialFileUtils.getDetailsByLocation(dialFormat, 0);
        //获取整个修改过背景图片后的表盘
        List<RuDialInfoBean.Widget> widget = dialInfo.getWidget();
        // Widgets to drop are collected and removed after the loop, so the index-based loop never
        // skips an element.
        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList<>();
        // The week widget's layout position, kept as a reference for widgets placed after it; it
        // stays 0,0 until the week widget is reached.
        int offsetY = 0;
        int offsetX = 0;
        for (int i = 0; i < widget.size(); i++) {
            RuDialInfoBean.Widget w = widget.get(i);
            // A background with no usable file ends up with empty data and is removed, so the dial
            // carries no empty background.
            if (applyWidgetImage(w, backgroundPath, "11", watchBgName, bean.getScreenType(), bean.getWatchRadius())) {
                if (TextUtils.isEmpty(w.getRes().get(0).getData())) {
                    widgetsToRemove.add(w);
                }
            } else if (applyWidgetImage(w, previewPath, PICTURE_WIDGET_TYPE, defaultImageName, bean.getScreenType(), bean.getWatchRadius())) {
            } else {
                // A health widget is kept only if the device has a health function and lists this
                // code; kept icons and values are moved to the positions given by the bean.
                if (isHealthType(w.getType())) {
                    if (!bean.isHasHealthFunction()) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        if (!isCurrentHealthType(bean.getHealthType(), w.getType())) {
                            widgetsToRemove.add(w);
                            continue;
                        } else {
                            if (isHealthIcon(w.getType())) {
                                w.setX(bean.getHealthIconX());
                                w.setY(bean.getHealthIconY());
                            } else if (isHealthValue(w.getType())) {
                                w.setX(bean.getHealthValueX());
                                w.setY(bean.getHealthValueY());
                            }
                        }
                    }
                }
                // Hands are kept only on watch type 1, and are centred horizontally at the middle
                // of the screen.
                if (isPointerWatchDial(w.getType())) {
                    if (bean.getWatchType() != ANALOG_WATCH_TYPE) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        if (TextUtils.equals(w.getType(), HOUR_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            // Places the bottom of the hand just below the screen centre. For
                            // example, on a 240x240 screen, a hand 10 wide and 100 high goes to
                            // x=115, y=21.
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + 1);
                        } else if (TextUtils.equals(w.getType(), MINUTE_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + 1);
                        } else if (TextUtils.equals(w.getType(), SECOND_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            // The second hand goes lower by pointerSize. For example, a hand 4x110
                            // on a 240-wide, 240-high screen gets y = 120 - 110 + 24 = 34 and x =
                            // 118.
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + pointerSize(bean.getWatchWidth()));
                        } else if (TextUtils.equals(w.getType().toUpperCase(Locale.ROOT), POINTER_CENTER_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight());
                        }
                    }
                } else {
                    // On watch type 1, every non-hand widget other than the picture or a health
                    // widget is removed.
                    if ((bean.getWatchType() == ALT_WATCH_TYPE && !TextUtils.equals(w.getType(), PICTURE_WIDGET_TYPE)) && !isHealthType(w.getType())) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        if (TextUtils.equals(w.getType().toUpperCase(Locale.ROOT), POINTER_CENTER_TYPE)) {
                            widgetsToRemove.add(w);
                            continue;
                        }
                    }
                }
                RuDialFormatBean.Detail detail = WatchDialFileUtils.findDetailByType(locationAnalogList, w.getType());
                // On other watch types, widgets found in the layout move as a group. The week
                // widget goes to the bean's week position, and each other widget keeps its layout
                // distance from the week widget. For example, with the week at layout (40,100), a
                // date at (40,130) and the bean's week at (60,80), the date lands at (60,110).
                // This holds only for widgets that come after the week widget in the list.
                if (bean.getWatchType() != ALT_WATCH_TYPE && detail != null) {
                    if (TextUtils.equals(w.getType(), WEEK_WIDGET_TYPE)) {
                        offsetX = detail.getX();
                        offsetY = detail.getY();
                        w.setX(bean.getWeekX());
                        w.setY(bean.getWeekY());
                    } else {
                        w.setX(bean.getWeekX() + detail.getX() - offsetX);
                        w.setY(bean.getWeekY() + detail.getY() - offsetY);
                    }
                }
                List<RuDialInfoBean.Res> resList = w.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String fileData;
                    // Health resources take their data from the entry file whose name is the
                    // resource name plus "_a"; other widgets use the plain name.
                    if (isHealthType(w.getType())) {
                        fileData = WatchDialFileUtils.getFileDataByName(files, res.getFile_name() + "_a");
                    } else {
                        fileData = WatchDialFileUtils.getFileDataByName(files, res.getFile_name());
                    }
                    // When no matching file is found, the resource keeps its existing data.
                    if (!StringUtils.isEmpty(fileData)) {
                        res.setData(fileData);
                    }
                }
                // Runs after the data lookup, so value widgets keep their data under the new file
                // names.
                if (isHealthValue(w.getType())) {
                    assignFileNames(w);
                }
            }
        }
        // Removing by object drops every collected widget, wherever it sits in the list.
        widget.removeAll(widgetsToRemove);

        inFileEntryBean.setJsonBean("");
        inFileEntryBean.setFileName("");
        return inFileEntryBean;
    }

    /**
     * Renames each resource to the widget type's hex value in decimal, padded to three digits,
     * then "_", the resource index padded to two digits, and ".bmp". For example, type "42" is 66,
     * so its resources become 066_00.bmp, 066_01.bmp and so on.
     */
    private void assignFileNames(RuDialInfoBean.Widget w) {
        List<RuDialInfoBean.Res> resList;
        RuDialInfoBean.Res res;
        resList = w.getRes();
        for (int j = 0; j < resList.size(); j++) {
            res = resList.get(j);
            // Parses the type as hexadecimal, so a type that is not valid hex throws
            // NumberFormatException.
            int TYPE = Integer.parseInt(w.getType(), 16);
            // The padding adds only one "0", so it gives three digits only for values from 10 to
            // 99, and two digits for indexes below 10.
            String fileName = (TYPE < 100 ? "0" + TYPE : TYPE) + "_" + (j < 10 ? "0" + j : j) + ".bmp";
            res.setFile_name(fileName);
        }
    }

    /**
     * The drag-time counterpart of buildAdjustColorFrame. The health filtering and moving run only
     * when the watch type is not 1, and the widget placement is the same.
     */
    private NordicFileEntryBean buildDragTimeFrame(List<NordicFileEntryBean> files, String backgroundPath, String previewPath, WatchDialElementBean bean) {
        NordicFileEntryBean inFileEntryBean = new NordicFileEntryBean();
        if (dialInfo == null) return inFileEntryBean;

        List<RuDialFormatBean.Detail> locationAnalogList = WatchDialFileUtils.getDetailsByLocation(dialFormat, 0);
        List<RuDialInfoBean.Widget> widget = dialInfo.getWidget();
        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList<>();
        int offsetY = 0;
        int offsetX = 0;
        for (int i = 0; i < widget.size(); i++) {
            RuDialInfoBean.Widget w = widget.get(i);
            if (applyWidgetImage(w, backgroundPath, "11", watchBgName, bean.getScreenType(), bean.getWatchRadius())) {
                if (TextUtils.isEmpty(w.getRes().get(0).getData())) {
                    widgetsToRemove.add(w);
                }
            } else if (applyWidgetImage(w, previewPath, PICTURE_WIDGET_TYPE, defaultImageName, bean.getScreenType(), bean.getWatchRadius())) {
            } else {
                if (isHealthType(w.getType())) {
                    if (!bean.isHasHealthFunction()) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        // On watch type 1, health widgets pass this check unmoved, but the
                        // non-hand rule below removes them anyway.
                        if ((bean.getWatchType() != ANALOG_WATCH_TYPE)) {
                            if (!isCurrentHealthType(bean.getHealthType(), w.getType())) {
                                widgetsToRemove.add(w);
                                continue;
                            } else {
                                if (isHealthIcon(w.getType())) {
                                    w.setX(bean.getHealthIconX());
                                    w.setY(bean.getHealthIconY());
                                } else if (isHealthValue(w.getType())) {
                                    w.setX(bean.getHealthValueX());
                                    w.setY(bean.getHealthValueY());
                                }
                            }
                        }
                    }
                }
                if (isPointerWatchDial(w.getType())) {
                    if (bean.getWatchType() != ANALOG_WATCH_TYPE) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        if (TextUtils.equals(w.getType(), HOUR_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + 1);
                        } else if (TextUtils.equals(w.getType(), MINUTE_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + 1);
                        } else if (TextUtils.equals(w.getType(), SECOND_HAND_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight() + pointerSize(bean.getWatchWidth()));
                        } else if (TextUtils.equals(w.getType().toUpperCase(Locale.ROOT), POINTER_CENTER_TYPE)) {
                            w.setX(bean.getWatchWidth() / 2 - w.getWidth() / 2);
                            w.setY(bean.getWatchHeight() / 2 - w.getHight());
                        }
                    }
                } else {
                    // On watch type 1, every widget other than hands, the background and the
                    // picture is removed, including health widgets.
                    if (bean.getWatchType() == ANALOG_WATCH_TYPE && !TextUtils.equals(w.getType(), PICTURE_WIDGET_TYPE)) {
                        widgetsToRemove.add(w);
                        continue;
                    } else {
                        if (TextUtils.equals(w.getType().toUpperCase(Locale.ROOT), POINTER_CENTER_TYPE)) {
                            widgetsToRemove.add(w);
                            continue;
                        }
                    }
                }
                RuDialFormatBean.Detail detail = WatchDialFileUtils.findDetailByType(locationAnalogList, w.getType());
                if (bean.getWatchType() != ALT_WATCH_TYPE && detail != null) {
                    if (TextUtils.equals(w.getType(), WEEK_WIDGET_TYPE)) {
                        offsetX = detail.getX();
                        offsetY = detail.getY();
                        w.setX(bean.getWeekX());
                        w.setY(bean.getWeekY());
                    } else {
                        w.setX(bean.getWeekX() + detail.getX() - offsetX);
                        w.setY(bean.getWeekY() + detail.getY() - offsetY);
                    }
                }
                List<RuDialInfoBean.Res> resList = w.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    String fileData;
                    if (isHealthType(w.getType())) {
                        fileData = WatchDialFileUtils.getFileDataByName(files, res.getFile_name() + "_a");
                    } else {
                        fileData = WatchDialFileUtils.getFileDataByName(files, res.getFile_name());
                    }
                    if (!StringUtils.isEmpty(fileData)) {
                        res.setData(fileData);
                    }
                }
                if (isHealthValue(w.getType())) {
                    assignFileNames(w);
                }
            }
        }
        widget.removeAll(widgetsToRemove);

        inFileEntryBean.setJsonBean("");
        inFileEntryBean.setFileName("");
        return inFileEntryBean;
    }


    /**
     * Chooses among the three second-hand offsets by width; for example, 240 gives 24 and 454
     * gives 34.
     */
    private int pointerSize(int screenWidth) {
        if (screenWidth < 240) {
            return pointerSizes[0];
        } else if (screenWidth >= 240 && screenWidth < 400) {
            return pointerSizes[1];
        } else {
            return pointerSizes[2];
        }
    }

    /**
     * Like init with an activity, but it neither updates the activity reference nor registers a
     * lifecycle observer. Callbacks then run on the UI thread only if an earlier init stored an
     * activity that is still alive.
     */
    public void init(PushDialListener listener) {
        this.listener = listener;
        watchPushListener = new WatchPushListener(instance);
        BLEAgmHelper.getInstance().setWatchPushDialListener(watchPushListener);
    }


    /**
     * Builds the dial JSON on a FrameBuilderThread, which uses the given image as the background
     * and screenType to choose the layout location, then pushes the converted binary.
     */
    public void startPush(RuWatchEntryBean inFileEntryBean, String backgroundImagePath, int screenType) {
        if (pushing) {
            Log.e(logTag, "Error! isPushDialIng true.");
            return;
        }
        dialInfo = inFileEntryBean.getRuDialInfoBean();
        dialFormat = inFileEntryBean.getRuDialFormatBean();
        pushStarted = true;
        pushing = true;
        failReported = false;
        List<NordicFileEntryBean> list = inFileEntryBean.getList();
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            failPush(4);
            return;
        }
        //在子线程中构建表盘数据，完成后交给handler处理
        new FrameBuilderThread(dialHandler, list, backgroundImagePath, screenType).start();
    }


    /**
     * Puts each non-background widget at the position of the layout location chosen by screenType
     * and fills its resources from the entry files. It then returns the serialized dialInfo as the
     * entry's JSON.
     */
    private NordicFileEntryBean buildDialJson(List<NordicFileEntryBean> files, String backgroundImagePath, int screenType) {
        NordicFileEntryBean inFileEntryBean = new NordicFileEntryBean();
        if (dialInfo == null) return inFileEntryBean;
        List<RuDialFormatBean.Detail> locationAnalogList = WatchDialFileUtils.getDetailsByLocation(dialFormat, screenType);
        //获取整个修改过背景图片后的表盘
        List<RuDialInfoBean.Widget> widget = dialInfo.getWidget();
        for (int i = 0; i < widget.size(); i++) {
            RuDialInfoBean.Widget w = widget.get(i);
            // A background that was set successfully is neither moved nor filled from the entry
            // files.
            if (!setBackgroundImage(w, backgroundImagePath)) {
                //修改非背景控件坐标
                RuDialFormatBean.Detail detail = WatchDialFileUtils.findDetailByType(locationAnalogList, w.getType());
                // Widgets with no layout entry keep their current position.
                if (detail != null) {
                    w.setX(detail.getX());
                    w.setY(detail.getY());
                }
                List<RuDialInfoBean.Res> resList = w.getRes();
                for (int j = 0; j < resList.size(); j++) {
                    RuDialInfoBean.Res res = resList.get(j);
                    // An empty lookup leaves the resource data unchanged.
                    String fileData = WatchDialFileUtils.getFileDataByName(files, res.getFile_name());
                    if (!StringUtils.isEmpty(fileData)) {
                        res.setData(fileData);
                    }
                }
            }
        }
        //给json赋值
        inFileEntryBean.setJsonBean(gson.toJson(dialInfo));
        inFileEntryBean.setFileName("");
        return inFileEntryBean;
    }


    /**
     * Receives each built entry from a worker thread on the handler's Looper and turns it into a
     * push. Only message 0 is handled.
     */
    private class DialHandler extends Handler {
        WeakReference<RuWatchPushUtils> utilsRef;

        public DialHandler(RuWatchPushUtils utils) {
            utilsRef = new WeakReference<>(utils);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    RuWatchPushUtils utils = utilsRef.get();
                    // Holds the instance weakly and stops if it has been collected.
                    if (utils == null) break;
                    NordicFileEntryBean inFileEntryBean = (NordicFileEntryBean) msg.obj;
                    String json = inFileEntryBean.getJsonBean();
                    // Falls back to serializing dialInfo when the builder left the JSON empty, as
                    // both colour-adjust builders do.
                    inFileEntryBean.setDataBytes(CustomWatchDialNative.makeJsonToWatchBin(TextUtils.isEmpty(json) ? gson.toJson(dialInfo) : json));
                    // The JSON is no longer needed once the binary is stored in the entry.
                    inFileEntryBean.setJsonBean("");//清除json数据，减少内存消耗
                    // sendPushHeader returns early if stopPush ran while the build was in
                    // progress.
                    utils.sendPushHeader(inFileEntryBean);
                    break;
            }
        }
    }

    /**
     * Runs buildDialJson off the handler's thread, passing dialName as the background image path
     * and layoutType as the screen type.
     */
    private class FrameBuilderThread extends Thread {
        Handler handler;
        List<NordicFileEntryBean> files;
        String dialName;
        int layoutType;

        public FrameBuilderThread(Handler handler, List<NordicFileEntryBean> files, String dialName, int layoutType) {
            this.handler = handler;
            this.files = files;
            this.dialName = dialName;
            this.layoutType = layoutType;
        }

        @Override
        public void run() {
            // The result is posted as message 0, which DialHandler converts and sends.
            NordicFileEntryBean inFileEntryBean = buildDialJson(files, dialName, layoutType);
            Message messageThis = new Message();
            messageThis.what = 0;
            messageThis.obj = inFileEntryBean;
            handler.sendMessage(messageThis);
        }
    }


    /**
     * Runs one of the two colour-adjust builders off the handler's thread; adjustColor chooses
     * which one.
     */
    private class AdjustColorBuilderThread extends Thread {
        Handler handler;
        List<NordicFileEntryBean> files;
        String backgroundPath;
        String previewPath;
        WatchDialElementBean bean;
        boolean adjustColor;

        public AdjustColorBuilderThread(Handler handler, List<NordicFileEntryBean> files, String backgroundPath, String previewPath, WatchDialElementBean bean, boolean adjustColor) {
            this.handler = handler;
            this.files = files;
            this.backgroundPath = backgroundPath;
            this.previewPath = previewPath;
            this.bean = bean;
            this.adjustColor = adjustColor;
        }

        @Override
        public void run() {
            // True selects buildAdjustColorFrame, false selects buildDragTimeFrame; either way the
            // result is posted as message 0.
            NordicFileEntryBean inFileEntryBean = adjustColor ? buildAdjustColorFrame(files, backgroundPath, previewPath, bean) : buildDragTimeFrame(files, backgroundPath, previewPath, bean);
            Message messageThis = new Message();
            messageThis.what = 0;
            messageThis.obj = inFileEntryBean;
            handler.sendMessage(messageThis);
        }
    }


    /**
     * 推送表盘数据开始时发送头包
     */
    private void sendPushHeader(NordicFileEntryBean inFileEntryBean) {
        // Returns quietly after stopPush, so a late build starts no transfer.
        if (!pushStarted) {
            return;
        }
        // Every push uses the fixed frame size, even after a reset that set it to 0.
        frameSize = defaultFrameSize;

        fileSize = inFileEntryBean.getFileSize();
        // Rounds up so that a final partial frame is counted. For example, 1000 bytes over
        // 194-byte frames gives ceil(5.15) = 6 frames.
        frameCount = (int) Math.ceil(fileSize * 1.0 / frameSize);
        pushData = inFileEntryBean.getDataBytes();
        // A missing or 1-byte data array fails the push with code 3 instead of sending a header.
        if (pushData.length < 2) {
            failPush(3);
        } else {
            // CRC-32 over the first fileSize bytes, so the data must hold at least fileSize bytes.
            long crc32Value = CrcUtils.calcCrc32(pushData, 0, fileSize);
            LogUtils.d(logTag + " WATCH_PUSH ------------> frame:" + frameCount + "  fileSize:" + fileSize + "  crc32:" + Integer.toHexString((int) crc32Value));
            // The 14-byte header holds two zero bytes, the frame count (16 bits), the file size
            // (32 bits), the CRC (32 bits) and the dial id (16 bits), all big-endian.
            byte[] pushHeaderBytes = new byte[]{
                    (byte) initialIndex, (byte) initialIndex,
                    (byte) ((frameCount >> 8) & 0xff), (byte) (frameCount & 0xff),
                    (byte) ((fileSize >> 24) & 0xff), (byte) ((fileSize >> 16) & 0xff), (byte) ((fileSize >> 8) & 0xff), (byte) (fileSize & 0xff),
                    (byte) ((crc32Value >> 24) & 0xff), (byte) ((crc32Value >> 16) & 0xff), (byte) ((crc32Value >> 8) & 0xff), (byte) (crc32Value & 0xff),
                    (byte) ((checkDialId >> 8) & 0xff), (byte) (checkDialId & 0xff)
            };
            // No frame is sent here; the first frame follows only after the watch acknowledges the
            // header.
            RDNordicSendUtils.pushWatchDial(pushHeaderBytes);
        }

    }

    /**
     * Codes seen here: 1 is a single-frame failure reported by the watch, 2 is a whole-push
     * failure, 3 is data too short and 4 is invalid input.
     */
    private void failPush(int code) {
        Log.e(logTag, " Error! code:" + code);
        pushing = false;
        // pushing is always cleared, but the listener hears only the first failure until the next
        // start resets the flag.
        if (!failReported) {
            failReported = true;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (listener != null) listener.onPushDialFail();
                });
            } else {
                if (listener != null) listener.onPushDialFail();
            }
        }
    }


    /**
     * Returns null both when init never received an activity and when the activity has been
     * collected.
     */
    private AppCompatActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }


    /**
     * Returns the instance to idle. This also drops the PushDialListener and the watch reply
     * listener, so replies that arrive later are ignored.
     */
    private void resetState() {
        LogUtils.v(logTag + " clear()");
        listener = null;
        pushStarted = false;
        pushing = false;
        pushData = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;
        // Unregisters from BLEAgmHelper and clears the old listener's weak reference, so a reply
        // already on its way finds no instance.
        BLEAgmHelper.getInstance().cancelWatchPushDialListener();
        if (watchPushListener != null) {
            watchPushListener.releaseUtils();
            watchPushListener = null;
        }
    }

    /**
     * 用于表盘推送结果返回
     */
    private static class WatchPushListener implements RDWatchPushDialListener {
        /**
         * Weak, so the registered listener does not keep the instance alive; releaseUtils clears
         * it on reset.
         */
        private final WeakReference<RuWatchPushUtils> utilsRef;

        private WatchPushListener(RuWatchPushUtils utils) {
            utilsRef = new WeakReference<>(utils);
        }

        public void releaseUtils() {
            utilsRef.clear();
        }

        @Override
        public void onWatchPushDial(NordicWatchPushBean nordicWatchPushBean) {
            // Ignores replies after releaseUtils or once the instance is gone.
            RuWatchPushUtils utils = utilsRef.get();
            if (utils == null) return;
            LogUtils.i(utils.logTag + "onServiceEventMainThread -> : " + new Gson().toJson(nordicWatchPushBean));
            int index = nordicWatchPushBean.getIndex();
            int receivedIndex = nordicWatchPushBean.getReceivedIndex();
            // The header acknowledgement is tested first and restarts from frame 0, so the whole
            // file is sent again from the start after each header.
            if (index == 0xFFFF && receivedIndex == 0xFFFD) {//头包响应
                utils.sendIndex = 0;
                utils.sendNextFrame();
            } else if (index == 0xFFFF && receivedIndex < utils.frameCount) {//正常进度包
                utils.notifyPushProgress();
                utils.sendNextFrame();
            } else if (index == 0xFFFE && receivedIndex == 0) {//单包失败
                LogUtils.i(utils.logTag + " onServiceEventMainThread -> : 单包失败！");
                utils.failPush(1);
            } else if (index == 0xFFFF && receivedIndex == 0xFFFE) {//整包失败
                LogUtils.i(utils.logTag + " onServiceEventMainThread -> : 表盘推送失败！");
                utils.failPush(2);
            } else if (index == 0xFFFF && receivedIndex == 0xFFFF) {//成功
                LogUtils.i(utils.logTag + " onServiceEventMainThread -> : 表盘推送成功！");
                utils.pushing = false;
                utils.notifyPushSuccess();
            }
        }
    }


}
