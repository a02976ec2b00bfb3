/*
 * Card editing contract: get the list of card edits shown to the user and save that list.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.bean.NewCardEdit;

import java.util.List;

public interface IEditCardPresenter {
    List<NewCardEdit> getNewCardEditList();

    void saveNewCardEditList();
}
