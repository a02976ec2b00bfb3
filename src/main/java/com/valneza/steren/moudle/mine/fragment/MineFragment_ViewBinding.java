/*
 * Binds the layout of a MineFragment to its fields and sends clicks on sixteen views to the
 * fragment's single OnClickEvent method. The constructor finds each view by id, stores nine of
 * them on the fragment, and keeps every clickable view in a field of its own. unbind reverses this
 * by clearing the fragment's fields, removing every listener and dropping the held views. The
 * constructor runs once per bound layout, and unbind runs at most once after it.
 */
package com.valneza.steren.moudle.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

/**
 * Holds the fragment and the clickable views only until unbind, so nothing here keeps a reference
 * to the layout after the bindings are cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind; unbind uses a null value here to detect a
   * second call.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener later; the
   * names are used as they stand.
   */
  private View view2131230854;

  private View view2131230832;

  private View view2131230834;

  private View view2131230821;

  private View view2131230869;

  private View view2131230824;

  private View view2131230810;

  private View view2131230866;

  private View view2131230844;

  private View view2131230820;

  private View view2131230874;

  private View view2131230843;

  private View view2131230848;

  private View view2131230840;

  private View view2131230837;

  private View view2131230870;

  /**
   * source must be the root of the inflated layout. Every lookup below is required, so a layout
   * that lacks any of these ids makes construction fail, not leave a null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'OnClickEvent'");
    // castView checks the view's type as well, so changing the layout element to something other
    // than an ImageView fails here at bind time.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131230854 = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same OnClickEvent with the clicked view, so the fragment has to
        // tell the sources apart by the view passed in.
        target.OnClickEvent(v);
      }
    });
    // tvNickname is only looked up and type-checked; it gets no listener, so this class keeps no
    // field for it.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_rank, "field 'itemRank' and method 'OnClickEvent'");
    target.itemRank = Utils.castView(view, R.id.item_rank, "field 'itemRank'", ItemLayout.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sync_data, "field 'itemSyncData' and method 'OnClickEvent'");
    target.itemSyncData = Utils.castView(view, R.id.item_sync_data, "field 'itemSyncData'", ItemLayout.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_upload_data, "field 'itemUpLoadData' and method 'OnClickEvent'");
    target.itemUpLoadData = Utils.castView(view, R.id.item_upload_data, "field 'itemUpLoadData'", ItemLayout.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_system_set, "field 'itemSystemSet' and method 'OnClickEvent'");
    target.itemSystemSet = Utils.castView(view, R.id.item_system_set, "field 'itemSystemSet'", ItemLayout.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_goals, "field 'itemMyGoals' and method 'OnClickEvent'");
    target.itemMyGoals = Utils.castView(view, R.id.item_my_goals, "field 'itemMyGoals'", ItemLayout.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_language, "field 'itemChangeLanguage' and method 'OnClickEvent'");
    target.itemChangeLanguage = Utils.castView(view, R.id.item_change_language, "field 'itemChangeLanguage'", ItemLayout.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // itemTest, like tvNickname, is stored on the fragment without a click listener and must be a
    // MsgItemLayout.
    target.itemTest = Utils.findRequiredViewAsType(source, R.id.item_test, "field 'itemTest'", MsgItemLayout.class);
    // From here to the end of the constructor, views only get click handling and are not stored on
    // the fragment; the fields of this class are the only reference to them.
    view = Utils.findRequiredView(source, R.id.item_unit_set, "method 'OnClickEvent'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_person_info, "method 'OnClickEvent'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_app_protect, "method 'OnClickEvent'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_safe, "method 'OnClickEvent'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_data, "method 'OnClickEvent'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_nickname, "method 'OnClickEvent'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tutorial, "method 'OnClickEvent'");
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'OnClickEvent'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_third_application, "method 'OnClickEvent'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not touch them.
    target.ivHeader = null;
    target.tvNickname = null;
    target.itemRank = null;
    target.itemSyncData = null;
    target.itemUpLoadData = null;
    target.itemSystemSet = null;
    target.itemMyGoals = null;
    target.itemChangeLanguage = null;
    target.itemTest = null;

    // Removing each listener stops the views from holding the anonymous listeners, which in turn
    // hold the fragment.
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
