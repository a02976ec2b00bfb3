/*
 * Binds the distance and temperature unit rows to UnitSetActivity's ItemLayout fields, and makes
 * each row forward clicks to OnClickEvent through a debouncing listener. Both lookups are
 * required, so the binding fails when it is created if either id is missing or the view is not an
 * ItemLayout. unbind nulls the fields, detaches both listeners and then runs the parent unbind.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class UnitSetActivity_ViewBinding extends TitleActivity_ViewBinding {
  private UnitSetActivity target;

  private View distanceUnitClickView;

  private View weatherUnitClickView;

  public UnitSetActivity_ViewBinding(UnitSetActivity target) {
    // Lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnitSetActivity_ViewBinding(final UnitSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_distance_unit, "field 'itemDistanceUnit' and method 'OnClickEvent'");
    // The view found once serves both as the field and as the click target.
    target.itemDistanceUnit = Utils.castView(view, R.id.item_distance_unit, "field 'itemDistanceUnit'", ItemLayout.class);
    distanceUnitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weather_unit, "field 'itemWeatherUnit' and method 'OnClickEvent'");
    target.itemWeatherUnit = Utils.castView(view, R.id.item_weather_unit, "field 'itemWeatherUnit'", ItemLayout.class);
    weatherUnitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitSetActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDistanceUnit = null;
    target.itemWeatherUnit = null;

    distanceUnitClickView.setOnClickListener(null);
    distanceUnitClickView = null;
    weatherUnitClickView.setOnClickListener(null);
    weatherUnitClickView = null;

    super.unbind();
  }
}
