/*
 * Binds SportDetailsFragment's ten TextView fields to views in its layout by id, and sets them
 * back to null on unbind. The constructor has to run on the inflated view before any of the
 * fragment's setters touch those fields.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class SportDetailsFragment_ViewBinding implements Unbinder {
  private SportDetailsFragment target;

  public SportDetailsFragment_ViewBinding(SportDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the given field when the id is missing or
    // the view is not a TextView.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    target.silAvgSpeed = Utils.findRequiredViewAsType(source, R.id.sil_avg_speed, "field 'silAvgSpeed'", TextView.class);
    target.silAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.sil_avg_heart_rate, "field 'silAvgHeartRate'", TextView.class);
    target.silSportCalorie = Utils.findRequiredViewAsType(source, R.id.sil_sport_calorie, "field 'silSportCalorie'", TextView.class);
    target.silAltitudeRise = Utils.findRequiredViewAsType(source, R.id.sil_altitude_rise, "field 'silAltitudeRise'", TextView.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.sil_avg_pace, "field 'silAvgPace'", TextView.class);
    target.silAltitudeDecline = Utils.findRequiredViewAsType(source, R.id.sil_altitude_decline, "field 'silAltitudeDecline'", TextView.class);
    target.tvDistanceMetric = Utils.findRequiredViewAsType(source, R.id.tv_distance_metric, "field 'tvDistanceMetric'", TextView.class);
  }

  @Override
  public void unbind() {
    SportDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    this.target = null;

    // Dropping these view references keeps the fragment from holding its views after unbinding.
    target.tvStartTime = null;
    target.tvDistance = null;
    target.tvSportTime = null;
    target.silAvgSpeed = null;
    target.silAvgHeartRate = null;
    target.silSportCalorie = null;
    target.silAltitudeRise = null;
    target.silAvgPace = null;
    target.silAltitudeDecline = null;
    target.tvDistanceMetric = null;
  }
}
