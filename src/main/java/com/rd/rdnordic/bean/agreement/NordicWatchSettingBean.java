package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;

import java.util.ArrayList;

/**
 * 手表设置: every setting the watch holds, each block laid out as the phone's set command writes
 * it (RDNordicSendUtils), one after the other from byte 2: user (8 bytes), phone setting (12),
 * sedentary (8), do-not-disturb (5), raise-to-wake (5, with its window), remind model (1),
 * alarms (the count byte, then always all 5 slots of 5 bytes, as in the watch's alarm frame),
 * drink water (8) and auto heart rate (6).
 * A frame shorter than the 81 bytes this needs leaves every setting at its default.
 */
public class NordicWatchSettingBean extends NordicBean {
    private static final int LENGTH = 81;

    private NordicUserBean userBean = new NordicUserBean(0, 0, 0, 0, 0);
    private NordicPhoneSettingBean phoneSettingBean = new NordicPhoneSettingBean(0, 0);
    private final NordicSedentaryBean sedentaryBean = new NordicSedentaryBean();
    private final NordicNoDisturbingBean noDisturbingBean = new NordicNoDisturbingBean();
    private final NordicHandBrightBean handBrightBean = new NordicHandBrightBean();
    private int remindModel = 0;
    private final ArrayList<NordicClockBean> clockBeans = new ArrayList<>();
    private final NordicDrinkingBean drinkingBean = new NordicDrinkingBean();
    private final NordicAutoHeartBean autoHeartBean = new NordicAutoHeartBean();

    public NordicWatchSettingBean(int[] arr) {
        this(NordicBeanEnum.WatchSetting, arr);
    }

    /**
     * For a frame of the same layout under another kind.
     */
    protected NordicWatchSettingBean(NordicBeanEnum beanEnum, int[] arr) {
        super(beanEnum);
        if (arr.length < LENGTH) return;
        userBean = new NordicUserBean(arr[2], arr[3], arr[4], arr[5], (int) ByteUtils.intsToIntBig4(arr, 6, 4));
        // The phone setting block starts at 10: language, time unit, screen-on time, system, code.
        phoneSettingBean = new NordicPhoneSettingBean(arr[11], arr[12]);

        sedentaryBean.setCheck(arr[22] == 1);
        sedentaryBean.setStartHours(arr[23]);
        sedentaryBean.setEndHours(arr[24]);
        sedentaryBean.setWeeks(arr[25]);
        sedentaryBean.setWarnTime((int) ByteUtils.intsToIntBig4(arr, 26, 2));
        sedentaryBean.setWarnStep((int) ByteUtils.intsToIntBig4(arr, 28, 2));

        noDisturbingBean.setCheck(arr[30] == 1);
        noDisturbingBean.setStartHours(arr[31]);
        noDisturbingBean.setStartMinutes(arr[32]);
        noDisturbingBean.setEndHours(arr[33]);
        noDisturbingBean.setEndMinutes(arr[34]);

        handBrightBean.setCheck(arr[35] == 1);
        handBrightBean.setStartHours(arr[36]);
        handBrightBean.setStartMinutes(arr[37]);
        handBrightBean.setEndHours(arr[38]);
        handBrightBean.setEndMinutes(arr[39]);

        remindModel = arr[40];

        // Byte 41 counts the alarms set; the 5 slots follow, and unused ones are dropped.
        for (int head = 42; head < 67; head += 5) {
            NordicClockBean bean = new NordicClockBean();
            bean.setHours(arr[head]);
            bean.setMinutes(arr[head + 1]);
            bean.setWeeks(arr[head + 2] & 0x7F);
            bean.setClockLabel(arr[head + 3]);
            bean.setClockCheck(arr[head + 4] == 0x01);
            if (!bean.isFilter()) clockBeans.add(bean);
        }

        drinkingBean.setCheck(arr[67] == 1);
        drinkingBean.setStartHours(arr[68]);
        drinkingBean.setStartMinutes(arr[69]);
        drinkingBean.setEndHours(arr[70]);
        drinkingBean.setEndMinutes(arr[71]);
        drinkingBean.setWeeks(arr[72]);
        drinkingBean.setTimeInterval((int) ByteUtils.intsToIntBig4(arr, 73, 2));

        autoHeartBean.setCheck(arr[75] == 1);
        autoHeartBean.setStartHours(arr[76]);
        autoHeartBean.setStartMinutes(arr[77]);
        autoHeartBean.setEndHours(arr[78]);
        autoHeartBean.setEndMinutes(arr[79]);
        autoHeartBean.setTimeInterval(arr[80]);
    }

    public NordicUserBean getUserBean() {
        return userBean;
    }

    public NordicPhoneSettingBean getPhoneSettingBean() {
        return phoneSettingBean;
    }

    public NordicSedentaryBean getSedentaryBean() {
        return sedentaryBean;
    }

    public NordicNoDisturbingBean getNoDisturbingBean() {
        return noDisturbingBean;
    }

    public NordicHandBrightBean getHandBrightBean() {
        return handBrightBean;
    }

    /**
     * The remind model byte, as RDNordicSendUtils.setRemindModel sends it.
     */
    public int getRemindModelBean() {
        return remindModel;
    }

    public ArrayList<NordicClockBean> getClockBeans() {
        return clockBeans;
    }

    public NordicDrinkingBean getDrinkingBean() {
        return drinkingBean;
    }

    public NordicAutoHeartBean getAutoHeartBean() {
        return autoHeartBean;
    }
}
