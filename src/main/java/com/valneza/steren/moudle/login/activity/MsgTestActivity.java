/*
 * Builds a screen that sends test notifications to a connected device. initDatas fills the parent
 * layout with one tappable row per MessageEnum value, and each row sends a fixed text through
 * BLEManager with that enum value. The fourteen fixed buttons bound to OnclickEvent work
 * differently: they read the text typed into etMsg and send it through HBManager, or pass it to
 * callPhone, and the clicked button's id decides which. The layout must contain et_msg, parent and
 * all fourteen button ids, because the binding class looks each of them up when the screen is
 * bound.
 */
package com.valneza.steren.moudle.login.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MsgTestActivity extends LeftTitleActivity {


    /**
     * Holds the text that OnclickEvent sends; it is read at click time and not stored anywhere
     * else.
     */
    @BindView(R.id.et_msg)
    EditText etMsg;

    /**
     * Container that initDatas empties and then refills with one row per enum value.
     */
    @BindView(R.id.parent)
    LinearLayout linearLayout;




    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_test;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Emptied first so that calling initDatas again rebuilds the rows instead of adding a
        // second set.
        linearLayout.removeAllViews();
        for (MessageEnum messageEnum : MessageEnum.values()) {
            AutoSizeTextView autoSizeTextView = new AutoSizeTextView(this);
            // Each row fills the width and is 50 dp tall, with 20 dp of margin above and on both
            // sides; dp2px converts these values to pixels for the current screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50));
            params.topMargin = SmartUtil.dp2px(20);
            params.leftMargin = SmartUtil.dp2px(20);
            params.rightMargin = SmartUtil.dp2px(20);
            autoSizeTextView.setGravity(Gravity.CENTER);
            autoSizeTextView.setTextSize(20);
            autoSizeTextView.setBackgroundResource(R.drawable.shape_bg_rect);
            autoSizeTextView.setLayoutParams(params);
            autoSizeTextView.setText(messageEnum.getRemark());
            // These rows skip the connection and empty-text checks in OnclickEvent and always send
            // the same fixed text. The loop variable is captured on each pass, so each row sends
            // its own enum value.
            autoSizeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BLEManager.getInstance().sendSmartMsg("测试文本", messageEnum);
                }
            });
            linearLayout.addView(autoSizeTextView);
        }
    }

    @OnClick({R.id.tv_instagerm, R.id.tv_dx, R.id.tv_wx, R.id.tv_whatsapp, R.id.tv_qq, R.id.tv_linked, R.id.tv_tim, R.id.tv_skype, R.id.tv_facebook, R.id.tv_twitter, R.id.tv_line, R.id.tv_others, R.id.tv_snapchat, R.id.tv_phone})
    public void OnclickEvent(View view) {
        // When the device is disconnected, a toast explains why and nothing is sent; this also
        // applies to the phone button.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        String msg = UiUtil.getText(etMsg);
        // Empty input returns without any message to the user.
        if (TextUtils.isEmpty(msg)) return;
        // Every case except tv_dx runs once on the calling thread. For those cases, the button id
        // only chooses the package name string passed to sendSmartMsg, or chooses callPhone for
        // tv_phone.
        switch (view.getId()) {
            case R.id.tv_dx:
                // Sends 50 numbered SMS notifications, half a second apart
                GlobalThreadPools.getInstance().execute(() -> {
                    for (int index = 0; index < 50; index++) {
                        try {
                            // Each message is the text plus "+++" and the index, e.g. "hi" at index 3
                            // gives "hi+++3". The loop runs on a pool thread, so the click returns at
                            // once while the sends take about 25 seconds (50 × 500 ms).
                            HBManager.getInstance().sendSmartMsg("com.android.mms", StringUtil.format("%s+++%d", msg,index));
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.tv_qq:
                HBManager.getInstance().sendSmartMsg("com.tencent.mobileqq", msg);
                break;
            case R.id.tv_wx:
                HBManager.getInstance().sendSmartMsg("com.tencent.mm", msg);
                break;
            case R.id.tv_whatsapp:
                HBManager.getInstance().sendSmartMsg("com.whatsapp", msg);
                break;
            case R.id.tv_instagerm:
                HBManager.getInstance().sendSmartMsg("com.instagram.android", msg);
                break;
            case R.id.tv_snapchat:
                HBManager.getInstance().sendSmartMsg("com.snapchat.android", msg);
                break;
            case R.id.tv_line:
                HBManager.getInstance().sendSmartMsg("jp.naver.line.android", msg);
                break;
            case R.id.tv_linked:
                HBManager.getInstance().sendSmartMsg("com.linkedin.android", msg);
                break;
            case R.id.tv_twitter:
                HBManager.getInstance().sendSmartMsg("com.twitter.android", msg);
                break;
            case R.id.tv_tim:
                HBManager.getInstance().sendSmartMsg("com.tencent.tim", msg);
                break;
            case R.id.tv_skype:
                HBManager.getInstance().sendSmartMsg("com.skype.raider", msg);
                break;
            case R.id.tv_facebook:
                HBManager.getInstance().sendSmartMsg("com.facebook.katana", msg);
                break;
            case R.id.tv_others:
                HBManager.getInstance().sendSmartMsg("com.alibaba.android.rimet", msg);
                break;
            case R.id.tv_phone:
                // The typed text goes in as the second argument of callPhone; the first argument
                // is a fixed literal.
                HBManager.getInstance().callPhone("phoneNumber",msg);
                break;
        }

    }

}
