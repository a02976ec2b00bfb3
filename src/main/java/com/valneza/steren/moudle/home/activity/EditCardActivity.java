/*
 * Lets the user arrange home-page cards. It loads the saved NewCardEdit list from AppLocalData as
 * JSON, or builds a default list when nothing is stored. sortCard splits that list by isStatus
 * into two CardEditStatus groups, type 0 for true and type 1 for false, which CardEditMultiAdapter
 * displays. On save, the adapter's items are read back, serialized with GsonUtils into the same
 * preference, and the screen closes.
 */
package com.valneza.steren.moudle.home.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpTitleActivity;
import com.valneza.steren.bean.CardEditStatus;
import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.component.SpacingItemDecoration;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.adapter.CardEditMultiAdapter;
import com.valneza.steren.moudle.home.presenter.EditCardPresenter;
import com.valneza.steren.moudle.home.view.IEditCardView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class EditCardActivity extends MvpTitleActivity<IEditCardView, EditCardPresenter> implements IEditCardView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * After initCard this holds two entries, group 0 then group 1. The adapter is given this list
     * directly.
     */
    private List<CardEditStatus> multiItemEntities = new ArrayList<>();

    private CardEditMultiAdapter adapter;

    @Override
    protected EditCardPresenter createPresenter() {
        return new EditCardPresenter();
    }

    @Override
    protected void initDatas() {
        // Must run before the adapter is created, since it fills multiItemEntities, which
        // setNewInstance hands over below.
        initCard();
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CardEditMultiAdapter();
        adapter.setNewInstance(multiItemEntities);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void saveOnClickListener() {
        // Writes the items from adapter.getItems(1) first, then those from getItems(0). On the
        // next load, sortCard regroups the entries by isStatus and keeps their relative order, so
        // the order within each group survives a save and reload.
        List<NewCardEdit> newCardEdits = new ArrayList<>();
        newCardEdits.addAll(adapter.getItems(1));
        newCardEdits.addAll(adapter.getItems(0));
        AppLocalData.getInstance().setNewEditCard(GsonUtils.toJsonString(newCardEdits));
        finish();
    }

    private void initCard() {
        List<NewCardEdit> cardEdits = getCardEdit();
        sortCard(cardEdits);
    }

    private void sortCard(List<NewCardEdit> cardEdits) {
        List<NewCardEdit> cards = new ArrayList<>();
        List<NewCardEdit> disCards = new ArrayList<>();
        for (NewCardEdit cardEdit : cardEdits) {
            if (cardEdit.isStatus()) {
                cards.add(cardEdit);
            } else {
                disCards.add(cardEdit);
            }
        }
        // Both groups are always added, even when one is empty, so the adapter always receives two
        // sections.
        multiItemEntities.add(new CardEditStatus(0, cards));
        multiItemEntities.add(new CardEditStatus(1, disCards));
    }

    private List<NewCardEdit> getCardEdit() {
        String newEditCard = AppLocalData.getInstance().getNewEditCard();
        // A null or empty stored string, meaning nothing has been saved yet, falls back to the
        // defaults. Any other string is parsed as a JSON array of NewCardEdit.
        if (TextUtils.isEmpty(newEditCard)) {
            return defaultCardEdit();
        } else {
            return GsonUtils.parserJsonToArrayBeans(newEditCard, NewCardEdit.class);
        }
    }

    /**
     * Cards 0, 1 and 2 are always present. With a bound device, card 3 follows, then cards 4 to 9
     * only when their function is supported, then card 10, then card 11 when function 25 is
     * supported. For example, a bound device supporting only functions 9 and 25 gives cards 0, 1,
     * 2, 3, 4, 10 and 11.
     */
    private static List<NewCardEdit> defaultCardEdit() {
        List<NewCardEdit> cardEdits = new ArrayList<>();
        cardEdits.add(new NewCardEdit(0));
        cardEdits.add(new NewCardEdit(1));
        cardEdits.add(new NewCardEdit(2));

        //健康相关卡片
        HBManager hbManager = HBManager.getInstance();
        boolean bindDevice = hbManager.isBindDevice();
        if (bindDevice) {
            NewCardEdit newCardEdit = new NewCardEdit(3, 1);
            cardEdits.add(newCardEdit);

            // Functions map to cards as follows: 9 to 4, 10 to 5, 57 to 6, 59 to 7, 60 to 8, and
            // 58 to 9. An unsupported function leaves its card number out without renumbering the
            // later cards.
            boolean supportFunction = FunctionManager.isSupportFunction(9);
            if (supportFunction) {
                NewCardEdit newBloodPressure = new NewCardEdit(4, 1);
                cardEdits.add(newBloodPressure);
            }

            supportFunction = FunctionManager.isSupportFunction(10);
            if (supportFunction) {
                NewCardEdit newCardEdit2 = new NewCardEdit(5, 1);
                cardEdits.add(newCardEdit2);
            }

            supportFunction = FunctionManager.isSupportFunction(57);
            if (supportFunction) {
                NewCardEdit cardEdit = new NewCardEdit(6, 1);
                cardEdits.add(cardEdit);
            }

            supportFunction = FunctionManager.isSupportFunction(59);
            if (supportFunction) {
                NewCardEdit cardEdit = new NewCardEdit(7, 1);
                cardEdits.add(cardEdit);
            }

            supportFunction = FunctionManager.isSupportFunction(60);
            if (supportFunction) {
                NewCardEdit cardEdit = new NewCardEdit(8, 1);
                cardEdits.add(cardEdit);
            }

            supportFunction = FunctionManager.isSupportFunction(58);
            if (supportFunction) {
                NewCardEdit cardEdit = new NewCardEdit(9, 1);
                cardEdits.add(cardEdit);
            }

            NewCardEdit newCardEdit1 = new NewCardEdit(10);
            cardEdits.add(newCardEdit1);

            boolean support = FunctionManager.isSupportFunction(25);
            if (support) {
                NewCardEdit cardEdit2 = new NewCardEdit(11, 0);
                cardEdits.add(cardEdit2);
            }
        }

        return cardEdits;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_edit_card;
    }
}
