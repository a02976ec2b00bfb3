/*
 * Binds each NewCardEdit to a row of list_item_card_edit, choosing the row's icon and title from
 * the card's integer type through two parallel lookup tables. A status button shows a reduce image
 * when isStatus() is true and an add image when it is false. Type 0 rows hide that button.
 * CardEditMultiAdapter listens for clicks on it to move cards between its sections.
 */
package com.valneza.steren.moudle.device.adapter;

import com.valneza.steren.R;
import com.valneza.steren.bean.NewCardEdit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CardEditAdapter extends BaseQuickAdapter<NewCardEdit, BaseViewHolder> {

    public CardEditAdapter(List<NewCardEdit> list) {
        super(R.layout.list_item_card_edit, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCardEdit cardEdit) {
        // A type 0 card has no visible status button, and CardEditMultiAdapter also ignores clicks
        // on type 0, so that card can never be moved out of its section.
        if (cardEdit.getType() == 0) {
            helper.setVisible(R.id.image_view_status, false);
        } else {
            helper.setVisible(R.id.image_view_status, true);
        }
        helper.setImageResource(R.id.image_view_icon, getIconRes(cardEdit.getType()));
        helper.setText(R.id.text_view, getTitle(cardEdit.getType()));
        // The image is set even when the button is hidden, so a recycled row that later shows the
        // button already carries the right image.
        helper.setImageResource(R.id.image_view_status,
                cardEdit.isStatus() ? R.mipmap.ic_edit_reduce : R.mipmap.ic_edit_add);
    }

    /**
     * Maps a card type to its icon. Types 2 and 3 share the heart-rate icon, though getTitle gives
     * them different titles. Any type outside 1 to 11, including 0, falls to the step icon.
     */
    private int getIconRes(int type) {
        int resId;
        switch (type) {
            case 1:
                resId = R.mipmap.icon_edit_sleep;
                break;
            case 2:
                resId = R.mipmap.icon_edit_hr;
                break;
            case 3:
                resId = R.mipmap.icon_edit_hr;
                break;
            case 4:
                resId = R.mipmap.icon_edit_bp;
                break;
            case 5:
                resId = R.mipmap.icon_edit_bo;
                break;
            case 6:
                resId = R.mipmap.icon_blood_sugar;
                break;
            case 7:
                resId = R.mipmap.icon_pressure;
                break;
            case 8:
                resId = R.mipmap.icon_ecg;
                break;
            case 9:
                resId = R.mipmap.icon_body_temperature;
                break;
            case 10:
                resId = R.mipmap.icon_edit_sport;
                break;
            case 11:
                resId = R.mipmap.icon_edit_cycle;
                break;
            default:
                resId = R.mipmap.icon_edit_step;
                break;
        }
        return resId;
    }

    /**
     * Uses the same type numbering as getIconRes. The default gives the step title, so type 0,
     * whose icon is also the step icon, reads as the step card.
     */
    private int getTitle(int type) {
        int resId;
        switch (type) {
            case 1:
                resId = R.string.homePage_sleep;
                break;
            case 2:
                resId = R.string.homePage_allDayHr;
                break;
            case 3:
                resId = R.string.homePage_heartRate;
                break;
            case 4:
                resId = R.string.homePage_bloodPressure;
                break;
            case 5:
                resId = R.string.homePage_bloodOxygen;
                break;
            case 6:
                resId = R.string.homePage_bloodSugar;
                break;
            case 7:
                resId = R.string.homePage_pressure;
                break;
            case 8:
                resId = R.string.homePage_electrocardiogram;
                break;
            case 9:
                resId = R.string.homePage_bodyTemperature;
                break;
            case 10:
                resId = R.string.homePage_mySports;
                break;
            case 11:
                resId = R.string.homePage_physiologicalCycle;
                break;
            default:
                resId = R.string.device_dial_step;
                break;
        }
        return resId;
    }
}
