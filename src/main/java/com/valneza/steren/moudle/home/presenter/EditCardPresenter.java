/*
 * Loads the card edit list once from EditCardModel when the presenter is built. The view works on
 * that same list, and saveNewCardEditList writes it back through the model.
 */
package com.valneza.steren.moudle.home.presenter;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.moudle.home.model.EditCardModel;
import com.valneza.steren.moudle.home.model.EditCardModelImpl;
import com.valneza.steren.moudle.home.view.IEditCardView;

import java.util.List;

public class EditCardPresenter extends BasePresenter<IEditCardView> implements IEditCardPresenter {
    private EditCardModel mEditCardModel = new EditCardModelImpl();
    /**
     * Field initializers run in declaration order, so the model above exists before this call.
     */
    private List<NewCardEdit> list = mEditCardModel.getNewCardEdits();


    @Override
    public List<NewCardEdit> getNewCardEditList() {
        return list;
    }

    @Override
    public void saveNewCardEditList() {
        mEditCardModel.setNewCardEdits(list);
    }
}
