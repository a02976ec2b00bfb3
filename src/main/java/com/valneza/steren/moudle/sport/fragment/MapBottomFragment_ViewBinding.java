/*
 * Connects a MapBottomFragment to its inflated layout. The constructor looks up each required view
 * in source and assigns it to the matching fragment field. It also wires six clickable views to
 * the fragment's OnClickEvent through ButterKnife debouncing listeners. Each click target is also
 * kept in a private field of this binding, because iv_lock and iv_auto_move have no fragment field
 * and unbind needs a reference to detach every listener. unbind is the teardown path and may run
 * once: it nulls all seventeen fragment fields, then removes each listener and drops the stored
 * views.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.LockScreenView;
import com.valneza.steren.component.RoundView;

public class MapBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks a binding that has already
   * been released.
   */
  private MapBottomFragment target;

  /**
   * Views that hold click listeners, kept so unbind can remove each listener; each is set once in
   * the constructor and nulled in unbind.
   */
  private View viewSportClick;
  private View ivSoundClick;
  private View ivSportContinueClick;
  private View ivSportPauseClick;
  private View ivLockClick;
  private View ivAutoMoveClick;

  public MapBottomFragment_ViewBinding(final MapBottomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has the wrong type, so a layout mismatch fails here at bind
    // time instead of later as a null field.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_data, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_data_unit, "field 'tvDistanceUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvAvgPace = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace, "field 'tvAvgPace'", TextView.class);
    // This view is both stored as a fragment field and given a click handler, so it is looked up
    // once with findRequiredView and reused for both roles; the description string names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.view_sport, "field 'viewSport' and method 'OnClickEvent'");
    target.viewSport = view;
    viewSportClick = view;
    // The listener forwards to the fragment's OnClickEvent. All six click targets share that
    // method, so it has to tell the source apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'OnClickEvent'");
    // castView checks the already-found view against ImageView and throws if it is another type,
    // because findRequiredView only returns a plain View.
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    ivSoundClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.iv_sport_end, "field 'ivSportEnd'", RoundView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport_continue, "field 'ivSportContinue' and method 'OnClickEvent'");
    target.ivSportContinue = view;
    ivSportContinueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'ivSportPause' and method 'OnClickEvent'");
    target.ivSportPause = view;
    ivSportPauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.viewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'viewLock'");
    target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.lock_screen_view, "field 'lockScreenView'", LockScreenView.class);
    target.ivGps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'ivGps'", ImageView.class);
    target.viewStartEnd = Utils.findRequiredViewAsType(source, R.id.view_start_end, "field 'viewStartEnd'", RelativeLayout.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'relBottom'", RelativeLayout.class);
    // iv_lock and iv_auto_move are bound for clicks only; the fragment has no field for them, so
    // ivLockClick and ivAutoMoveClick are the only references kept.
    view = Utils.findRequiredView(source, R.id.iv_lock, "method 'OnClickEvent'");
    ivLockClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
    ivAutoMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapBottomFragment target = this.target;
    // A second unbind call finds target already null and throws, instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops holding the fragment even if a
    // later step throws.
    this.target = null;

    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.tvTime = null;
    target.tvCalorie = null;
    target.tvHeartRate = null;
    target.tvAvgPace = null;
    target.viewSport = null;
    target.ivSport = null;
    target.ivSound = null;
    target.ivSportEnd = null;
    target.ivSportContinue = null;
    target.ivSportPause = null;
    target.viewLock = null;
    target.lockScreenView = null;
    target.ivGps = null;
    target.viewStartEnd = null;
    target.relBottom = null;

    // Listeners are removed so the views no longer reference anonymous classes that capture the
    // fragment; after this the binding holds no view and no fragment.
    viewSportClick.setOnClickListener(null);
    viewSportClick = null;
    ivSoundClick.setOnClickListener(null);
    ivSoundClick = null;
    ivSportContinueClick.setOnClickListener(null);
    ivSportContinueClick = null;
    ivSportPauseClick.setOnClickListener(null);
    ivSportPauseClick = null;
    ivLockClick.setOnClickListener(null);
    ivLockClick = null;
    ivAutoMoveClick.setOnClickListener(null);
    ivAutoMoveClick = null;
  }
}
