/*
 * Renders a fixed web address as a large QR code bitmap and sets it into the layout's iv_code
 * image view. ButterKnife binds that view before initDatas runs.
 */
package com.valneza.steren.moudle.other;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.util.QRCodeUtil;

public class QRCodeActivity extends LeftTitleActivity {
    @BindView(R.id.iv_code)
    ImageView qrcode;

    @Override
    protected void initDatas() {
        Bitmap bitmap = QRCodeUtil.createBigQRCodeBitmap("http://www.vendor.example/app.html");
        qrcode.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qrcode;
    }
}
