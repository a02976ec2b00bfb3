/*
 * Binds the views of DailEditActivity's layout into the activity's fields and routes their clicks
 * to its methods, then undoes all of it in unbind. The constructor looks each view up by resource
 * id inside the source view and casts it where a field needs it. It sets a debouncing click
 * listener on each clickable view that calls sync or OnClickEvent on the activity. Clickable views
 * are also kept in this object's own fields so unbind can remove their listeners. unbind must run
 * once, after binding; it clears the activity's fields and listeners before handing over to the
 * parent binding.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class DailEditActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private DailEditActivity target;

  /**
   * Views whose listeners this binding set, kept so unbind can detach them; the time areas and
   * colour swatches have no field on the activity, so these references are the only way back to
   * them.
   */
  private View tvSyncView;

  private View timeView;

  private View timeTopContentView;

  private View timeBottomContentView;

  private View ivBlackView;

  private View ivOrangeView;

  private View ivBlueView;

  private View ivGreenView;

  private View ivYellowView;

  private View ivPurseView;

  private View ivWhiteView;

  /**
   * Binds against the whole window, so every id is looked up from the decor view down.
   */
  public DailEditActivity_ViewBinding(DailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailEditActivity_ViewBinding(final DailEditActivity target, View source) {
    // The parent binding runs first, so the inherited title views are bound before these.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // source or the view has another type, so a layout that drops or retypes a view fails here
    // rather than later with a null.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // tv_sync is both a field and a click target, so it is found once, then cast for the field,
    // and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
    tvSyncView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a burst of taps
    // does not fire sync several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync();
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvTimePosition = Utils.findRequiredViewAsType(source, R.id.tv_time_position, "field 'tvTimePosition'", TextView.class);
    target.tvTimeTopContent = Utils.findRequiredViewAsType(source, R.id.tv_time_top_content, "field 'tvTimeTopContent'", TextView.class);
    target.tvTimeBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_time_bottom_content, "field 'tvTimeBottomContent'", TextView.class);
    // The three time areas and the seven colour swatches all share OnClickEvent, which receives
    // the clicked view so the activity can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'OnClickEvent'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_time_top_content, "method 'OnClickEvent'");
    timeTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_time_bottom_content, "method 'OnClickEvent'");
    timeBottomContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'OnClickEvent'");
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "method 'OnClickEvent'");
    ivOrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "method 'OnClickEvent'");
    ivBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green, "method 'OnClickEvent'");
    ivGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yellow, "method 'OnClickEvent'");
    ivYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purse, "method 'OnClickEvent'");
    ivPurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white, "method 'OnClickEvent'");
    ivWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail fast with
    // the exception below instead of touching cleared views.
    DailEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at views from this layout
    // after unbind.
    target.ivBg = null;
    target.tvDate = null;
    target.tvSync = null;
    target.tvWeek = null;
    target.tvTimePosition = null;
    target.tvTimeTopContent = null;
    target.tvTimeBottomContent = null;

    // Each listener holds the activity in its closure, so it is removed before the view reference
    // is dropped.
    tvSyncView.setOnClickListener(null);
    tvSyncView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    timeTopContentView.setOnClickListener(null);
    timeTopContentView = null;
    timeBottomContentView.setOnClickListener(null);
    timeBottomContentView = null;
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    ivOrangeView.setOnClickListener(null);
    ivOrangeView = null;
    ivBlueView.setOnClickListener(null);
    ivBlueView = null;
    ivGreenView.setOnClickListener(null);
    ivGreenView = null;
    ivYellowView.setOnClickListener(null);
    ivYellowView = null;
    ivPurseView.setOnClickListener(null);
    ivPurseView = null;
    ivWhiteView.setOnClickListener(null);
    ivWhiteView = null;

    // The parent is cleared last, the reverse of the order in which the constructor bound.
    super.unbind();
  }
}
