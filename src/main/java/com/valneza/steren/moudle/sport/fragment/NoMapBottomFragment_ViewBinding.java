/*
 * Connects NoMapBottomFragment's annotated fields and its OnClickEvent handler to an inflated view
 * tree, and undoes that in unbind. The constructor looks up every view by id and assigns it
 * straight onto the fragment's package-visible fields. The four clickable views each get a
 * DebouncingOnClickListener that forwards to OnClickEvent. Those four views are also kept here, so
 * unbind can remove their listeners after nulling the fragment's fields.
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

public class NoMapBottomFragment_ViewBinding implements Unbinder {
  private NoMapBottomFragment target;

  /**
   * Kept only so unbind can detach the click listener; the lock button has no matching fragment
   * field.
   */
  private View soundClickView;
  private View continueClickView;
  private View pauseClickView;
  private View lockClickView;

  /**
   * Required lookups fail when a view id is absent or has the wrong type. The
   * DebouncingOnClickListener wrappers drop rapid repeat clicks before OnClickEvent sees them.
   */
  public NoMapBottomFragment_ViewBinding(final NoMapBottomFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvHeartRateHint = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_hint, "field 'tvHeartRateHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'OnClickEvent'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    soundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.iv_sport_end, "field 'ivSportEnd'", RoundView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport_continue, "field 'ivSportContinue' and method 'OnClickEvent'");
    target.ivSportContinue = view;
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'ivSportPause' and method 'OnClickEvent'");
    target.ivSportPause = view;
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.viewLock = Utils.findRequiredView(source, R.id.view_lock, "field 'viewLock'");
    target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.lock_screen_view, "field 'lockScreenView'", LockScreenView.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'relBottom'", RelativeLayout.class);
    // The lock button is looked up for its click only, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.iv_lock, "method 'OnClickEvent'");
    lockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoMapBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvHeartRate = null;
    target.tvHeartRateHint = null;
    target.ivSound = null;
    target.ivSportEnd = null;
    target.ivSportContinue = null;
    target.ivSportPause = null;
    target.viewLock = null;
    target.lockScreenView = null;
    target.relBottom = null;

    soundClickView.setOnClickListener(null);
    soundClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    lockClickView.setOnClickListener(null);
    lockClickView = null;
  }
}
