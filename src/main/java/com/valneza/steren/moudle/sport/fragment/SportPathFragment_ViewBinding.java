/*
 * Connects SportPathFragment's annotated fields to views found in the source view, and routes taps
 * on iv_auto_move to OnClickEvent through a DebouncingOnClickListener. Each lookup fails if the
 * view is missing or has the wrong type, using the quoted text to name the field. unbind clears
 * every field set here and removes the click listener; a second call throws IllegalStateException
 * because target is already null.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valneza.steren.R;
import com.valneza.steren.component.BaseItemLayout;

public class SportPathFragment_ViewBinding implements Unbinder {
  private SportPathFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131362206;

  public SportPathFragment_ViewBinding(final SportPathFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.silSportTime = Utils.findRequiredViewAsType(source, R.id.sil_sport_time, "field 'silSportTime'", BaseItemLayout.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", BaseItemLayout.class);
    target.silCalorie = Utils.findRequiredViewAsType(source, R.id.sil_calorie, "field 'silCalorie'", BaseItemLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
    view2131362206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportPathFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvDistance = null;
    target.tvStartTime = null;
    target.silSportTime = null;
    target.silAvgPace = null;
    target.silCalorie = null;

    view2131362206.setOnClickListener(null);
    view2131362206 = null;
  }
}
