/*
 * One-wheel picker on BaseDialog. initDatas loads the subclass data into a cyclic wheel, adds an
 * optional indicator label and moves to the start position, while the listener keeps the latest
 * item and index. Confirm passes them to selectItem only when an item has been recorded.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.component.wheel.WheelPicker;

import java.util.List;

public abstract  class SingleDialog<T> extends BaseDialog {
    @BindView(R.id.picker) WheelPicker<T> picker;
    private int selectPosition;
    /**
     * Only the wheel listener sets this, so confirming before any wheel callback reports nothing.
     */
    private T selectItem;

    public SingleDialog(Activity activity) {
        super(activity);
    }

    @Override protected int getContentView() {
        return R.layout.dialog_single;
    }

    @Override
    protected void initDatas(){
        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override public void onWheelSelected(T item, int position) {
                selectItem = item;
                selectPosition = position;
            }
        });
        picker.setDataList(createData());
        picker.setCyclic(true);
        // An id of 0 means no indicator label.
        if(getIndicatorText()!=0){
            picker.setIndicatorText(getResources().getString(getIndicatorText()));
        }
        picker.setCurrentPosition(getCurrentPosition());
    }

    @Override public void show() {
        super.show();
        // Applies the start position again on each show, after onCreate has bound the picker the
        // first time.
        picker.setCurrentPosition(getCurrentPosition());
    }

    /**设置显示数据*/
    protected abstract List<T> createData();

    /**设置显示字段*/
    protected abstract int getIndicatorText();

    /**显示时默认选中项*/
    protected abstract int getCurrentPosition();

    @Override protected void selectConfirm() {
        if(null != selectItem){
            selectItem(selectItem,selectPosition);
        }
    }

    /**确定选中项*/
    protected abstract void selectItem(T item,int position);

}
