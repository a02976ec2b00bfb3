/*
 * Binds the battery-low reminder screen's views to its activity fields and sends clicks on the
 * value row to onBindClick. The constructor looks up each required view in the source tree. It
 * also keeps the clickable row so that unbind can later detach its listener. Unbind clears the
 * fields, removes that listener and then hands off to the parent binding; it may run only once per
 * binding.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class BatteryLowRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
    private BatteryLowRemindActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view, since the activity field
     * pointing at it is cleared first.
     */
    private View viewItemBatteryLowRemindValue;

    public BatteryLowRemindActivity_ViewBinding(BatteryLowRemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatteryLowRemindActivity_ViewBinding(final BatteryLowRemindActivity target, View source) {
        super(target, source);

        this.target = target;

        target.itemBatteryLowRemind = Utils.findRequiredViewAsType(source, R.id.item_battery_low_remind, "field 'itemBatteryLowRemind'", MsgItemLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.item_battery_low_remind_value, "field 'itemBatteryLowRemindValue' and method 'onBindClick'");
        target.itemBatteryLowRemindValue = Utils.castView(view, R.id.item_battery_low_remind_value, "field 'itemBatteryLowRemindValue'", ItemLayout.class);
        viewItemBatteryLowRemindValue = view;
        // Wrapped in ButterKnife's debouncing listener so a quick double tap does not call
        // onBindClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BatteryLowRemindActivity target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemBatteryLowRemind = null;
        target.itemBatteryLowRemindValue = null;
        target.viewLayout = null;

        viewItemBatteryLowRemindValue.setOnClickListener(null);
        viewItemBatteryLowRemindValue = null;

        super.unbind();
    }
}
