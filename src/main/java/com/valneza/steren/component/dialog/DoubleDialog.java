/*
 * Two-wheel picker built on BaseDialog. Each wheel gets data, cyclic scrolling, an optional
 * indicator label and a start position from the subclass, and the wheel listeners record the
 * latest item and index for each wheel. On confirm the stored pair goes to selectItem, and show
 * applies the start positions again each time the dialog appears. getIndicatorTexts and
 * getCurrentPositions must each hold at least two entries: index 0 is for picker_1 and index 1 is
 * for picker_2.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.component.wheel.WheelPicker;

import java.util.List;

public abstract class DoubleDialog<T,M> extends BaseDialog {
    @BindView(R.id.picker_1) WheelPicker picker_1;
    @BindView(R.id.picker_2) WheelPicker picker_2;
    /**
     * Only the wheel listeners write these positions; the setup code seeds the items alone.
     */
    private int selectPosition1,selectPosition2;
    private T selectItem1;
    private M selectItem2;

    public DoubleDialog(Activity activity) {
        super(activity);
    }

    @Override protected int getContentView() {
        return R.layout.dialog_double;
    }

    @Override
    protected void initDatas(){
        setPicker_1();
        setPicker_2();
    }

    @Override protected void selectConfirm() {
        // Reports when either wheel has an item, so one of the two items may be null.
        if(null != selectItem1 || null != selectItem2){
            selectItem(selectItem1,selectPosition1,selectItem2,selectPosition2);
        }
    }

    private void setPicker_1(){
        picker_1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override public void onWheelSelected(T item, int position) {
                selectItem1 = item;
                selectPosition1 = position;
            }
        });
        picker_1.setDataList(createData1());
        picker_1.setCyclic(true);

        // An id of 0 means no indicator label.
        int indicatorText = getIndicatorTexts().get(0);
        if(indicatorText!=0){
            picker_1.setIndicatorText(getResources().getString(indicatorText));
        }
        picker_1.setCurrentPosition(getCurrentPositions().get(0));
        // Seeds the item from the data list at the start position, so confirming without scrolling
        // still returns it; that position must lie inside the list or get throws.
        selectItem1 = (T) picker_1.getDataList().get(getCurrentPositions().get(0));
    }

    private void setPicker_2(){
        picker_2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<M>() {
            @Override public void onWheelSelected(M item, int position) {
                selectItem2 = item;
                selectPosition2 = position;
            }
        });
        picker_2.setDataList(createData2());
        picker_2.setCyclic(true);
        int indicatorText = getIndicatorTexts().get(1);
        if(indicatorText!=0){
            picker_2.setIndicatorText(getResources().getString(indicatorText));
        }
        picker_2.setCurrentPosition(getCurrentPositions().get(1));
        selectItem2 = (M) picker_2.getDataList().get(getCurrentPositions().get(1));
    }

    @Override public void show() {
        // super.show runs onCreate the first time, so the pickers are already bound before these
        // calls.
        super.show();
        picker_1.setCurrentPosition(getCurrentPositions().get(0));
        picker_2.setCurrentPosition(getCurrentPositions().get(1));
    }

    /**设置显示数据*/
    protected abstract List<T> createData1();

    /**设置显示数据*/
    protected abstract List<M> createData2();

    /**设置显示字段*/
    protected abstract List<Integer> getIndicatorTexts();

    /**确定选中项*/
    protected abstract void selectItem(T item1,int position1,M item2,int position2);

    /**显示时默认选中项*/
    protected abstract List<Integer> getCurrentPositions();

}
