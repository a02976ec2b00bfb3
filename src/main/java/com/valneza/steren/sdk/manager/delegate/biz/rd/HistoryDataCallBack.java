/*
 * Reassembles history records that arrive from the device in numbered parts, then hands each
 * complete set to its converter and callback. Each public constant is a single handler for one
 * record kind and owns its own data list. handleData clears the list when part index 1 arrives,
 * appends that part's entries, and once index equals max calls postCallBack. postCallBack converts
 * the list with the matching Convert class, passes the result to the Multi...DataCallBack, and
 * empties the list. The list lives in the constant, so it persists between calls until the last
 * part arrives or a new first part does.
 */
package com.valneza.steren.sdk.manager.delegate.biz.rd;

import com.valneza.steren.convert.health.rd.BoConvert;
import com.valneza.steren.convert.health.rd.BodyTemperatureConvert;
import com.valneza.steren.convert.health.rd.BpConvert;
import com.valneza.steren.convert.health.rd.HrConvert;
import com.valneza.steren.convert.health.rd.SleepConvert;
import com.valneza.steren.convert.health.rd.SportConvert;
import com.valneza.steren.convert.health.rd.StepConvert;
import com.valneza.steren.sdk.callback.MultiBoDataCallBack;
import com.valneza.steren.sdk.callback.MultiBpDataCallBack;
import com.valneza.steren.sdk.callback.MultiHrDataCallBack;
import com.valneza.steren.sdk.callback.MultiSleepDataCallBack;
import com.valneza.steren.sdk.callback.MultiSportDataCallBack;
import com.valneza.steren.sdk.callback.MultiStepDataCallBack;
import com.valneza.steren.sdk.callback.MultiTempDataCallBack;
import com.valneza.steren.util.LogUtil;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicBoPartBean;
import com.rd.rdnordic.bean.agreement.NordicBpPartBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;
import com.rd.rdnordic.bean.agreement.NordicSleepBean;
import com.rd.rdnordic.bean.agreement.NordicSportPartBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.agreement.NordicTempPartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据回调处理工具
 */
public abstract class HistoryDataCallBack<P extends NordicBean, T> {
    /**
     * 数据
     */
    protected List<T> data = new ArrayList<>();

    /**
     * 处理数据
     */
    abstract void handleData(P bean);

    /**
     * 处理完毕后回调
     */
    abstract void postCallBack();

    /**
     * 运动数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicSportPartBean, NordicSportPartBean.SportData> SPORT_DATA_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicSportPartBean, NordicSportPartBean.SportData>() {
        @Override
        void postCallBack() {
            // Converts every sport entry collected since index 1 and delivers them in one call to
            // MultiSportDataCallBack.
            MultiSportDataCallBack.onData(new SportConvert().apply(data));
            // Clearing after delivery keeps a later transfer from resending these entries, even if
            // that transfer's first part is not index 1.
            data.clear();
        }

        @Override
        void handleData(NordicSportPartBean bean) {
            // Index 1 starts a new transfer and drops leftovers from an unfinished earlier one:
            // parts 1 and 2 of 3 followed by a fresh part 1 discard the first two.
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            this.data.addAll(bean.getSportDataList());
            // The last part is the one whose index equals max, so a transfer with max 1 is
            // delivered on its only part. If that last part never arrives, nothing is delivered.
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 心率数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicHeartRatePartBean, NordicHeartRatePartBean.HeartRate> HEART_RATE_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicHeartRatePartBean, NordicHeartRatePartBean.HeartRate>() {
        @Override
        void postCallBack() {
            LogUtil.d("NordicDelegate心率开始处理");
            // Heart-rate entries from all parts go through HrConvert and are delivered together.
            MultiHrDataCallBack.onData(new HrConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicHeartRatePartBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            // Entries accumulate across parts in arrival order, so parts are expected in sequence
            // from 1 to max.
            this.data.addAll(bean.getList());
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 血压数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicBpPartBean, NordicBpPartBean.BpRate> BP_RATE_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicBpPartBean, NordicBpPartBean.BpRate>() {
        @Override
        void postCallBack() {
            // Blood-pressure entries gathered across parts go through BpConvert before
            // MultiBpDataCallBack receives them.
            MultiBpDataCallBack.onData(new BpConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicBpPartBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            this.data.addAll(bean.getList());
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 血氧数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicBoPartBean, NordicBoPartBean.BoRate> BO_RATE_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicBoPartBean, NordicBoPartBean.BoRate>() {
        @Override
        void postCallBack() {
            // Blood-oxygen entries are converted by BoConvert and handed to MultiBoDataCallBack in
            // one batch.
            MultiBoDataCallBack.onData(new BoConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicBoPartBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            this.data.addAll(bean.getList());
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 体温数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicTempPartBean, NordicTempPartBean.TempRate> TEMP_RATE_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicTempPartBean, NordicTempPartBean.TempRate>() {
        @Override
        void postCallBack() {
            // Temperature entries use BodyTemperatureConvert, and the whole batch goes to
            // MultiTempDataCallBack.
            MultiTempDataCallBack.onData(new BodyTemperatureConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicTempPartBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            this.data.addAll(bean.getList());
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 步数数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicStepPartBean, NordicStepPartBean.StepData> STEP_DATA_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicStepPartBean, NordicStepPartBean.StepData>() {
        @Override
        void postCallBack() {
            // Step entries from every part go through StepConvert and on to MultiStepDataCallBack.
            MultiStepDataCallBack.onData(new StepConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicStepPartBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            this.data.addAll(bean.getList());
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };

    /**
     * 睡眠数据回调帮助类
     */
    public static final HistoryDataCallBack<NordicSleepBean, SleepConvert.SleepConvertData> SLEEP_DATA_HISTORY_DATA_CALL_BACK = new HistoryDataCallBack<NordicSleepBean, SleepConvert.SleepConvertData>() {
        @Override
        void postCallBack() {
            // Unlike the other kinds, each element here is one part's whole sleep list, so
            // SleepConvert receives one group per part instead of a flat list.
            MultiSleepDataCallBack.onData(new SleepConvert().apply(data));
            data.clear();
        }

        @Override
        void handleData(NordicSleepBean bean) {
            if (bean.getIndex() == 1) {
                this.data.clear();
            }
            // This local variable shadows the field, and this.data below is the list held by the
            // constant. Each part's sleeps are wrapped in their own SleepConvertData rather than
            // flattened, which keeps the part boundaries.
            SleepConvert.SleepConvertData data = new SleepConvert.SleepConvertData();
            data.addSleeps(bean.getList());
            this.data.add(data);
            if (bean.getMax() == bean.getIndex()) {
                postCallBack();
            }
        }
    };
}
