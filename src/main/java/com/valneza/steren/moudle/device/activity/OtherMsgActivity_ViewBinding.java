/*
 * Binds OtherMsgActivity's ListView by id on top of the title bindings. unbind clears that field
 * and then calls the parent's unbind, throwing if the bindings were already cleared.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class OtherMsgActivity_ViewBinding extends TitleActivity_ViewBinding {
  private OtherMsgActivity target;

  @UiThread
  public OtherMsgActivity_ViewBinding(OtherMsgActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherMsgActivity_ViewBinding(OtherMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    OtherMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
