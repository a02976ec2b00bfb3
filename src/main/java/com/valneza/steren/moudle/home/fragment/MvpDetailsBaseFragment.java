/*
 * Shared base for detail pages that combine a date tab strip, a bar chart and a value row, all
 * driven by a presenter. initDatas passes the page type (read from the fragment arguments under
 * "pageType") and the resources to the presenter, then labels the info button. initEvents wires
 * chart selections and tab events into the presenter. Every tab event runs the same fixed
 * sequence: step or switch the range, update prev/next visibility, refresh the date, then reload
 * the page data. The presenter reports back through the view methods, each of which posts its work
 * onto the UI thread.
 */
package com.valneza.steren.moudle.home.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpBaseFragment;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.calendar.CalendarAdapter;
import com.valneza.steren.calendar.calendar.CalendarView;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DataItemLayout;
import com.valneza.steren.component.DateTabLayout;
import com.valneza.steren.moudle.home.activity.DetailsActivity;
import com.valneza.steren.moudle.home.activity.KnowActivity;
import com.valneza.steren.moudle.home.presenter.BaseDetailsPresenter;
import com.valneza.steren.moudle.home.view.BaseDetailsView;
import com.valneza.steren.moudle.home.view.ICalendarView;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * T is the chart entity type; V and P are bound to the same T, so presenter callbacks land in this
 * class's BaseDetailsView and ICalendarView implementations.
 */
abstract class MvpDetailsBaseFragment<T, V extends BaseDetailsView<T>, P extends BaseDetailsPresenter<T, V>> extends MvpBaseFragment<V, P> implements BaseDetailsView<T>, ICalendarView {
    @BindView(R.id.iv_know)
    TextView ivKnow;
    @BindView(R.id.sil_date)
    DataItemLayout mDataItemLayout;
    @BindView(R.id.date_tab)
    DateTabLayout mDateTabLayout;
    @BindView(R.id.bar_chart)
    CustomBarLayout barChart;
    /**
     * Calendar dialog, built on the first showCalendarView call and reused afterwards, so later
     * calls only refresh its adapter.
     */
    private Dialog mDialog = null;

    // Maps the page type to its entry in R.array.ar_know_title
    protected String getKnowTitle(int type) {
        // Types not listed in the switch, such as 10 or any negative value, fall through and
        // return this empty text.
        String text = "";
        String[] stringArr = getResources().getStringArray(R.array.ar_know_title);
        // Indices are not positional after type 1: types 2 and 3 share index 2, type 6 reads index
        // 8 and type 11 reads index 5; e.g. type 4 yields stringArr[3]. The array needs at least
        // ten entries, or types 6 and 9 throw ArrayIndexOutOfBoundsException.
        switch (type) {
            case 0:
                text = stringArr[0];
                break;
            case 1:
                text = stringArr[1];
                break;
            case 2:
            case 3:
                text = stringArr[2];
                break;
            case 4:
                text = stringArr[3];
                break;
            case 5:
                text = stringArr[4];
                break;
            case 6:
                text = stringArr[8];
                break;
            case 7:
                text = stringArr[6];
                break;
            case 8:
                text = stringArr[7];
                break;
            case 9:
                text = stringArr[9];
                break;
            case 11:
                text = stringArr[5];
                break;
        }
        return text;
    }

    @Override
    protected void initDatas() {
        // The presenter is initialized with the page type before anything else; the measurement
        // subclass calls super first, so this step stays first there too.
        mPresenter.init(getPageType(), getResources());
        UiUtil.setText(ivKnow, getKnowTitle(getPageType()));
    }

