/*
 * Loads the stored sport records for the view's current sport type inside a thread-pool task and
 * shows only the first one. Time is shown when isRDDevice() is false and the type needs no map;
 * otherwise the distance, floored to two decimals, is shown with "0" as the count. With no
 * records, zero is shown in whichever form applies.
 */
package com.valneza.steren.moudle.sport.presenter;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.MultipleSportEntity;
import com.valneza.steren.db.greendao.impls.MultipleSportImpl;
import com.valneza.steren.moudle.sport.view.ISportView;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.UnitChangeUtil;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.math.BigDecimal;
import java.util.List;

public class SportPresenter extends BasePresenter<ISportView> implements ISportPresenter {
    private static final long MAX_TIME = 30 * 1000L;
    private long mLastTime;

    @Override
    public void lazyLoadData() {
        reloadDistanceAndCount();
    }

    @Override
    public void reloadDistanceAndCount() {
        GlobalThreadPools.getInstance().execute(() -> {
            // The view setters below are called from inside this pool task.
            if (!isViewAttached()) {
                return;
            }
            MultipleSportImpl multipleSportImpl = DbHelper.from(MultipleSportImpl.class);
            List<MultipleSportEntity> multipleSportList = multipleSportImpl.getByDistance(getView().getCurrentSportType());
            boolean isShowTime;//是否显示时间
            // Both conditions must be false for the duration to be shown instead of the distance.
            if (isRDDevice() || SportItemUtils.isSportNeedMap(getView().getCurrentSportType())) {
                isShowTime = false;
            } else {
                isShowTime = true;
            }
            if (multipleSportList == null || multipleSportList.isEmpty()) {
                if (isShowTime) {
                    getView().setSportTime(0);
                }else{
                    getView().setDistanceAndCount("0.00", "0");
                }

                return;
            }
            // Only this first entry of the returned list is displayed.
            MultipleSportEntity multipleSportEntity = multipleSportList.get(0);


            float sportDistance = UnitChangeUtil.getDistance(multipleSportEntity.getSportDistance());//运动距离
            // Building the BigDecimal from the float's string keeps its printed digits.
            // ROUND_FLOOR then truncates, so 3.4567 becomes 3.45.
            float distance = new BigDecimal(String.valueOf(sportDistance)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
            if (isShowTime) {
                int sportTime = multipleSportEntity.getSportTime();//运动时长
                getView().setSportTime(sportTime);
            } else {
                // The count passed here is always "0".
                getView().setDistanceAndCount(StringUtil.format("%.2f", distance), "0");
            }

        });
    }
}
