/*
 * Callback that receives the map snapshot as a Bitmap.
 */
package com.valneza.steren.moudle.sport.callback;

import android.graphics.Bitmap;

public interface MapScreenShotListener {
    /**
     * 对地图进行截屏回调接口
     */
    void onMapScreenShot(Bitmap bitmap);
}
