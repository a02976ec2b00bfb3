/*
 * Binds MyGoalsActivity's two ItemLayout rows, the step and sleep goal rows, to its fields and
 * sends their clicks to its OnClickEvent method. The constructor looks up each required view under
 * the given root, casts it into the activity's field, keeps the raw view in a private field and
 * attaches a Butter Knife DebouncingOnClickListener. unbind later uses those kept views to detach
 * the listeners. The parent binding is set up first and released last.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class MyGoalsActivity_ViewBinding extends TitleActivity_ViewBinding {
    private MyGoalsActivity target;

    private View view7f090143;
    private View view7f09016d;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set: a
     * missing id makes findRequiredView throw.
     */
    public MyGoalsActivity_ViewBinding(MyGoalsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyGoalsActivity_ViewBinding(final MyGoalsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string only goes into the exception message when the id is absent,
        // naming both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.item_step_target, "field 'itemStepTarget' and method 'OnClickEvent'");
        target.itemStepTarget = Utils.castView(view, R.id.item_step_target, "field 'itemStepTarget'", ItemLayout.class);
        // The raw view is kept separately from the target field so unbind can still remove the
        // listener after the activity's field has been nulled.
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sleep_target, "field 'itemSleepTarget' and method 'OnClickEvent'");
        target.itemSleepTarget = Utils.castView(view, R.id.item_sleep_target, "field 'itemSleepTarget'", ItemLayout.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyGoalsActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.itemStepTarget = null;
        target.itemSleepTarget = null;

        // Listeners are removed so the views no longer hold a reference back to the activity
        // through the anonymous click handlers.
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;

        super.unbind();
    }
}
