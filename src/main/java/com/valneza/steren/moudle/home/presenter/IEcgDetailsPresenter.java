/*
 * ECG details contract: load page data and the date display using the given resources.
 */
package com.valneza.steren.moudle.home.presenter;

import android.content.res.Resources;

public interface IEcgDetailsPresenter {
    void setPageData(Resources resources);

    void setDate(Resources resources);
}
