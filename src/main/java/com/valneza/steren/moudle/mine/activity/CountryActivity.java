/*
 * Lets the user pick a country from a letter-indexed list and returns the chosen English name as
 * the screen's result. The incoming "countryEn" extra is turned into a preselected row, the
 * adapter is filled once from CountryManager, and each tap on a country row updates both countryEn
 * and the adapter's highlighted row. The side letter index and the list follow each other:
 * touching a letter scrolls the list to that letter's first row, and scrolling moves the index
 * highlight to the letter of the first visible row.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity;
import com.valneza.steren.bean.CountryContent;
import com.valneza.steren.bean.ICountry;
import com.valneza.steren.component.LetterIndexView;
import com.valneza.steren.manager.CountryManager;
import com.valneza.steren.moudle.mine.adapter.CountryAdapter;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家选择界面
 */
public class CountryActivity extends TitleActivity {
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.liview)
    LetterIndexView liView;

    private CountryAdapter adapter;
    /**
     * Starts empty, then takes the intent extra and later each tapped country; the save action
     * returns whatever it holds at that moment.
     */
    private String countryEn = "";
    private int position;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_country;
    }

    @Override
    protected void initDatas() {
        countryEn = getIntent().getStringExtra("countryEn");
        // The position is worked out from the incoming name so the adapter can highlight that row
        // before any data is loaded.
        position = CountryManager.getPositonByCountryName(getApplicationContext(), countryEn);
        // The adapter starts with an empty list; setData fills it afterwards.
        adapter = new CountryAdapter(new ArrayList<>(), getApplicationContext(), position);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ICountry o = (ICountry) parent.getItemAtPosition(position);
                // Rows that are not CountryContent are ignored, so tapping them changes neither
                // the highlight nor the returned name.
                if (o instanceof CountryContent) {
                    countryEn = ((CountryContent) o).getEn();
                    adapter.setSelectItem(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        setData();

        liView.setUpdateListView(new LetterIndexView.UpdateListView() {
            @Override
            public void updateListView(String c) {
                // Maps the touched letter to a row index in the adapter's current data.
                int sect = CountryManager.getPositionByChar(adapter.getDatas(), c);
                recyclerView.setSelection(sect);
            }
        });
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                String c = CountryManager.getCharByPosition(CountryActivity.this.getResources(), adapter.getDatas(), firstVisibleItem);
                int position = liView.getPosition(c);
                // onScroll fires many times during one scroll, so the index is only updated when
                // the letter under the first visible row actually changes.
                if (position == liView.getChoosedPosition()) {
                    return;
                }
                LogUtil.i("c = " + c + ",position = " + position + ",firstVisibleItem = " + firstVisibleItem);
                liView.setPosition(position);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // If the user never tapped a row, the name passed in is returned unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("countryEn", countryEn);
        setResult(map);
    }

    private void setData() {
        List<ICountry> datas = CountryManager.getCountryList(getApplicationContext());
        // A null or empty list leaves the adapter empty and the list unscrolled.
        if (datas != null && datas.size() > 0) {
            CommonUtil.runOnMainThread(() -> {
                // Puts the preselected row a third of the screen height below the top; on a
                // 1920-pixel-high screen the offset is 640.
                recyclerView.setSelectionFromTop(adapter.getSelectItem(), ScreenUtil.getScreenHeight(getApplicationContext()) / 3);
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            });
        }
    }
}
