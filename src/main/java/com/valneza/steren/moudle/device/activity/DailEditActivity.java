/*
 * Edits a watch-dial layout. The preview shows fixed sample text. The color swatches recolor that
 * text and record the chosen color resource in a FaceLayoutParams. Three list dialogs set the time
 * position and the content above and below the time. Each dialog is built on first use, reused
 * afterwards and not reopened while it is showing; a selection updates both the on-screen label
 * and the matching params field. A sync flag switches the sync button's background between two
 * colors.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.FaceLayoutParams;
import com.valneza.steren.component.dialog.CustomAlertDialog;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Arrays;
import java.util.List;

public class DailEditActivity extends LeftTitleActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_time_position)
    TextView tvTimePosition;
    @BindView(R.id.tv_time_top_content)
    TextView tvTimeTopContent;
    @BindView(R.id.tv_time_bottom_content)
    TextView tvTimeBottomContent;

    /**
     * Collects the dial choices. It is created fresh in initDatas, so no earlier selection is
     * restored.
     */
    private FaceLayoutParams params;
    private Dialog mShowTimeDialog;
    private Dialog mShowTimeTopContentDialog;
    private Dialog mShowTimeBottomContentDialog;
    /**
     * Becomes true on sync and false again in canSync; setSync derives the button background from
     * it.
     */
    private boolean isSync;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dail_edit;
    }

    @Override
    protected void initDatas() {

        params = new FaceLayoutParams();
        // The "item" extra must be a decimal integer string. A missing or non-numeric value makes
        // parseInt throw and ends initDatas before the preview is filled.
        Integer.parseInt(getIntent().getStringExtra("item"));

        setText();
        // Black is the starting text color, matching the first swatch.
        setColor(getResources().getColor(R.color.color_black));

    }
    @OnClick(R.id.tv_sync)
    public void sync() {
        // Repeat taps while already synced do nothing, so setSync runs only when the state
        // changes.
        if(isSync){
            return;
        }
        isSync = true;
        setSync();
    }

    /**
     * Reverse of sync: clears the flag and restores the button background, and does nothing if the
     * screen is not synced.
     */
    public void canSync(){
        if(!isSync){
            return;
        }
        isSync = false;
        setSync();
    }

    @OnClick({R.id.iv_black, R.id.iv_blue, R.id.iv_green, R.id.iv_orange,R.id.iv_purse,R.id.iv_white,R.id.iv_yellow,R.id.view_time,R.id.view_time_bottom_content,R.id.view_time_top_content})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                // The params keep the color resource id while the preview gets the resolved color
                // value. For example, tapping iv_blue stores R.color.color_blue and paints the
                // text with that color.
                params.setTxcolor(R.color.color_black);
                setColor(getResources().getColor(R.color.color_black));
                break;
            case R.id.iv_blue:
                params.setTxcolor(R.color.color_blue);
                setColor(getResources().getColor(R.color.color_blue));
                break;
            case R.id.iv_green:
                params.setTxcolor(R.color.color_green);
                setColor(getResources().getColor(R.color.color_green));
                break;
            case R.id.iv_orange:
                params.setTxcolor(R.color.color_orange);
                setColor(getResources().getColor(R.color.color_orange));
                break;
            case R.id.iv_purse:
                params.setTxcolor(R.color.color_purse);
                setColor(getResources().getColor(R.color.color_purse));
                break;
            case R.id.iv_white:
                params.setTxcolor(R.color.color_white);
                setColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.iv_yellow:
                params.setTxcolor(R.color.color_yellow);
                setColor(getResources().getColor(R.color.color_yellow));
                break;
            case R.id.view_time:
                showTimeDialog();
                break;
            case R.id.view_time_top_content:
                showTimeTopContentDialog();
                break;
            case R.id.view_time_bottom_content:
                showTimeBottomContentDialog();
                break;
        }
    }

    private void showTimeDialog() {
        if (mShowTimeDialog == null) {
            // Created once and cached, so later taps reopen the same dialog instance.
            mShowTimeDialog = new CustomAlertDialog(getActivity()) {

                @Override
                public List<String> getListNames() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_dail_edit_time));
                }

                @Override
                protected int getTitleId() {
                    return R.string.device_dial_timePosition;
                }

                @Override
                protected void onSelected(String arrayString, int index) {
                    UiUtil.setText(tvTimePosition, arrayString);
                    // Indexes 0 and 1 map directly to time positions 0 and 1; any other index
                    // changes only the label text.
                    switch (index) {
                        case 0:
                            params.setTimePosition(0);
                            break;
                        case 1:
                            params.setTimePosition(1);
                            break;

                    }
                }

                @Override
                public int getSelectedIndex() {
                    // Always 0, so the first entry is highlighted whatever the current choice is.
                    return 0;
                }
            };
        }
        // A dialog that is already on screen is not shown again, for example on a double tap.
        if (mShowTimeDialog.isShowing()) {
            return;
        }
        mShowTimeDialog.show();
    }


    private void showTimeTopContentDialog() {
        if (mShowTimeTopContentDialog == null) {
            mShowTimeTopContentDialog = new CustomAlertDialog(getActivity()) {

                @Override
                public List<String> getListNames() {
                    // The top and bottom dialogs share the same content array; only their titles
                    // and the params field they set differ.
                    return Arrays.asList(getResources().getStringArray(R.array.arr_dail_edit_content));
                }

                @Override
                protected int getTitleId() {
                    return R.string.device_dial_contentAbove;
                }

                @Override
                protected void onSelected(String arrayString, int index) {
                    UiUtil.setText(tvTimeTopContent, arrayString);
                    // Indexes 0 to 4 are stored unchanged, while an index above 4 updates the
                    // label but leaves topContent as it was.
                    switch (index) {
                        case 0:
                            params.setTopContent(0);
                            break;
                        case 1:
                            params.setTopContent(1);
                            break;
                        case 2:
                            params.setTopContent(2);
                            break;
                        case 3:
                            params.setTopContent(3);
                            break;
                        case 4:
                            params.setTopContent(4);
                            break;

                    }
                }

                @Override
                public int getSelectedIndex() {
                    return 0;
                }
            };
        }
        if (mShowTimeTopContentDialog.isShowing()) {
            return;
        }
        mShowTimeTopContentDialog.show();
    }

    private void showTimeBottomContentDialog() {
        if (mShowTimeBottomContentDialog == null) {
            mShowTimeBottomContentDialog = new CustomAlertDialog(getActivity()) {

                @Override
                public List<String> getListNames() {
                    return Arrays.asList(getResources().getStringArray(R.array.arr_dail_edit_content));
                }

                @Override
                protected int getTitleId() {
                    return R.string.device_dial_contentUnder;
                }

                @Override
                protected void onSelected(String arrayString, int index) {
                    UiUtil.setText(tvTimeBottomContent, arrayString);
                    // Same mapping as the top dialog: 0 to 4 go into bottomContent, and any other
                    // index changes only the label.
                    switch (index) {
                        case 0:
                            params.setBottomContent(0);
                            break;
                        case 1:
                            params.setBottomContent(1);
                            break;
                        case 2:
                            params.setBottomContent(2);
                            break;
                        case 3:
                            params.setBottomContent(3);
                            break;
                        case 4:
                            params.setBottomContent(4);
                            break;

                    }
                }

                @Override
                public int getSelectedIndex() {
                    return 0;
                }
            };
        }
        if (mShowTimeBottomContentDialog.isShowing()) {
            return;
        }
        mShowTimeBottomContentDialog.show();
    }

    /**
     * Only the date and week texts are recolored; the time position and content labels keep the
     * color set in their layout.
     */
    private void setColor(int color) {

        tvDate.setTextColor(color);
        tvWeek.setTextColor(color);

    }

    // Fixed sample time and date shown in the dial preview
    private void setText() {
        UiUtil.setText(tvDate, "09:00");
        UiUtil.setText(tvWeek, "SAT 0928");
    }

    /**
     * A synced state shows color_D8D8D8; otherwise the button falls through to color_app.
     */
    private void setSync() {
        if(isSync){
            tvSync.setBackgroundResource(R.color.color_D8D8D8);
            return;
        }
        tvSync.setBackgroundResource(R.color.color_app);
    }

}
