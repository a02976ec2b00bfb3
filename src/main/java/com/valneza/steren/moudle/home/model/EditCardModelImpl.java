/*
 * Supplies the list of home cards and persists it as JSON in AppLocalData. When nothing has been
 * saved yet, getNewCardEdits builds defaults through addDefault, based on whether a device is
 * bound. It returns those defaults without saving them; only setNewCardEdits writes.
 */
package com.valneza.steren.moudle.home.model;

import android.text.TextUtils;

import com.valneza.steren.bean.NewCardEdit;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class EditCardModelImpl implements EditCardModel {

    @Override
    public List<NewCardEdit> getNewCardEdits() {
        List<NewCardEdit> newCardEdits;
        String data = AppLocalData.getInstance().getNewEditCard();
        if (TextUtils.isEmpty(data)) {
            boolean isBind = HBManager.getInstance().isBindDevice();
            // A bound device also gets an extra NewCardEdit(10, 1), which addDefault itself never
            // adds.
            newCardEdits = addDefault(isBind);
            if (isBind) {
                newCardEdits.add(new NewCardEdit(10, 1));
            }
        } else {
            newCardEdits = GsonUtils.parserJsonToArrayBeans(data, NewCardEdit.class);
        }
        return newCardEdits;
    }

    @Override
    public List<NewCardEdit> addDefault(boolean isBind) {
        List<NewCardEdit> newCardEdits = new ArrayList<>();
        Integer[] defaultLists;
        if (isBind) {
            List<Integer> list = new ArrayList<>();
            list.add(0);
            list.add(1);
            list.add(2);
            list.add(3);

            // 根据设备支持的功能添加卡片
            if (FunctionManager.isSupportFunction(9)) {
                list.add(4);
            }
            if (FunctionManager.isSupportFunction(10)) {
                list.add(5);
            }
            if (FunctionManager.isSupportFunction(57)) {
                list.add(6);
            }
            if (FunctionManager.isSupportFunction(60)) {
                list.add(8);
            }
            if (FunctionManager.isSupportFunction(59)) {
                list.add(7);
            }
            if (FunctionManager.isSupportFunction(58)) {
                list.add(9);
            }

            defaultLists = list.toArray(new Integer[list.size()]);
        } else {
            // With no bound device, only cards 0, 1 and 2 are offered.
            defaultLists = new Integer[]{0, 1, 2};
        }

        for (Integer i : defaultLists) {
            newCardEdits.add(new NewCardEdit(i.intValue()));
        }

        return newCardEdits;
    }

    @Override
    public void setNewCardEdits(List<NewCardEdit> newCardEdits) {
        // A null list is ignored, so the previously saved JSON stays in place.
        if (newCardEdits != null) {
            String json = GsonUtils.toJsonString(newCardEdits);

            AppLocalData.getInstance().setNewEditCard(json);
        }
    }
}
