/*
 * Builds a swipeable onboarding sequence. initDatas reads parallel image, indicator, title and
 * description resource arrays, inflates one page per title through createLayout, and hands the
 * list to GuidePageAdapter on the bound ViewPager. Each page has a skip label and a start button
 * that share one click listener. That listener finishes this screen and opens the login screen
 * when AppLocalData reports a first install, or the personal-info screen otherwise, passing
 * pageType 0 in both cases. The two TypedArrays are read only while pages are built and are
 * recycled right after the loop, so getImageId and getIndicatorId work only during that loop.
 */
package com.valneza.steren.moudle.launch.activity;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseActivity;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.launch.adapter.GuidePageAdapter;
import com.valneza.steren.moudle.login.activity.LoginActivity;
import com.valneza.steren.moudle.mine.activity.PersonInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private GuidePageAdapter adapter;

    /**
     * Kept as fields so getImageId and getIndicatorId can read them while pages are built; they
     * are recycled at the end of initDatas.
     */
    private TypedArray imageTa, indicatorTa;
    private String[] titles;
    private String[] descs;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initDatas() {
        // 获取图片和文字资源
        imageTa = getResources().obtainTypedArray(R.array.arr_guide_page);
        indicatorTa = getResources().obtainTypedArray(R.array.arr_indicator);
        titles = getResources().getStringArray(R.array.arr_guide_page_title);
        descs = getResources().getStringArray(R.array.arr_guide_page_desc);

        // 每个标题对应一个引导页
        List<View> viewList = new ArrayList<>();

        // The page count comes from titles alone, and descs is indexed with the same index, so
        // descs must have at least as many entries as titles or the lookup throws.
        for (int index = 0; index < titles.length; index++) {
            View view = createLayout(index, getImageId(index), titles[index], descs[index], (v) -> {
                Map<String, Object> data = new HashMap<>();
                // Both target screens receive the same map, so pageType 0 reaches whichever one
                // opens.
                data.put("pageType", 0);
                if (AppLocalData.getInstance().isFirstInstallApp()) {
                    // 首次安装跳转登录页
                    toTargetActivityFinish(data, LoginActivity.class);
                } else {
                    // 否则跳转个人信息页
                    toTargetActivityFinish(data, PersonInfoActivity.class);
                }
            });
            viewList.add(view);
        }
        // Recycling must stay after the loop, because every image and indicator id is resolved
        // inside it.
        imageTa.recycle();
        indicatorTa.recycle();

        adapter = new GuidePageAdapter(viewList);
        vpGuide.setAdapter(adapter);
    }

    private View createLayout(int index, int imageId, String title, String desc, View.OnClickListener listener) {
        // Inflated with a null parent, so the item has no layout params until the adapter adds it
        // to the ViewPager.
        View item = getLayoutInflater().inflate(R.layout.list_item_guide_page, null);
        TextView tvJump = item.findViewById(R.id.tv_jump);
        ImageView ivIcon = item.findViewById(R.id.iv_icon);
        TextView tvType = item.findViewById(R.id.tv_type);
        TextView tvDesc = item.findViewById(R.id.tv_desc);
        ViewGroup viewIndicator = item.findViewById(R.id.view_indicator);
        TextView btStartUse = item.findViewById(R.id.btn_start_use);

        ivIcon.setImageResource(imageId);
        tvType.setText(title);
        tvDesc.setText(desc);

        // Index 2 is treated as the last page: its skip label is hidden, no indicator row is
        // added, and the start button shows. Every other index gets the skip label and a three-dot
        // indicator. For example, with three titles, pages 0 and 1 show dots and page 2 shows the
        // button.
        if (index == 2) {
            tvJump.setVisibility(View.INVISIBLE);
            btStartUse.setVisibility(View.VISIBLE);
        } else {
            tvJump.setVisibility(View.VISIBLE);
            viewIndicator.addView(createIndicator(index));
            btStartUse.setVisibility(View.INVISIBLE);
        }

        // Both views get the same listener; the visibility set above decides which one the user
        // can reach.
        tvJump.setOnClickListener(listener);
        btStartUse.setOnClickListener(listener);

        return item;
    }

    /**
     * Marks the current page in a fixed three-dot row: the dot at position uses indicator entry 0
     * and the other two use entry 1. For example, position 1 gives entries 1, 0, 1. Positions
     * outside 0 to 2 leave the dots as the layout defines them.
     */
    private View createIndicator(int position) {
        View item = getLayoutInflater().inflate(R.layout.list_item_indicator, null);

        ImageView ivIndicator1 = item.findViewById(R.id.iv_indicator_1);
        ImageView ivIndicator2 = item.findViewById(R.id.iv_indicator_2);
        ImageView ivIndicator3 = item.findViewById(R.id.iv_indicator_3);

        switch (position) {
            case 0:
                ivIndicator1.setImageResource(getIndicatorId(0));
                ivIndicator2.setImageResource(getIndicatorId(1));
                ivIndicator3.setImageResource(getIndicatorId(1));
                break;
            case 1:
                ivIndicator1.setImageResource(getIndicatorId(1));
                ivIndicator2.setImageResource(getIndicatorId(0));
                ivIndicator3.setImageResource(getIndicatorId(1));
                break;
            case 2:
                ivIndicator1.setImageResource(getIndicatorId(1));
                ivIndicator2.setImageResource(getIndicatorId(1));
                ivIndicator3.setImageResource(getIndicatorId(0));
                break;
        }

        return item;
    }

    /**
     * Returns 0 when the entry at index is not a resource reference.
     */
    private int getImageId(int index) {
        return imageTa.getResourceId(index, 0);
    }

    private int getIndicatorId(int index) {
        return indicatorTa.getResourceId(index, 0);
    }
}
