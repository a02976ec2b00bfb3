/*
 * Turns live readings from the device into today's step record and a UI callback. init registers a
 * RealDataCallBack with ListenerRouter for RealDataListener, and release clears it, so readings
 * are handled only between those two calls. A reading is skipped while SyncManager reports a sync
 * in progress. Otherwise it is converted to a goal percentage, kilometres and miles, saved with
 * today's existing detail string, and pushed to the sdk RealDataCallBack.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.callback.biz.RealDataCallBack;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;

/**
 * 实时数据管理器
 */
public class SyncDelegate extends BaseDelegate {

    @Override
    public void init() {
        super.init();
        ListenerRouter.from(RealDataListener.class).setCallBack(mRealDataCallBack);
    }

    @Override
    public void release() {
        super.release();
        ListenerRouter.from(RealDataListener.class).setCallBack(null);
    }

    private RealDataCallBack mRealDataCallBack = new RealDataCallBack() {
        @Override
        public void onData(RealData realData) {
            boolean isSync = SyncManager.getInstance().isSync();
            if (!isSync && realData != null) {
                int val_step = realData.getStep(); //步数
                // Goal percentage uses integer division: 4321 steps against a target of 10000
                // gives 432100 / 10000 = 43. A target step count of zero throws
                // ArithmeticException.
                int val_target = realData.getStep() * 100 / DataManager.getTargetConfig().getStep();
                float val_km = m2KmAnt(realData.getDistance()); // 公里数
                float val_miles = m2Miles(realData.getDistance()); // 英里数
                int val_kali = realData.getCalories(); // 卡路里

                // Today's stored entry is read only for its details string, which is passed back
                // unchanged to saveStepData. When there is no entry, the detail stays empty.
                StepEntity mStepEntity = DbHelper.from(StepImpl.class).queryByTime(TimeUtil.getTodayTimestamp());
                String detail = "";
                if (null != mStepEntity) {
                    detail = mStepEntity.getDetails();
                }
                SyncManager.getInstance().saveStepData(val_step, realData.getDistance(), val_km,
                        val_miles, val_kali, TimeUtil.getTodayTimestamp(), detail);
                // The distance sent is kilometres or miles depending on DataManager.isMetric, and
                // the date uses the yyyy/MM/dd pattern.
                com.valneza.steren.sdk.callback.RealDataCallBack.onSyncStep(0, String.valueOf(val_step), String.valueOf(val_target), (DataManager.isMetric() ? String.valueOf(val_km) : String.valueOf(val_miles)), String.valueOf(val_kali), TimeUtil.getFormatTime(0, "yyyy/MM/dd"));

            }
        }
    };

    final String pattern = "yyyy/MM/dd"; // 日期格式：年/月/日

    /*
     * 蚂蚁米转千米，边界取一位小数
     * */
    private float m2KmAnt(int distance) {
        float mKm;
        // distance / 100 is integer division, so digits past the first decimal are cut off, not
        // rounded: 1987 m gives 19 / 10.0 = 1.9 km.
        double j = Math.floor(distance / 100) / 10.0; //保留一位小数，不带四舍五入

        mKm = Float.parseFloat(StringUtil.format("%.1f", j));
        return mKm;
    }

    /*
     * 蚂蚁米转英里，边界取一位小数
     * */
    private float m2Miles(int distance) {
        float mMiles;
        // Converts to yards and truncates to int, so 1000 m becomes 1090 yards.
        int i = (int) (m2Yds(distance));
        if (i < 1760) {
            // Below one mile, tenths come from i / 176, and a small extra comes from the remainder
            // divided by 18 and then by 100. For 1090 yards: 6 / 10.0 + 34 / 18 / 100.0 = 0.6 +
            // 0.01 = 0.61.
            mMiles = (float) ((float) (i / 176 / 10.0) + i % 176 / 18 / 100.0);
        } else {
            // From one mile up, the value is scaled to tenths and truncated: 2000 yards gives k =
            // 11, so 1 + 0.1 = 1.1 miles.
            int k = (int) (i / 1760.0 * 10.0);
            mMiles = (float) ((k / 10) + ((k % 10) / 10.0));
        }
        // Drops anything past the first decimal, so the 0.61 example becomes 0.6 before
        // formatting.
        double j = Math.floor(mMiles * 10) / 10;

        mMiles = Float.parseFloat(StringUtil.format("%.1f", j));

        return mMiles;
    }

    private float m2Yds(int distance) {
        // Uses 1.09 yards per metre. The multiplication is done in int before the float division,
        // so 1000 m gives 109000 / 100.0F = 1090.0.
        return distance * 109 / 100.0F;
    }

}
