/*
 * Fills each row of a list of extra device functions with an icon and a label, both chosen from
 * the row's function value. The list library inflates every row from the single layout given to
 * the constructor and calls convert on each bind. The switch in convert is therefore the only
 * place that maps a function kind to its picture and text.
 */
package com.valneza.steren.moudle.device.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.FunctionListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MoreFunctionAdapter extends BaseQuickAdapter<FunctionListData, BaseViewHolder> {

    /**
     * Passes only the row layout, so the adapter starts with the base class's empty list and its
     * rows are supplied later through the base adapter.
     */
    public MoreFunctionAdapter() {
        super(R.layout.item_more_function_list);
    }

    /**
     * Runs on every bind, including binds of recycled rows. For each listed case it writes both
     * the image and the text, so the row never keeps the previous item's icon or label.
     */
    @Override
    protected void convert(BaseViewHolder helper, FunctionListData data) {
        // Switching on the value throws NullPointerException if getFunctionList returns null. A
        // value without a case here sets neither view.
        switch (data.getFunctionList()) {
            case FIND_DEVICE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_find_bracelet);
                helper.setText(R.id.text_view, R.string.public_more_function_find_device);
                break;
                //时间样式
            case TIME_STYLE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_time_sy);
                helper.setText(R.id.text_view, R.string.device_timeFormat);
                break;
                //语言
            case LANGUAGE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_app_language);
                helper.setText(R.id.text_view, R.string.public_language);
                break;
                //天气更新
            case WEATHER:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_weather_forecast);
                helper.setText(R.id.text_view, R.string.public_more_function_weather);
                break;
                //远程拍照
            case CAMERA:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_picture_control);
                helper.setText(R.id.text_view, R.string.public_takingPictures);
                break;
                //生理周期
            case MENSTRUAL_CYCLE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_more_physiological);
                helper.setText(R.id.text_view, R.string.homePage_physiologicalCycle);
                break;
                //久坐提醒
            case LONGSIT:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_longsit);
                helper.setText(R.id.text_view, R.string.device_sedentaryRemind);
                break;
                //喝水提醒
            case DRINK_WATER:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_drink_water_remind);
                helper.setText(R.id.text_view, R.string.device_drinkWaterRemind);
                break;
                //亮屏时间
            case BRIGHT_SCREEN:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_bright_time);
                helper.setText(R.id.text_view, R.string.device_brightTime);
                break;
                //电话本
            case ADDRESS_BOOK:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_address_book);
                helper.setText(R.id.text_view, R.string.device_addressBook);
                break;
                //重启设备
            case RESTART_DEVICE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_restart_device);
                helper.setText(R.id.text_view, R.string.device_restart);
                break;

            // The SOS contact entry uses the contact icon with the SOS calling label.
            case SOS_CONTACT:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_sos_contact);
                helper.setText(R.id.text_view, R.string.public_sos_calling);
                break;
                //恢复出厂设置
            case FACTORY:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_factory);
                helper.setText(R.id.text_view, R.string.public_more_function_factory);
                break;
                //固件更新
            case UPGRAPTER:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_firmware_update_smart);
                helper.setText(R.id.text_view, R.string.device_firmwareUpdate);
                break;
            // Shutdown and do-not-disturb follow the same pattern. A new function kind needs its
            // own case here plus a matching icon and string resource.
            case SHUTDOWN:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_shutdown);
                helper.setText(R.id.text_view, R.string.device_turnOff);
                break;
            case DND_MODE:
                helper.setImageResource(R.id.image_view, R.mipmap.icon_dnd_mode);
                helper.setText(R.id.text_view, R.string.device_doNotDisturb);
                break;
        }

    }
}
