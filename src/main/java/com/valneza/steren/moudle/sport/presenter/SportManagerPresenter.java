/*
 * Backs a screen for choosing which sport types appear in the user's list. mMySports holds the
 * chosen items, loaded lazily: from stored data when a device is bound, from defaults otherwise.
 * mEditSports holds the items that can still be added, built by parseSports. onItemClick moves an
 * item between the two lists and refreshes the view. onSave posts the chosen list on the event
 * bus, stores it and closes the screen. Both getters must run before onItemClick, and getMySports
 * before onSave, because those methods use the fields without null checks.
 */
package com.valneza.steren.moudle.sport.presenter;

import android.content.Context;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.eventbus.SportItemMessageEvent;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.sport.view.SportManagerView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.SportItemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportManagerPresenter extends BasePresenter<SportManagerView> implements ISportManagerPresenter {

    private Context mContext;
    private List<SportTypeItem> mMySports;
    private List<SportTypeItem> mEditSports;
    /**
     * Placeholder added whenever the addable list becomes empty and removed as soon as a real item
     * returns to it.
     */
    private SportTypeItem emptyItem;

    public SportManagerPresenter() {
        emptyItem = new SportTypeItem();
        mContext = HBManager.getInstance().getApplication();
    }

    @Override
    public List<SportTypeItem> getMySports() {
        // Loaded once and cached, so later calls return the same list even if the device binding
        // changes.
        if (mMySports == null) {
            if (!HBManager.getInstance().isBindDevice()) {
                mMySports = SportItemUtils.getDefaultSportTypeItemList(mContext);
            } else {
                mMySports = DataManager.getSportTypeItemList();
                // If a bound device has no stored list, or an empty one, the defaults are used.
                if (mMySports == null || mMySports.size() == 0) {
                    mMySports = SportItemUtils.getDefaultSportTypeItemList(mContext);
                }
            }
        }

        return mMySports;
    }

    @Override
    public List<SportTypeItem> getAllSports() {
        return SportItemUtils.getAllSportTypeItemList(mContext);
    }

    @Override
    public List<SportTypeItem> getEditSports() {
        if (mEditSports == null) {
            mEditSports = parseSports();
        }

        // This check runs on every call, not only the first, so an emptied list gets the
        // placeholder back.
        if (mEditSports.isEmpty()) {
            mEditSports.add(emptyItem);
        }

        return mEditSports;
    }


    @Override
    public void onSave() {
        if (!isViewAttached()) {
            return;
        }

        // Posting, storing and the later edits all share the same list object that onItemClick
        // mutates.
        SportItemMessageEvent.create(mMySports).post2EventBus();
        DataManager.setSportTypeItemList(mMySports);
        getView().finishView();

    }

    @Override
    public void onItemClick(boolean isAdd, SportTypeItem item) {
        if (!isViewAttached()) {
            return;
        }

        if (isAdd) {

            mMySports.add(item);
            // remove(Object) matches by equals, whereas isContains matches by type value.
            mEditSports.remove(item);

            if (mEditSports.isEmpty()) {
                mEditSports.add(emptyItem);
            }
        } else {

            mEditSports.add(item);
            // This does nothing when the placeholder is absent.
            mEditSports.remove(emptyItem);

            // Keeps addable items in index order so a returned item goes back to its slot. For
            // example, items at 2 and 7 plus a returned 5 sort to 2, 5, 7.
            Collections.sort(mEditSports, (o1, o2) -> o1.getIndex() - o2.getIndex());

            mMySports.remove(item);
        }

        getView().notifySportTypeItem();
    }

    private List<SportTypeItem> parseSports() {
        List<SportTypeItem> filterItems = new ArrayList<>();
        // Without a bound device, nothing is offered for adding.
        if (!HBManager.getInstance().isBindDevice())
            return filterItems;
        List<SportTypeItem> sportTypeItemList = getAllSports();
        List<SportTypeItem> mySports = getMySports();

        List<ExerciseTypeEnum> exerciseTypeEnums = DataManager.getFunctionList().getExerciseTypeEnums();
        // With no supported-type list, only positions 3 to 7 of the full list are candidates
        // (subList excludes index 8). The full list therefore needs at least 8 items.
        if (exerciseTypeEnums == null || exerciseTypeEnums.size() == 0) {
            for (SportTypeItem item : sportTypeItemList.subList(3, 8)) {
                if (!isContains(item, mySports)) {
                    filterItems.add(item);
                }
            }
        } else {
            // Otherwise, a candidate must be missing from the chosen list and its type must match
            // a value the device reports.
            for (SportTypeItem item : sportTypeItemList) {
                if (!isContains(item, mySports)) {
                    if (isTypeContains(item, exerciseTypeEnums)) {
                        filterItems.add(item);
                    }
                }
            }
        }

        return filterItems;
    }

    /**
     * Matches by type value, so a different object with the same type counts as already chosen.
     */
    private boolean isContains(SportTypeItem item, List<SportTypeItem> sportItems) {
        boolean isContains = false;
        for (SportTypeItem sportTypeItem : sportItems) {
            if (sportTypeItem.getType() == item.getType()) {
                isContains = true;
                break;
            }
        }

        return isContains;
    }

    private boolean isTypeContains(SportTypeItem item, List<ExerciseTypeEnum> exerciseTypeEnums) {
        boolean isContains = false;
        for (ExerciseTypeEnum typeEnum : exerciseTypeEnums) {
            if (typeEnum.getValue() == item.getType()) {
                isContains = true;
                break;
            }
        }

        return isContains;
    }
}
