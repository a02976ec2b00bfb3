/*
 * Renders the list of home cards being edited. Each NewCardEdit's numeric type picks an icon and a
 * name, and a switch shows its status. Toggling the switch writes 1 or 0 back into the item and
 * passes it, with its position, to the abstract onItemClick, which a subclass implements to react
 * to the change. The ItemTouchHelperAdapter move and dismiss callbacks only log, so dragging or
 * swiping changes nothing in the data here.
 */
package com.valneza.steren.moudle.home.adapter;

import android.widget.Switch;

import com.valneza.steren.R;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.component.adapter.ItemTouchHelperAdapter;
import com.valneza.steren.component.adapter.ItemViewHolder;
import com.valneza.steren.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Description: 编辑首页卡片列表
 */
public abstract class EditCardAdapter extends BaseQuickAdapter<NewCardEdit, ItemViewHolder> implements ItemTouchHelperAdapter {

    public EditCardAdapter(List<NewCardEdit> data) {
        super(R.layout.list_item_edit_card, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, NewCardEdit item) {
        // Types 2 and 3 share the heart-rate icon and differ only in the name shown. A type
        // outside 0 to 11 matches no case and leaves the icon and name as the recycled view last
        // had them.
        switch (item.getType()) {
            case 0://步数
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_step);
                helper.setText(R.id.tv_name, R.string.device_dial_step);
                break;
            case 1://睡眠
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_sleep);
                helper.setText(R.id.tv_name, R.string.homePage_sleep);
                break;
            case 2://全天心率
            case 3://心率
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_hr);
                helper.setText(R.id.tv_name, item.getType() == 2 ? R.string.homePage_allDayHr : R.string.homePage_heartRate);
                break;
            case 4://血压
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_bp);
                helper.setText(R.id.tv_name, R.string.homePage_bloodPressure);
                break;
            case 5://血氧
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_bo);
                helper.setText(R.id.tv_name, R.string.homePage_bloodOxygen);
                break;
            case 6: {//血糖
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_blood_sugar);
                helper.setText(R.id.tv_name, R.string.homePage_bloodSugar);
                break;
            }
            case 7: {//压力
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_pressure);
                helper.setText(R.id.tv_name, R.string.homePage_pressure);
                break;
            }
            case 8: {//心电
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_ecg);
                helper.setText(R.id.tv_name, R.string.homePage_electrocardiogram);
                break;
            }
            case 9: {//体温
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_body_temperature);
                helper.setText(R.id.tv_name, R.string.homePage_bodyTemperature);
                break;
            }
            case 10://运动
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_sport);
                helper.setText(R.id.tv_name, R.string.homePage_mySports);
                break;
            case 11://生理周期
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_edit_cycle);
                helper.setText(R.id.tv_name, R.string.homePage_physiologicalCycle);
                break;
        }

        Switch sw = helper.getView(R.id.sw_enable);
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the previous binding's listener and report a change the user never made.
        sw.setOnCheckedChangeListener(null);
        // Only the card in position 0 hides its switch, so the top card cannot be turned off from
        // this list. For that row setChecked is not called.
        if (helper.getAdapterPosition() == 0) {
            //第一张卡片 不可关闭
            helper.setVisible(R.id.sw_enable, false);
        } else {
            helper.setVisible(R.id.sw_enable, true);
            sw.setChecked(item.isStatus());
        }


        // The position is read when the switch is toggled, not when the row is bound, so the value
        // passed on is current even if rows shifted since binding.
        sw.setOnCheckedChangeListener((compoundButton, checked) -> {
            item.setStatus(checked ? 1 : 0);
            onItemClick(item, helper.getAdapterPosition());
        });

        // The divider shows under every row except the last, which is set to GONE rather than only
        // hidden.
        if (helper.getAdapterPosition() != (getItemCount() - 1)) {
            helper.setVisible(R.id.view_spilt, true);
        } else {
            helper.setGone(R.id.view_spilt, true);
        }
    }

    // 移动时将来回调 fromPosition和toPosition分别为开始和结束时的位置
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        LogUtil.d("onItemMove(int fromPosition, int toPosition)");
    }

    //滑动删除时将回调 position为删除时的位置
    @Override
    public void onItemDismiss(int position) {
        LogUtil.d("onItemDismiss(int position)");
    }

    /**
     * Called after each user toggle with the already updated item and its position at the time of
     * the toggle.
     */
    public abstract void onItemClick(NewCardEdit item, int position);
}
