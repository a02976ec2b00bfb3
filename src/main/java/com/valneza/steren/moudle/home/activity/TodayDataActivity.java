/*
 * Lists today's stored measurement records for one kind of measurement, with the kind chosen by
 * the "pageType" intent extra. initViews attaches TodayDataAdapter to the shared data list.
 * initDatas uses that adapter, so initViews has to run first. initDatas puts a title entry at the
 * head of the list, then initPageType appends one TodayDataValue for each record from the matching
 * data manager's DAY query. Each record gets an HH:mm time string and a per-kind item type code,
 * and the page title shows how many records there are.
 */
package com.valneza.steren.moudle.home.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.TodayDataTitle;
import com.valneza.steren.bean.TodayDataValue;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.db.greendao.entity.BloodOxygenEntity;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.BloodSugarEntity;
import com.valneza.steren.db.greendao.entity.BodyTemperatureEntity;
import com.valneza.steren.db.greendao.entity.EcgEntity;
import com.valneza.steren.db.greendao.entity.HeartRateEntity;
import com.valneza.steren.db.greendao.entity.PressureEntity;
import com.valneza.steren.db.manager.BloodOxygenDataManager;
import com.valneza.steren.db.manager.BloodPressureDataManager;
import com.valneza.steren.db.manager.BloodSugarDataManager;
import com.valneza.steren.db.manager.BodyTemperatureDataManager;
import com.valneza.steren.db.manager.DataManagerHelper;
import com.valneza.steren.db.manager.EcgDataManager;
import com.valneza.steren.db.manager.HrSingleDataManager;
import com.valneza.steren.db.manager.PressureDataManager;
import com.valneza.steren.moudle.home.adapter.TodayDataAdapter;
import com.valneza.steren.util.StringUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodayDataActivity extends LeftTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter receives this same list instance, so entries added here are what the
     * RecyclerView shows.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private TodayDataAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_today_data;
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new TodayDataAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    // Page types: 3 single heart rate, 4 blood pressure, 5 blood oxygen, 6 blood sugar,
    // 7 stress, 8 ECG, 9 body temperature
    private void initPageType(int type) {
        // An unknown type, including the default 0, goes to the default branch and adds nothing,
        // so only the title entry remains and the title count becomes 0.
        switch (type) {
            case 4:
                data.addAll(initBpData());
                break;
            case 6:
                data.addAll(initBsData());
                break;
            case 5:
                data.addAll(initBoData());
                break;
            case 8:
                data.addAll(initEcgData());
                break;
            case 3:
                data.addAll(initSingleHrData());
                break;
            case 7:
                data.addAll(initPressureData());
                break;
            case 9:
                data.addAll(initBodyTempData());
                break;
            default:
                break;
        }
    }

    private List<TodayDataValue> initBodyTempData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        // The query uses EventType.DAY with four zero arguments, and the loop below turns every
        // entity it returns into one list item in the order the query returns them.
        List<BodyTemperatureEntity> bodyTemperatureEntities = DataManagerHelper.from(BodyTemperatureDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        // One Calendar in the device's default time zone is reused for every record, and
        // setTimeInMillis fully resets it on each pass.
        Calendar calendar = Calendar.getInstance();
        for (BodyTemperatureEntity bodyTemperatureEntity : bodyTemperatureEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            // Timestamps are in seconds. The 1000L makes the product a long, so a value such as
            // 1,700,000,000 seconds does not overflow int when it is converted to milliseconds.
            calendar.setTimeInMillis(bodyTemperatureEntity.getTimeStamp() * 1000L);
            // The %02d patterns zero-pad both fields, so 9 hours and 5 minutes becomes "09:05". In
            // a UTC time zone, a timestamp of 3661 gives "01:01".
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            // This is the item type code passed to the adapter. Each kind uses its own code:
            // stress 0, ECG 1, blood sugar 2, body temperature 3, blood pressure 4, blood oxygen 5
            // and heart rate 6.
            todayDataValue.setType(3);
            todayDataValue.setValue(bodyTemperatureEntity.getValue());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initBsData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<BloodSugarEntity> bloodSugarEntities = DataManagerHelper.from(BloodSugarDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (BloodSugarEntity bloodSugarEntity : bloodSugarEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(bloodSugarEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(2);
            todayDataValue.setValue(bloodSugarEntity.getValue());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initBpData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<BloodPressureEntity> bloodPressureEntities = DataManagerHelper.from(BloodPressureDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (BloodPressureEntity bloodPressureEntity : bloodPressureEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(bloodPressureEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(4);
            // Blood pressure stores the whole entity as its value, whereas the other kinds store a
            // single reading.
            todayDataValue.setValue(bloodPressureEntity);
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initSingleHrData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<HeartRateEntity> heartRateEntities = DataManagerHelper.from(HrSingleDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (HeartRateEntity heartRateEntity : heartRateEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(heartRateEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(6);
            // For single heart-rate records the maximum is the value shown.
            todayDataValue.setValue(heartRateEntity.getMax());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initBoData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<BloodOxygenEntity> bloodOxygenEntities = DataManagerHelper.from(BloodOxygenDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (BloodOxygenEntity bloodOxygenEntity : bloodOxygenEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(bloodOxygenEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(5);
            todayDataValue.setValue(bloodOxygenEntity.getValue());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initEcgData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<EcgEntity> ecgEntityList = DataManagerHelper.from(EcgDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (EcgEntity ecgEntity : ecgEntityList) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(ecgEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(1);
            todayDataValue.setValue(ecgEntity.getValue());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }

    private List<TodayDataValue> initPressureData() {
        List<TodayDataValue> todayDataValues = new ArrayList<>();
        List<PressureEntity> pressureEntities = DataManagerHelper.from(PressureDataManager.class).getListData(DateTabLayout.EventType.DAY, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        for (PressureEntity pressureEntity : pressureEntities) {
            TodayDataValue todayDataValue = new TodayDataValue<>();
            calendar.setTimeInMillis(pressureEntity.getTimeStamp() * 1000L);
            todayDataValue.setDate(
                StringUtil.format(
                    "%02d:%02d",
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            );
            todayDataValue.setType(0);
            todayDataValue.setValue(pressureEntity.getValue());
            todayDataValues.add(todayDataValue);
        }
        return todayDataValues;
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        TodayDataTitle todayDataTitle=new TodayDataTitle();
        // The title entry is added before any records, so it stays at index 0 ahead of them.
        data.add(todayDataTitle);
        adapter.notifyDataSetChanged();
        Intent intent = getIntent();
        // A missing extra yields 0, which initPageType treats as an unknown type.
        int pageType = intent.getIntExtra("pageType", 0);
        initPageType(pageType);
        // the title entry is not counted
        int size=data.size()-1;
        setTextTitle(StringUtil.format(
            getString(R.string.homePage_detail_measurementRecord_todayData)+"(%d)",
            size
        ));
    }
}
