/*
 * Connects SosContactActivity's four view fields to their layout ids and routes clicks on the add
 * button to onBindClick, on top of the parent title bindings. unbind reverses this: it nulls the
 * fields, detaches the click listener, then lets the parent clear its own part. The button view is
 * also kept in its own field, so its listener can still be removed after the activity's field is
 * nulled.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class SosContactActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SosContactActivity target;

  private View tvAddSosContactView;

  @UiThread
  public SosContactActivity_ViewBinding(SosContactActivity target) {
    // Uses the activity's whole decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosContactActivity_ViewBinding(SosContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.linSosContactEmpty = Utils.findRequiredViewAsType(source, R.id.lin_sos_contact_empty, "field 'linSosContactEmpty'", LinearLayout.class);
    target.rcySosContact = Utils.findRequiredViewAsType(source, R.id.rcy_sos_contact, "field 'rcySosContact'", RecyclerView.class);
    target.linSosContactData = Utils.findRequiredViewAsType(source, R.id.lin_sos_contact_data, "field 'linSosContactData'", LinearLayout.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler. A missing id throws with a message naming that field and method.
    view = Utils.findRequiredView(source, R.id.tv_add_sos_contact, "field 'tvAddSosContact' and method 'onBindClick'");
    target.tvAddSosContact = Utils.castView(view, R.id.tv_add_sos_contact, "field 'tvAddSosContact'", TextView.class);
    tvAddSosContactView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables, so a
    // quick double tap calls onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SosContactActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linSosContactEmpty = null;
    target.rcySosContact = null;
    target.linSosContactData = null;
    target.tvAddSosContact = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    tvAddSosContactView.setOnClickListener(null);
    tvAddSosContactView = null;

    super.unbind();
  }
}
