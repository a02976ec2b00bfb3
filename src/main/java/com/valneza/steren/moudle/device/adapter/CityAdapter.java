/*
 * Shows each City as one text line joining its name, getAdm1() value and country with hyphens. For
 * example, the values A, B and C give "A-B-C".
 */
package com.valneza.steren.moudle.device.adapter;

import com.valneza.steren.R;
import com.valneza.steren.network.bean.City;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public CityAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder holder, City city) {
        holder.setText(R.id.tv_city_name, city.getName() + "-" + city.getAdm1() + "-" + city.getCountry());

    }
}
