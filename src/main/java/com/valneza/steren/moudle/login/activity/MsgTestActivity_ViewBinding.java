/*
 * Connects MsgTestActivity to its layout. It looks up etMsg and linearLayout by id and gives each
 * of the fourteen message buttons a listener that forwards the click to OnclickEvent. Every lookup
 * is required, so a layout missing any of these ids fails at bind time rather than on the first
 * click. The button views are kept in fields only so that unbind can detach their listeners.
 * unbind then clears the activity's fields and finally calls TitleActivity_ViewBinding's unbind.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class MsgTestActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value here marks the binding as already
   * released.
   */
  private MsgTestActivity target;

  /**
   * One field per clickable id, each holding the view whose listener unbind must remove. None of
   * these views is assigned to a field of the activity.
   */
  private View tvPhoneView;
  private View tvDxView;
  private View tvWxView;
  private View tvQqView;
  private View tvFacebookView;
  private View tvTwitterView;
  private View tvWhatsappView;
  private View tvSkypeView;
  private View tvLineView;
  private View tvLinkedView;
  private View tvInstagermView;
  private View tvTimView;
  private View tvSnapchatView;
  private View tvOthersView;

  public MsgTestActivity_ViewBinding(MsgTestActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MsgTestActivity_ViewBinding(final MsgTestActivity target, View source) {
    // The parent binds its own views first, before this class touches the activity's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'linearLayout'", LinearLayout.class);
    View view;
    // These buttons only need a listener, so the view is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'OnclickEvent'");
    tvPhoneView = view;
    // DebouncingOnClickListener ignores a click that arrives in quick succession after another.
    // This matters most for tv_dx, where each accepted click starts a new 50-message loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    // The remaining buttons follow the same pattern. All of them share one handler, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_dx, "method 'OnclickEvent'");
    tvDxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'OnclickEvent'");
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'OnclickEvent'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_facebook, "method 'OnclickEvent'");
    tvFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "method 'OnclickEvent'");
    tvTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'OnclickEvent'");
    tvWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skype, "method 'OnclickEvent'");
    tvSkypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "method 'OnclickEvent'");
    tvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_linked, "method 'OnclickEvent'");
    tvLinkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagerm, "method 'OnclickEvent'");
    tvInstagermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tim, "method 'OnclickEvent'");
    tvTimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_snapchat, "method 'OnclickEvent'");
    tvSnapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others, "method 'OnclickEvent'");
    tvOthersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgTestActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the check above catches any later call.
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the views after unbinding.
    target.etMsg = null;
    target.linearLayout = null;

    // Each listener is removed before its field is dropped; after this, clicks on these views do
    // nothing.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvDxView.setOnClickListener(null);
    tvDxView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvFacebookView.setOnClickListener(null);
    tvFacebookView = null;
    tvTwitterView.setOnClickListener(null);
    tvTwitterView = null;
    tvWhatsappView.setOnClickListener(null);
    tvWhatsappView = null;
    tvSkypeView.setOnClickListener(null);
    tvSkypeView = null;
    tvLineView.setOnClickListener(null);
    tvLineView = null;
    tvLinkedView.setOnClickListener(null);
    tvLinkedView = null;
    tvInstagermView.setOnClickListener(null);
    tvInstagermView = null;
    tvTimView.setOnClickListener(null);
    tvTimView = null;
    tvSnapchatView.setOnClickListener(null);
    tvSnapchatView = null;
    tvOthersView.setOnClickListener(null);
    tvOthersView = null;

    // The parent releases its own bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
