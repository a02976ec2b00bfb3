/*
 * Connects the base detail fragment's bound fields to views in the given layout and sends clicks
 * on the info label to OnClickEvent through a debouncing listener. The constructor fills all four
 * view fields. unbind clears them and detaches the click listener, and it may run only once per
 * binding.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.CustomBarLayout;
import com.valneza.steren.component.DataItemLayout;
import com.valneza.steren.component.DateTabLayout;

public class MvpDetailsBaseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private MvpDetailsBaseFragment target;

    /**
     * Kept apart from target.ivKnow so unbind can still detach the listener after the field is
     * cleared.
     */
    private View ivKnowView;

    public MvpDetailsBaseFragment_ViewBinding(MvpDetailsBaseFragment target, View source) {
        this.target = target;

        target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.date_tab, "field 'mDateTabLayout'", DateTabLayout.class);
        target.mDataItemLayout = Utils.findRequiredViewAsType(source, R.id.sil_date, "field 'mDataItemLayout'", DataItemLayout.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", CustomBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_know, "field 'ivKnow' and method 'OnClickEvent'");
        target.ivKnow = Utils.castView(view, R.id.iv_know, "field 'ivKnow'", TextView.class);
        ivKnowView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens KnowActivity
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MvpDetailsBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateTabLayout = null;
        target.mDataItemLayout = null;
        target.barChart = null;
        target.ivKnow = null;

        ivKnowView.setOnClickListener(null);
        ivKnowView = null;
    }
}
