/*
 * Pager adapter over a fixed list of prebuilt views. Each page is the list entry itself, added to
 * the container when instantiated and removed when destroyed, so no view is inflated here.
 * isViewFromObject compares by identity because instantiateItem returns the view itself as the
 * page key.
 */
package com.valneza.steren.moudle.launch.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    private List<View> mViewList;

    public GuidePageAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override    //划出屏幕的page若没有被销毁，回调该方法，将其移除
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));    //删除页卡
    }
}
