package com.valneza.steren.moudle.mine.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.mine.adapter.BackgroundRunAdapter;
import com.valneza.steren.moudle.mine.adapter.BackgroundRunPhoneAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Guide to keeping the app running in the background: the phone brands, then the brand's
 * settings, then the steps of the chosen setting. Back goes up one level.
 */
public class BackgroundRunTextActivity extends AppCompatActivity {

    /** Setting lists by brand position of arr_background_run; position 5 shares the Huawei list. */
    private static final int[] BRAND_SETTINGS = {R.array.arr_background_run_samsumg, R.array.arr_background_run_vivo,
            R.array.arr_background_run_oppo, R.array.arr_background_run_huawei, R.array.arr_background_run_mi,
            R.array.arr_background_run_huawei};

    private RecyclerView mRecyclerView;
    /** The brand shown, or -1 on the brand list. */
    private int mBrand = -1;
    /** Whether the steps of a setting are shown. */
    private boolean mShowingSteps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(mRecyclerView);
        showBrands();
    }

    private void showBrands() {
        mBrand = -1;
        mShowingSteps = false;
        BackgroundRunAdapter adapter = new BackgroundRunAdapter(asList(R.array.arr_background_run));
        adapter.setOnItemClickListener((a, view, position) -> showSettings(position));
        mRecyclerView.setAdapter(adapter);
    }

    private void showSettings(int brand) {
        mBrand = brand;
        mShowingSteps = false;
        BackgroundRunAdapter adapter = new BackgroundRunAdapter(asList(BRAND_SETTINGS[brand]));
        adapter.setOnItemClickListener((a, view, position) -> showSteps(position));
        mRecyclerView.setAdapter(adapter);
    }

    private void showSteps(int setting) {
        List<BackgroundRunDto> steps = DataManager.getBackgroundRunPhoneList(getResources(), mBrand, setting);
        if (steps == null) {
            return;
        }
        mShowingSteps = true;
        mRecyclerView.setAdapter(new BackgroundRunPhoneAdapter(steps));
    }

    private List<String> asList(int arrayId) {
        return Arrays.asList(getResources().getStringArray(arrayId));
    }

    @Override
    public void onBackPressed() {
        if (mShowingSteps) {
            showSettings(mBrand);
        } else if (mBrand >= 0) {
            showBrands();
        } else {
            super.onBackPressed();
        }
    }
}
