/*
 * Presenter contract returning three SportTypeItem lists (edit, mine, all), taking item clicks
 * with an isMyClick flag, and saving.
 */
package com.valneza.steren.moudle.sport.presenter;

import com.valneza.steren.bean.sport.SportTypeItem;

import java.util.List;

public interface ISportManagerPresenter {

    List<SportTypeItem> getEditSports();

    List<SportTypeItem> getMySports();

    List<SportTypeItem> getAllSports();

    void onItemClick(boolean isMyClick, SportTypeItem item);

    void onSave();
}
