/*
 * Binds SmartMsgActivity's annotated fields to views found in a source view and sends clicks on
 * item_other to OnClickEvent. unbind releases those references and the click listener.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class SmartMsgActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SmartMsgActivity target;

    /**
     * Keeps the item_other view so unbind can remove its click listener.
     */
    private View view7f0a0174;

    public SmartMsgActivity_ViewBinding(SmartMsgActivity target) {
        // With no source given, views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SmartMsgActivity_ViewBinding(SmartMsgActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, with a message
        // that names the field.
        target.itemCalendar = Utils.findRequiredViewAsType(source, R.id.item_calendar, "field 'itemCalendar'", MsgItemLayout.class);
        target.itemSms = Utils.findRequiredViewAsType(source, R.id.item_sms, "field 'itemSms'", MsgItemLayout.class);
        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", MsgItemLayout.class);
        target.itemMsgReceiverMsg = Utils.findRequiredViewAsType(source, R.id.item_msg_receiver_msg, "field 'itemMsgReceiverMsg'", MsgItemLayout.class);
        view = Utils.findRequiredView(source, R.id.item_other, "field 'itemOther' and method 'OnClickEvent'");
        target.itemOther = Utils.castView(view, R.id.item_other, "field 'itemOther'", ItemLayout.class);
        view7f0a0174 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling OnClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.viewItem = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'viewItem'", LinearLayout.class);
        target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.tv_msg_error, "field 'tvMsgError'", TextView.class);
    }

    @Override
    public void unbind() {
        SmartMsgActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCalendar = null;
        target.itemSms = null;
        target.itemPhone = null;
        target.itemMsgReceiverMsg = null;
        target.itemOther = null;
        target.viewItem = null;
        target.tvMsgError = null;

        // Removes the listener so the view no longer holds a reference back to the activity.
        view7f0a0174.setOnClickListener(null);
        view7f0a0174 = null;

        super.unbind();
    }
}
