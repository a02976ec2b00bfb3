/*
 * Binds the two layout views of WeatherInfoActivity by id, after the superclass binds its own.
 * Unbind clears both fields before the superclass clears its own.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class WeatherInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
    private WeatherInfoActivity target;

    public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mItemLocationInfo = Utils.findRequiredViewAsType(source, R.id.item_location_info, "field 'mItemLocationInfo'", ItemLayout.class);
        target.mItemLayoutEnable = Utils.findRequiredViewAsType(source, R.id.item_location_enable, "field 'mItemLayoutEnable'", MsgItemLayout.class);
    }

    @Override
    public void unbind() {
        WeatherInfoActivity target = this.target;
        // A second unbind throws, because the target is released on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemLocationInfo = null;
        target.mItemLayoutEnable = null;

        super.unbind();
    }
}
