package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.PersonInfoItemLayout;

/**
 * Binds PersonInfoActivity's seven PersonInfoItemLayout rows (header, nickname, sex, age, height,
 * weight, country) to its fields. Each row gets a Butter Knife DebouncingOnClickListener that
 * forwards to OnClickEvent. The constructor repeats the same find, cast, keep and listen steps for
 * each id after the parent binding is built. unbind clears the fields, detaches every kept
 * listener, then releases the parent.
 */
public class PersonInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
    private PersonInfoActivity target;

    /**
     * One kept view per row, used only by unbind to detach listeners; each field is assigned in
     * the constructor block for its row.
     */
    private View view7f09012c;
    private View view7f090145;
    private View view7f09014d;
    private View view7f090164;
    private View view7f090184;
    private View view7f0901c8;
    private View view7f090132;

    /**
     * Searches from the window's decor view, so the activity's layout must be set before this
     * binding is created.
     */
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call OnClickEvent on it.
     */
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Every row id is required; if any one is missing, construction throws and leaves the rows
        // after it unbound.
        view = Utils.findRequiredView(source, R.id.item_header, "field 'itemHeader' and method 'OnClickEvent'");
        // castView throws if the view is not a PersonInfoItemLayout, naming the field in the
        // message.
        target.itemHeader = Utils.castView(view, R.id.item_header, "field 'itemHeader'", PersonInfoItemLayout.class);
        view7f09012c = view;
        // All seven listeners call the same OnClickEvent, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_nickname, "field 'itemNickname' and method 'OnClickEvent'");
        target.itemNickname = Utils.castView(view, R.id.item_nickname, "field 'itemNickname'", PersonInfoItemLayout.class);
        view7f090145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sex, "field 'itemSex' and method 'OnClickEvent'");
        target.itemSex = Utils.castView(view, R.id.item_sex, "field 'itemSex'", PersonInfoItemLayout.class);
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_age, "field 'itemAge' and method 'OnClickEvent'");
        target.itemAge = Utils.castView(view, R.id.item_age, "field 'itemAge'", PersonInfoItemLayout.class);
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_height, "field 'itemHeight' and method 'OnClickEvent'");
        target.itemHeight = Utils.castView(view, R.id.item_height, "field 'itemHeight'", PersonInfoItemLayout.class);
        view7f090184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_weight, "field 'itemWeight' and method 'OnClickEvent'");
        target.itemWeight = Utils.castView(view, R.id.item_weight, "field 'itemWeight'", PersonInfoItemLayout.class);
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_country, "field 'itemCountry' and method 'OnClickEvent'");
        target.itemCountry = Utils.castView(view, R.id.item_country, "field 'itemCountry'", PersonInfoItemLayout.class);
        view7f090132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the rest of unbind use it
        // while a repeat call throws.
        PersonInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The activity's row fields are nulled before the listeners are removed; the kept view
        // fields still reach the same views.
        target.itemHeader = null;
        target.itemNickname = null;
        target.itemSex = null;
        target.itemAge = null;
        target.itemHeight = null;
        target.itemWeight = null;
        target.itemCountry = null;

        // Removing each listener drops its hidden reference to the activity.
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f090184.setOnClickListener(null);
        view7f090184 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;

        // The parent binding is released only after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
