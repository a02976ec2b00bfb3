/*
 * Connects WashHandRemindActivity to its layout. It finds five views by id under the given root
 * and assigns them to the activity's fields. Clicks on the start-time, count and interval items
 * are sent to OnClickEvent. References to those three clickable views are kept so unbind can
 * remove their listeners. unbind clears every field it set, then lets the parent binding release
 * its own views.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class WashHandRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
    private WashHandRemindActivity target;

    private View itemStartTimeView;
    private View itemRemindCountView;
    private View itemIntervalTimeView;

    public WashHandRemindActivity_ViewBinding(WashHandRemindActivity target) {
        // With no root given, the window's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public WashHandRemindActivity_ViewBinding(final WashHandRemindActivity target, View source) {
        // The parent binding runs first and binds the views it handles.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout, so a
        // renamed id breaks at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
        target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
        itemStartTimeView = view;
        // The debouncing listener drops a click that follows another too quickly, which helps keep
        // a double tap from acting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_remind_count, "field 'itemRemindCount' and method 'OnClickEvent'");
        target.itemRemindCount = Utils.castView(view, R.id.item_remind_count, "field 'itemRemindCount'", ItemLayout.class);
        itemRemindCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_interval_time, "field 'itemIntervalTime' and method 'OnClickEvent'");
        target.itemIntervalTime = Utils.castView(view, R.id.item_interval_time, "field 'itemIntervalTime'", ItemLayout.class);
        itemIntervalTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
        target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
    }

    @Override
    public void unbind() {
        WashHandRemindActivity target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemStartTime = null;
        target.itemRemindCount = null;
        target.itemIntervalTime = null;
        target.itemTotal = null;
        target.viewLongsit = null;

        // Removing the listeners stops the views from holding the activity through these anonymous
        // listeners, which capture target.
        itemStartTimeView.setOnClickListener(null);
        itemStartTimeView = null;
        itemRemindCountView.setOnClickListener(null);
        itemRemindCountView = null;
        itemIntervalTimeView.setOnClickListener(null);
        itemIntervalTimeView = null;

        super.unbind();
    }
}
