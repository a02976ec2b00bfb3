/*
 * Shows an explanatory list for one measurement type chosen by the "pageType" intent extra, which
 * defaults to 0. getTypes and getDescs pick two parallel string arrays for that type, and getData
 * interleaves them so that each heading (item type 1) is followed by its description (item type 2)
 * for KnowAdapter. The title is picked separately from R.array.ar_know_title through its own index
 * table, which does not follow pageType one to one.
 */
package com.valneza.steren.moudle.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.moudle.home.adapter.KnowAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowActivity extends LeftTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private KnowAdapter adapter;

    @Override
    protected void initDatas() {
        int pageType = getIntent().getIntExtra("pageType", 0);
        adapter = new KnowAdapter(getData(pageType));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        String textTitle = null;
        String[] stringArray = getResources().getStringArray(R.array.ar_know_title);
        // The mapping from pageType to title index is not the identity: 4 uses 3, 5 uses 4, 6 uses
        // 8, 7 uses 6, 8 uses 7, 11 uses 5, and 2 and 3 share index 2. For example, pageType 6
        // reads stringArray[8]. An unlisted pageType gives an empty title.
        switch (pageType) {
            default:
                textTitle = "";
                break;
            case 0:
                textTitle = stringArray[0];
                break;
            case 1:
                textTitle = stringArray[1];
                break;
            case 2:
            case 3:
                textTitle = stringArray[2];
                break;
            case 4:
                textTitle = stringArray[3];
                break;
            case 5:
                textTitle = stringArray[4];
                break;
            case 6:
                textTitle = stringArray[8];
                break;
            case 7:
                textTitle = stringArray[6];
                break;
            case 8:
                textTitle = stringArray[7];
                break;
            case 11:
                textTitle = stringArray[5];
                break;
            case 9:
                textTitle = stringArray[9];
                break;
        }
        titleLayout.setTextTitle(textTitle);
    }

    /**
     * Loops over types and takes the description with the same index. For example, three headings
     * give six items: type0, desc0, type1, desc1, type2, desc2. descs must have at least as many
     * entries as types, and any extra descriptions are ignored.
     */
    private List<QuickMultipleEntity> getData(int pageType) {
        List<QuickMultipleEntity> data = new ArrayList<>();
        String[] types = getTypes(pageType);
        String[] descs = getDescs(pageType);
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            data.add(new QuickMultipleEntity(1, type));
            String desc = descs[i];
            data.add(new QuickMultipleEntity(2, desc));
        }
        return data;
    }

    /**
     * Types 2 and 3 share the heart-rate headings. Any value not listed here, including 10,
     * returns null.
     */
    private String[] getTypes(int pageType) {
        switch (pageType) {
            default:
                return null;
            case 0:
                return getResources().getStringArray(R.array.ar_know_type_step);
            case 1:
                return getResources().getStringArray(R.array.ar_know_type_sleep);
            case 2:
            case 3:
                return getResources().getStringArray(R.array.ar_know_type_hr);
            case 4:
                return getResources().getStringArray(R.array.ar_know_type_bp);
            case 5:
                return getResources().getStringArray(R.array.ar_know_type_bo);
            case 6:
                return getResources().getStringArray(R.array.ar_know_type_blood_sugar);
            case 7:
                return getResources().getStringArray(R.array.ar_know_type_pressure);
            case 8:
                return getResources().getStringArray(R.array.ar_know_type_ecg);
            case 11:
                return getResources().getStringArray(R.array.arr_know_type_physiological);
            case 9:
                return getResources().getStringArray(R.array.ar_know_type_body_temperature);
        }
    }

    /**
     * Follows getTypes case for case, so the headings and descriptions come from arrays that
     * belong together and line up by index.
     */
    private String[] getDescs(int pageType) {
        switch (pageType) {
            default:
                return null;
            case 0:
                return getResources().getStringArray(R.array.ar_know_desc_step);
            case 1:
                return getResources().getStringArray(R.array.ar_know_desc_sleep);
            case 2:
            case 3:
                return getResources().getStringArray(R.array.ar_know_desc_hr);
            case 4:
                return getResources().getStringArray(R.array.ar_know_desc_bp);
            case 5:
                return getResources().getStringArray(R.array.ar_know_desc_bo);
            case 6:
                return getResources().getStringArray(R.array.ar_know_desc_blood_sugar);
            case 7:
                return getResources().getStringArray(R.array.ar_know_desc_pressure);
            case 8:
                return getResources().getStringArray(R.array.ar_know_desc_ecg);
            case 11:
                return getResources().getStringArray(R.array.arr_know_desc_physiological);
            case 9:
                return getResources().getStringArray(R.array.ar_know_desc_body_temperature);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_know;
    }
}
