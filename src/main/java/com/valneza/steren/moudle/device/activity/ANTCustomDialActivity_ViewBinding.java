/*
 * Binds the custom dial screen's views into the activity's fields using ButterKnife's runtime
 * helpers, and routes each clickable or checkable view to its handler on the activity. The
 * constructor runs once per screen. It looks up every view by id from the root, stores it in the
 * matching field on the target, and keeps the views that have listeners so it can remove them
 * later. unbind reverses this: it clears the target's fields and listeners and then hands off to
 * the base binding. It can only be called once.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ProgressButton;

public class ANTCustomDialActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set to null by unbind, and used as the guard that makes a second unbind fail.
   */
  private ANTCustomDialActivity target;

  /**
   * Views that get a listener are kept here, even when the activity has no field for them, so
   * unbind can detach their listeners later.
   */
  private View viewTvSync;

  private View viewIvBlack;

  private View viewIvOrange;

  private View viewIvBlue;

  private View viewIvGreen;

  private View viewIvYellow;

  private View viewIvPurse;

  private View viewIvWhite;

  private View viewViewAdd;

  private View viewViewReset;

  private View viewViewTime;

  private View viewViewTimeTopContent;

  private View viewViewTimeBottomContent;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window.
   */
  public ANTCustomDialActivity_ViewBinding(ANTCustomDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ANTCustomDialActivity_ViewBinding(final ANTCustomDialActivity target, View source) {
    // The base binding handles the inherited title views first; this constructor then binds only
    // this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    // tv_sync is both a field and a click source, so it is found once and then cast, and the same
    // view object is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", ProgressButton.class);
    viewTvSync = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap on sync runs it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync(p0);
      }
    });
    target.imgTimeTop = Utils.findRequiredViewAsType(source, R.id.img_time_top, "field 'imgTimeTop'", ImageView.class);
    target.imgTimeBottom = Utils.findRequiredViewAsType(source, R.id.img_time_bottom, "field 'imgTimeBottom'", ImageView.class);
    target.tvTimePosition = Utils.findRequiredViewAsType(source, R.id.tv_time_position, "field 'tvTimePosition'", TextView.class);
    target.tvTimeTopContent = Utils.findRequiredViewAsType(source, R.id.tv_time_top_content, "field 'tvTimeTopContent'", TextView.class);
    target.tvTimeBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_time_bottom_content, "field 'tvTimeBottomContent'", TextView.class);
    target.linDisplay = Utils.findRequiredViewAsType(source, R.id.lin_display, "field 'linDisplay'", RelativeLayout.class);
    target.rdgParent = Utils.findRequiredViewAsType(source, R.id.rdg_parent, "field 'rdgParent'", RadioGroup.class);
    // The seven colour views get no field on the activity; each is bound only for its listener and
    // is cast to CompoundButton, which throws if the layout uses a non-checkable view for the id.
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onRadioCheckMsg'");
    viewIvBlack = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "method 'onRadioCheckMsg'");
    viewIvOrange = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "method 'onRadioCheckMsg'");
    viewIvBlue = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green, "method 'onRadioCheckMsg'");
    viewIvGreen = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yellow, "method 'onRadioCheckMsg'");
    viewIvYellow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purse, "method 'onRadioCheckMsg'");
    viewIvPurse = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white, "method 'onRadioCheckMsg'");
    viewIvWhite = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckMsg(p0, p1);
      }
    });
    // view_add and view_reset call the same sync handler as tv_sync, and each passes the clicked
    // view as its argument.
    view = Utils.findRequiredView(source, R.id.view_add, "method 'sync'");
    viewViewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "method 'sync'");
    viewViewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync(p0);
      }
    });
    // All three time-related views call OnClickEvent with the clicked view.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'OnClickEvent'");
    viewViewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_time_top_content, "method 'OnClickEvent'");
    viewViewTimeTopContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_time_bottom_content, "method 'OnClickEvent'");
    viewViewTimeBottomContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    ANTCustomDialActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of failing later on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field references stops the activity from holding its views after unbinding.
    target.viewBg = null;
    target.ivBg = null;
    target.imgTime = null;
    target.tvSync = null;
    target.imgTimeTop = null;
    target.imgTimeBottom = null;
    target.tvTimePosition = null;
    target.tvTimeTopContent = null;
    target.tvTimeBottomContent = null;
    target.linDisplay = null;
    target.rdgParent = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable; the same cast as in the constructor is needed for the colour
    // views.
    viewTvSync.setOnClickListener(null);
    viewTvSync = null;
    ((CompoundButton) viewIvBlack).setOnCheckedChangeListener(null);
    viewIvBlack = null;
    ((CompoundButton) viewIvOrange).setOnCheckedChangeListener(null);
    viewIvOrange = null;
    ((CompoundButton) viewIvBlue).setOnCheckedChangeListener(null);
    viewIvBlue = null;
    ((CompoundButton) viewIvGreen).setOnCheckedChangeListener(null);
    viewIvGreen = null;
    ((CompoundButton) viewIvYellow).setOnCheckedChangeListener(null);
    viewIvYellow = null;
    ((CompoundButton) viewIvPurse).setOnCheckedChangeListener(null);
    viewIvPurse = null;
    ((CompoundButton) viewIvWhite).setOnCheckedChangeListener(null);
    viewIvWhite = null;
    viewViewAdd.setOnClickListener(null);
    viewViewAdd = null;
    viewViewReset.setOnClickListener(null);
    viewViewReset = null;
    viewViewTime.setOnClickListener(null);
    viewViewTime = null;
    viewViewTimeTopContent.setOnClickListener(null);
    viewViewTimeTopContent = null;
    viewViewTimeBottomContent.setOnClickListener(null);
    viewViewTimeBottomContent = null;

    // The base binding is cleared last, after this screen's own views, which reverses the order
    // used in the constructor.
    super.unbind();
  }
}
