/*
 * Connects four tab views in MainActivity's window to the activity's TabLayout fields and sends
 * clicks on each of them to the activity's OnClickEvent method. The one-argument constructor
 * searches from the window's decor view and passes it to the two-argument constructor, which does
 * the lookups. The binding keeps its own references to the four views so that unbind can remove
 * their listeners after it has cleared the activity's fields. Call unbind only once, because a
 * second call throws IllegalStateException.
 */
package com.valneza.steren.moudle.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private MainActivity target;

  /**
   * These view references are held here rather than read back from the activity because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View tabHomePageView;

  private View tabSportView;

  private View tabDevicePageView;

  private View tabMinePageView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tab_home_page, "field 'tabHomePage' and method 'OnClickEvent'");
    target.tabHomePage = Utils.castView(view, R.id.tab_home_page, "field 'tabHomePage'", TabLayout.class);
    tabHomePageView = view;
    // A ButterKnife debouncing listener keeps a quick burst of taps from firing OnClickEvent
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four tabs call the same handler with the clicked view, so OnClickEvent has to tell
        // the tabs apart by that view.
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_sport, "field 'tabSport' and method 'OnClickEvent'");
    target.tabSport = Utils.castView(view, R.id.tab_sport, "field 'tabSport'", TabLayout.class);
    tabSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_device_page, "field 'tabDevicePage' and method 'OnClickEvent'");
    target.tabDevicePage = Utils.castView(view, R.id.tab_device_page, "field 'tabDevicePage'", TabLayout.class);
    tabDevicePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine_page, "field 'tabMinePage' and method 'OnClickEvent'");
    target.tabMinePage = Utils.castView(view, R.id.tab_mine_page, "field 'tabMinePage'", TabLayout.class);
    tabMinePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is read into a local before it is cleared so that the field nulling below can
    // still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomePage = null;
    target.tabSport = null;
    target.tabDevicePage = null;
    target.tabMinePage = null;

    tabHomePageView.setOnClickListener(null);
    tabHomePageView = null;
    tabSportView.setOnClickListener(null);
    tabSportView = null;
    tabDevicePageView.setOnClickListener(null);
    tabDevicePageView = null;
    tabMinePageView.setOnClickListener(null);
    tabMinePageView = null;
  }
}
