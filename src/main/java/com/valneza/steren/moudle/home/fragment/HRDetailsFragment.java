/*
 * Shows heart-rate details on top of the shared measure-details base fragment. The presenter
 * pushes chart data and mode switches back through the HRDetailsView methods, and each of these
 * posts its view changes to the UI thread. A second bar chart reports the bar the user picks, and
 * the presenter turns that into title data. A footer label switches between a full list and a
 * short list by flipping isAll and asking the presenter to rebuild the page data. Page type 2 puts
 * the screen into 24-hour mode, which hides the manual measurement controls.
 */
package com.valneza.steren.moudle.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.bean.page.HRItemEntity;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.moudle.home.presenter.HRDetailsPresenter;
import com.valneza.steren.moudle.home.view.HRDetailsView;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.List;

public class HRDetailsFragment extends MvpDetailsMeasureBaseFragment<HRItemEntity, HRDetailsView, HRDetailsPresenter> implements HRDetailsView {
    private static final String KEY_TYPE = "key_type";
    @BindView(R.id.bar_chart_single)
    CustomBarLayout barChartSingle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_sum)
    View viewSum;
    @BindView(R.id.view_second)
    View viewSecond;
    /**
     * Not bound by annotation. It lives inside the footer layout inflated in initViews, so it
     * stays null until initViews runs, and both the footer text and its click listener depend on
     * that.
     */
    TextView tvFooter;

    private View footerView;
    private boolean isAll;
    private boolean is24HourHR = false;


    /**
     * Stores the page type in the fragment arguments under KEY_TYPE, so the type survives when the
     * system recreates the fragment.
     */
    public static HRDetailsFragment getInstance(int type) {
        HRDetailsFragment fragment = new HRDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_hr;
    }

    @Override
    protected HRDetailsPresenter createPresenter() {
        return new HRDetailsPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflated against recyclerView only to get its layout parameters. attachToRoot is false,
        // so the footer is not added to the list here.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_footer, recyclerView, false);
        tvFooter = footerView.findViewById(R.id.tv_footer);
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        setFooterText();
        // In 24-hour mode the measure button is hidden from the start.
        if (is24HourHR()) {
            UiUtil.setVisibility(tvMeasure, false);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each click flips isAll, for example from false to true, which switches the label to the
        // show-five string. It then asks the presenter to rebuild the page data.
        tvFooter.setOnClickListener(v -> {
            isAll = !isAll;
            setFooterText();
            mPresenter.setPageData(getResources());
        });
        barChartSingle.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onScrollingEnabled(boolean isEnable) {
            }

            @Override
            public void onResult(CustomBarLayout.DataModel model) {
                // Forwards the bar the user selected, along with whether the app language is
                // Chinese, so the presenter can build the title text for that bar.
                mPresenter.setSingleTitleData(AppUtil.isZh(getApplicationContext()), getResources(), model);
            }
        });
    }


    /**
     * The presenter calls this, so the chart update is posted to the UI thread and can be called
     * from any thread. The entity and labels are final so the posted Runnable can capture them.
     */
    @Override
    public void setBarData(final HRItemEntity itemEntity, final List<String> labels) {
        // 刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barChart.setData(255, 0, 2, itemEntity.getModels(), labels);
            }
        });
    }

    @Override
    public void setSingleBarData(final HRItemEntity itemEntity, final List<String> labels) {
        // 刷新UI
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                barChartSingle.setData(255, 0, 3, itemEntity.getModels(), labels);
            }
        });
    }

    @Override
    public void setSingleHR() {
        // 刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtil.setVisibility(viewSecond, true);
                UiUtil.setVisibility(tvMeasure, true);
            }
        });
    }

    @Override
    protected void changeItemType(DateTabLayout.EventType eventType) {
        super.changeItemType(eventType);
        // Re-hides the manual record layout and the second list after the base class has handled
        // the tab change, so 24-hour mode keeps them hidden.
        if (is24HourHR()) {
            UiUtil.setVisibility(layoutManualMeasureRecord, false);
            UiUtil.setVisibility(recyclerView2, false);
        }
    }

    /**
     * Switches the layout to 24-hour mode. It shows the top section and hides the measure button,
     * the manual record layout and the second list.
     */
    @Override
    public void set24HourHR() {
        // 刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtil.setVisibility(viewTop, true);
                UiUtil.setVisibility(tvMeasure, false);
                UiUtil.setVisibility(layoutManualMeasureRecord, false);
                UiUtil.setVisibility(recyclerView2, false);
            }
        });
    }

    @Override
    public void setFooterText() {
        // 刷新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While isAll is false the label offers to show all; once it is true the label
                // offers to go back to five.
                UiUtil.setText(tvFooter, !isAll ? R.string.homePage_detail_show_all : R.string.homePage_detail_show_five);
            }
        });
    }

    @Override
    public boolean is24HourHR() {
        // True only when the page type is 2. initDatas and changeItemType read it to decide
        // whether to hide the manual measurement views.
        return getPageType() == 2;
    }


    /**
     * These overrides give the base class the heart-rate icon, description and text arrays, the
     * small type icon and the measure button background.
     */
    @Override
    protected int getImageArrayId() {
        return R.array.arr_icon_hr;
    }

    @Override
    protected int getDescArrayId() {
        return R.array.arr_desc_hr;
    }

    @Override
    protected int getTypeImageResource() {
        return R.mipmap.icon_hr_small;
    }

    @Override
    protected int getTextArrayId() {
        return R.array.arr_text_hr;
    }


    @Override
    protected int getButtonBgId() {
        return R.drawable.bg_hr_details_measure;
    }
}
