/*
 * Connects the fragment's view fields to views in its inflated layout. The constructor looks up
 * each id in source and assigns the result straight into the fragment's package-private fields,
 * and unbind later drops every reference. The fragment inflates one of two layouts, so each id
 * listed here must exist in whichever layout is in use; a required lookup that finds nothing
 * throws. unbind clears the target reference first, so it works once and a second call throws.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class NewSportDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private NewSportDetailsFragment target;

  public NewSportDetailsFragment_ViewBinding(NewSportDetailsFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing or wrongly typed view
    // reports which field failed.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceMetric = Utils.findRequiredViewAsType(source, R.id.tv_distance_metric, "field 'tvDistanceMetric'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The three divider views are bound as plain View, with no type check against a subclass.
    target.viewBottomSpilt = Utils.findRequiredView(source, R.id.view_bottom_spilt, "field 'viewBottomSpilt'");
    target.viewBottomSpiltCalorieHr = Utils.findRequiredView(source, R.id.view_bottom_spilt_calorie_hr, "field 'viewBottomSpiltCalorieHr'");
    target.viewBottomSpiltDeclineRise = Utils.findRequiredView(source, R.id.view_bottom_spilt_decline_rise, "field 'viewBottomSpiltDeclineRise'");
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    target.tvSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tv_speed_desc, "field 'tvSpeedDesc'", TextView.class);
    target.imgSpeed = Utils.findRequiredViewAsType(source, R.id.img_speed, "field 'imgSpeed'", ImageView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.relInfoTimeSpeed = Utils.findRequiredViewAsType(source, R.id.rel_info_time_speed, "field 'relInfoTimeSpeed'", LinearLayout.class);
    target.linSpeed = Utils.findRequiredViewAsType(source, R.id.lin_speed, "field 'linSpeed'", LinearLayout.class);
    target.imgCalorie = Utils.findRequiredViewAsType(source, R.id.img_calorie, "field 'imgCalorie'", ImageView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.tvCalorieDesc = Utils.findRequiredViewAsType(source, R.id.tv_calorie_desc, "field 'tvCalorieDesc'", TextView.class);
    target.imgHr = Utils.findRequiredViewAsType(source, R.id.img_hr, "field 'imgHr'", ImageView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
    target.tvHrDesc = Utils.findRequiredViewAsType(source, R.id.tv_hr_desc, "field 'tvHrDesc'", TextView.class);
    target.relInfoCalorieHr = Utils.findRequiredViewAsType(source, R.id.rel_info_calorie_hr, "field 'relInfoCalorieHr'", LinearLayout.class);
    target.imgRise = Utils.findRequiredViewAsType(source, R.id.img_rise, "field 'imgRise'", ImageView.class);
    target.tvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'tvRise'", TextView.class);
    target.tvRiseDesc = Utils.findRequiredViewAsType(source, R.id.tv_rise_desc, "field 'tvRiseDesc'", TextView.class);
    target.imgDecline = Utils.findRequiredViewAsType(source, R.id.img_decline, "field 'imgDecline'", ImageView.class);
    target.tvDecline = Utils.findRequiredViewAsType(source, R.id.tv_decline, "field 'tvDecline'", TextView.class);
    target.tvDeclineDesc = Utils.findRequiredViewAsType(source, R.id.tv_decline_desc, "field 'tvDeclineDesc'", TextView.class);
    target.relInfoDeclineRise = Utils.findRequiredViewAsType(source, R.id.rel_info_decline_rise, "field 'relInfoDeclineRise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSportDetailsFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the fragment keeps no references into a destroyed
    // view hierarchy; any code reading these fields afterwards sees null and must not run after
    // unbind.
    target.imgHead = null;
    target.tvNickname = null;
    target.tvDistance = null;
    target.tvDistanceMetric = null;
    target.tvStartTime = null;
    target.viewBottomSpilt = null;
    target.viewBottomSpiltCalorieHr = null;
    target.viewBottomSpiltDeclineRise = null;
    target.imgTime = null;
    target.tvSportTime = null;
    target.tvSpeedDesc = null;
    target.imgSpeed = null;
    target.tvSpeed = null;
    target.relInfoTimeSpeed = null;
    target.linSpeed = null;
    target.imgCalorie = null;
    target.tvCalorie = null;
    target.tvCalorieDesc = null;
    target.imgHr = null;
    target.tvHr = null;
    target.tvHrDesc = null;
    target.relInfoCalorieHr = null;
    target.imgRise = null;
    target.tvRise = null;
    target.tvRiseDesc = null;
    target.imgDecline = null;
    target.tvDecline = null;
    target.tvDeclineDesc = null;
    target.relInfoDeclineRise = null;
  }
}
