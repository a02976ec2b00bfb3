/*
 * Connects SportFragment to its inflated layout: the constructor finds each required view by id,
 * fills the fragment's fields, and gives four views a debouncing click listener that forwards to
 * OnClickEvent. Those four views are kept here so unbind can detach their listeners and null the
 * fields. unbind can run once; a second call throws IllegalStateException.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.google.android.material.tabs.TabLayout;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  /**
   * These hold the clickable views so unbind can remove their listeners; view_record and
   * img_sport_type_setting have no field in the fragment and are held only here.
   */
  private View view7f0a01b3;

  private View view7f0a0135;

  private View view7f0a041a;

  private View view7f0a0136;

  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, and the quoted text names the field in
    // the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'OnClickEvent'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f0a01b3 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on go does not run the
    // check chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.vpSport = Utils.findRequiredViewAsType(source, R.id.vp_sport, "field 'vpSport'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_sport_type_manager, "field 'imgSportTypeManager' and method 'OnClickEvent'");
    target.imgSportTypeManager = Utils.castView(view, R.id.img_sport_type_manager, "field 'imgSportTypeManager'", ImageView.class);
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_record, "method 'OnClickEvent'");
    view7f0a041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sport_type_setting, "method 'OnClickEvent'");
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    // Keeps a second unbind from running after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvDistance = null;
    target.tvCount = null;
    target.ivGo = null;
    target.vpSport = null;
    target.imgSportTypeManager = null;

    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
    view7f0a041a.setOnClickListener(null);
    view7f0a041a = null;
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
  }
}
