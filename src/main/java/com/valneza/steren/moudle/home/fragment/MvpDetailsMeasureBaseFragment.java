/*
 * Adds a measurement section to the detail base. It has a non-scrolling two-column grid of
 * presenter items, a list of description rows built from three parallel resource arrays, a measure
 * button and a latest-record row. Subclasses supply the type icon, the button background and the
 * three array ids. initDatas fills the list that adapter2 already holds and then notifies it, so
 * it depends on initViews having created adapter2. The description list and the record row are
 * shown only for the DAY range. The grid and the record row change only when the presenter calls
 * updateAdapter or setData.
 */
package com.valneza.steren.moudle.home.fragment;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.bean.DataItemEntity;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.component.GridDecoration;
import com.valneza.steren.moudle.home.activity.TodayDataActivity;
import com.valneza.steren.moudle.home.adapter.DataItemAdapter;
import com.valneza.steren.moudle.home.adapter.DetailsAdapter;
import com.valneza.steren.moudle.home.presenter.DetailsMeasureBasePresenter;
import com.valneza.steren.moudle.home.view.BaseMeasureView;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class MvpDetailsMeasureBaseFragment<T, V extends BaseMeasureView<T>, P extends DetailsMeasureBasePresenter<T, V>> extends MvpDetailsBaseFragment<T, V, P> implements BaseMeasureView<T> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    @BindView(R.id.tv_manual_measure_record_date)
    TextView tvDate;
    @BindView(R.id.tv_manual_measure_record_data)
    TextView tvData;
    @BindView(R.id.iv_manual_measure_record_date_status)
    ImageView ivStatus;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.layout_manual_measure_record)
    View layoutManualMeasureRecord;

    DetailsAdapter adapter;
    DataItemAdapter adapter2;
    /**
     * Shared with adapter2 by reference, so rows appended in initDatas show up after the notify.
     * The list is never cleared, so entries accumulate across initDatas calls.
     */
    private List<DataItemEntity> dataItemEntities = new ArrayList<>();

    @Override
    protected void initViews() {
        UiUtil.setImageResource(ivType, getTypeImageResource());
        // Vertical scrolling is disabled on the grid, so it lays out every cell rather than
        // scrolling inside itself.
        GridLayoutManager gridManager = new GridLayoutManager(getApplicationContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridManager);
        int dividerColor = getResources().getColor(R.color.color_FFFFFF);
        // Offsets are chosen by position parity, which with one span per item means column. Even
        // positions set sides 2 and 3; odd positions set sides 0 and 3. E.g. position 5 gives 5 %
        // 2 = 1, so sides[0] and sides[3]. What each index means is decided by GridDecoration.
        recyclerView.addItemDecoration(new GridDecoration(getActivity(), 15, dividerColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] sides = new boolean[4];
                switch (position % 2) {
                    case 0:
                        sides[2] = true;
                        sides[3] = true;
                        break;
                    case 1:
                        sides[0] = true;
                        sides[3] = true;
                        break;
                    default:
                        break;
                }
                return sides;
            }
        });

        // The grid starts with the presenter's current list; updateAdapter later replaces it.
        adapter = new DetailsAdapter(mPresenter.getMultiItemEntities());
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView2.setLayoutManager(layoutManager);
        adapter2 = new DataItemAdapter(dataItemEntities);
        recyclerView2.setAdapter(adapter2);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        String[] textArray = getResources().getStringArray(getTextArrayId());
        String[] descArray = getResources().getStringArray(getDescArrayId());
        TypedArray iconArray = getResources().obtainTypedArray(getImageArrayId());
        // descArray and iconArray are read at every index of textArray, so both need at least as
        // many entries. An icon entry that is not a resource reference gives type 0.
        for (int i = 0; i < textArray.length; i++) {
            DataItemEntity entity = new DataItemEntity();
            entity.setType(iconArray.getResourceId(i, 0));
            entity.setText(textArray[i]);
            entity.setDesc(descArray[i]);
            dataItemEntities.add(entity);
        }
        // The TypedArray is recycled only after all ids have been read, since it cannot be used
        // after recycle.
        iconArray.recycle();
        // A return of -1 skips both the button styling and the isANTDevice visibility rule,
        // leaving the layout's defaults.
        if (getButtonBgId() != -1) {
            tvMeasure.setBackgroundResource(getButtonBgId());
            UiUtil.setVisibility(tvMeasure, isANTDevice());
        }
        adapter2.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_measure, R.id.layout_manual_measure_record})
    public void OnClickEventMeasure(View view) {
        switch (view.getId()) {
            case R.id.tv_measure:
                mPresenter.measure();
                break;
            case R.id.layout_manual_measure_record:
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", getPageType());
                // Opens TodayDataActivity for the same page type.
                toTargetActivity(map, TodayDataActivity.class);
                break;
        }
    }

    @Override
    protected void changeItemType(DateTabLayout.EventType type) {
        // super runs first so the calendar icon still follows the range.
        super.changeItemType(type);
        switch (type) {
            case DAY:
                UiUtil.setVisibility(recyclerView2, true);
                UiUtil.setVisibility(layoutManualMeasureRecord, true);
                break;
            default:
                UiUtil.setVisibility(recyclerView2, false);
                UiUtil.setVisibility(layoutManualMeasureRecord, false);
                break;
        }
    }

    @Override
    public void setDeviceUnconnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            }
        });
    }

    @Override
    public void updateMeasureUi(boolean isMeasuring) {
        // Unlike the other callbacks, this touches views directly, so callers must already be on
        // the UI thread.
        UiUtil.setText(tvMeasure, isMeasuring ? R.string.public_tip_inMeasurement : R.string.homePage_detail_startMeasurement);
        if (isMeasuring) {
            ToastUtil.show(getApplicationContext(), R.string.public_in_measuring);
        }
    }

    @Override
    public void setVisibleSingleTest(boolean isSupportSingleTest) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtil.setVisibility(tvMeasure, isSupportSingleTest);
            }
        });
    }

    @Override
    public void updateAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Swaps in the presenter's current list and redraws every cell.
                adapter.setNewInstance(mPresenter.getMultiItemEntities());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setData(String date, String data, int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is set on the record views' parent, so date, value and status icon
                // hide together. When both strings are empty, the old values stay in place but are
                // hidden.
                ViewGroup parent = (ViewGroup) tvDate.getParent();
                if (TextUtils.isEmpty(date) && TextUtils.isEmpty(data)) {
                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                } else {
                    if (parent != null) {
                        parent.setVisibility(View.VISIBLE);
                    }
                    UiUtil.setText(tvDate, date);
                    UiUtil.setText(tvData, data);
                    UiUtil.setImageResource(ivStatus, status);
                }
            }
        });
    }

    /**
     * Icon shown in the header type image.
     */
    protected abstract int getTypeImageResource();

    /**
     * Return -1 for no measure button styling.
     */
    protected abstract int getButtonBgId();

    /**
     * This array's length sets the row count of the description list.
     */
    protected abstract int getTextArrayId();

    protected abstract int getDescArrayId();

    protected abstract int getImageArrayId();
}
