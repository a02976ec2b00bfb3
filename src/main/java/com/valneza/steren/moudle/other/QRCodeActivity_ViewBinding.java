/*
 * Binds QRCodeActivity's qrcode field to the required iv_code ImageView after the parent binding
 * has run. When no source view is given, it uses the window's decor view. unbind clears the field,
 * then lets the parent clear its own.
 */
package com.valneza.steren.moudle.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class QRCodeActivity_ViewBinding extends TitleActivity_ViewBinding {
    private QRCodeActivity target;

    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.qrcode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'qrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        QRCodeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrcode = null;

        super.unbind();
    }
}