    /**
     * Loading is driven by initDatas and the tab callbacks, so visibility changes trigger nothing
     * here.
     */
    @Override
    protected void lazyLoadData(boolean isVisibleToUser) {

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // A chart selection only updates the title through the presenter, with Chinese or
        // non-Chinese text chosen by the app locale; the scrolling callback is ignored.
        barChart.setCallBack(new CustomBarLayout.CallBack() {
            @Override
            public void onScrollingEnabled(boolean disableScrolling) {

            }

            @Override
            public void onResult(CustomBarLayout.DataModel dataModel) {
                mPresenter.setTitleData(AppUtil.isZh(getApplicationContext()), getResources(), dataModel);
            }
        });
        // PREV and NEXT move the current range. Any other event type, e.g. DAY, is a range choice:
        // the presenter stores it, and changeItemType adjusts the views.
        mDateTabLayout.setICallBack(type -> {
            switch (type) {
                case PREV:
                    mPresenter.setPrev();
                    break;
                case NEXT:
                    mPresenter.setNext();
                    break;
                default:
                    mPresenter.setItemType(type);
                    changeItemType(type);
                    break;
            }
            // These three refreshes run after every tab event, in this order, so arrow visibility
            // and the date label match the new position before the page data is reloaded.
            mPresenter.setVisibleOrGonePrevAndNext();
            mPresenter.setDate(getResources());
            mPresenter.setPageData(getResources());
        });
    }

    /**
     * Subclasses override this to show or hide their own views; the calendar icon is shown only
     * for the DAY range.
     */
    protected void changeItemType(DateTabLayout.EventType type) {
        setCalendarIconVisible(type == DateTabLayout.EventType.DAY);
    }

    @OnClick({R.id.iv_know})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_know:
                // Opens KnowActivity with the same pageType value this fragment was created with.
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", getPageType());
                toTargetActivity(map, KnowActivity.class);
                break;
        }
    }

    @Override
    public void setVisibleOrGonePrevAndNext(boolean isVisiblePrev, boolean isVisibleNext) {
        // Posted to the UI thread because the presenter calls this and it touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDateTabLayout.setVisiblePrev(isVisiblePrev);
                mDateTabLayout.setVisibleNext(isVisibleNext);
            }
        });
    }

    @Override
    public void setDate(String date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDateTabLayout.setDate(date);
            }
        });
    }

    @Override
    public void setValue(CharSequence value1, CharSequence value2) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDataItemLayout.setValue(value1, value2);
            }
        });
    }

    @Override
    public void setDefSelect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Puts the tab strip back to DAY as the selected range.
                mDateTabLayout.resetSelectedState(DateTabLayout.EventType.DAY);
            }
        });
    }

    protected int getPageType() {
        // Throws NullPointerException if the fragment has no arguments; if the key is missing,
        // getInt returns 0.
        return getArguments().getInt("pageType");
    }

    @Override
    public void setCalendarIconVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        // Only DetailsActivity hosts the calendar icon; in any other host activity, or when
        // detached, this does nothing.
        if (activity != null && activity instanceof DetailsActivity) {
            ((DetailsActivity) activity).showRightIcon(visible);
        }
    }

    @Override
    public void showCalendarView() {
        CalendarView mCalendarView;
        // The first call builds the dialog from the presenter's chosen date and its data days;
        // later calls reuse it and push fresh values into its adapter before showing.
        if (this.mDialog == null) {
            this.mDialog = DialogUtil.showDetailsCalendarDialog(getActivity(), getString(R.string.public_cancel), getString(R.string.public_calendar_backToday), mPresenter.getCurrentChooseTime(), mPresenter.getDataTime(), new CalendarAdapter.CallBack() {
                @Override
                public void onDayViewClick(CalendarDate calendarDate, View v) {
                    // Future days are ignored and the dialog stays open.
                    if (calendarDate.isFutureDate()) {
                        return;
                    }
                    mPresenter.setDayPageData(getResources(), calendarDate);
                    // Closes the dialog 200 ms after a tapped day. With a null view, the day's
                    // data still loads but the dialog stays open.
                    if (v != null) {
                        CommonUtil.postDelayed(() -> mDialog.dismiss(), 200);
                    }
                }
            });
            mCalendarView = mDialog.findViewById(R.id.vw_calendar);
        } else {
            mCalendarView = mDialog.findViewById(R.id.vw_calendar);
            mCalendarView.getCalendarAdapter().setDataTimeList(mPresenter.getDataTime());
            mCalendarView.getCalendarAdapter().setChooseDate(mPresenter.getCurrentChooseTime());
            mCalendarView.getCalendarAdapter().notifyDataSetChanged();
        }
        // The week header language is reapplied on every show, so a locale change between openings
        // is picked up.
        mCalendarView.setWeekLanguage(AppUtil.isZh(getActivity()));
        mDialog.show();
    }
}
