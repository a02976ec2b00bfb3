package com.valneza.steren.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items, each row inflated from one layout. Subclasses fill a row
 * in convert(holder, item) or, when they need the position, convert(holder, item, position).
 */
public abstract class ViewAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mDatas;

    public ViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public ViewAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    protected Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** Fills a row; by default it hands on to convert(holder, item). */
    public void convert(ViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    /** Fills a row that does not need its position. */
    public void convert(ViewHolder holder, T item) {
    }

    /** The items shown. */
    public List<T> getDatas() {
        return mDatas;
    }

    /** Replaces the items. */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** Appends items. */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            List<T> all = new ArrayList<>(mDatas);
            all.addAll(datas);
            mDatas = all;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas = new ArrayList<>();
        notifyDataSetChanged();
    }
}
