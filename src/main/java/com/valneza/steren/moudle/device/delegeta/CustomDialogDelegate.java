/*
 * Shows list-picker dialogs for three time settings, all built by one factory that subclasses
 * CustomAlertDialog with a title, a preselected index, a string list and a selection listener.
 * Each show method creates its dialog on the first call and keeps it in its own field. Later calls
 * show that same dialog and do not pass their new arguments to it. Nothing happens while the
 * dialog is already on screen.
 */
package com.valneza.steren.moudle.device.delegeta;

import android.app.Activity;
import android.app.Dialog;

import com.valneza.steren.component.dialog.CustomAlertDialog;

import java.util.List;

public class CustomDialogDelegate {
    private Activity activity;
    private Dialog mShowTimeDialog;
    private Dialog mShowTimeTopContentDialog;
    private Dialog mShowTimeBottomContentDialog;

    public CustomDialogDelegate(Activity activity) {
        this.activity = activity;
    }


    /**
     * The overrides return the captured arguments, and the raw List is returned as List<String>,
     * so its elements must be strings. A null listener leaves choices unreported.
     */
    private CustomAlertDialog createCustomDialog(int titleId, int selectPosition, List TimeList, DialogSelectPicker listener) {
        return new CustomAlertDialog(activity) {

            @Override
            protected int getTitleId() {
                return titleId;
            }

            @Override
            public int getSelectedIndex() {
                return selectPosition;
            }

            @Override
            protected void onSelected(String text, int selectPosition) {
                if (listener != null) {
                    listener.onSelect(text, selectPosition);
                }
            }

            @Override
            public List<String> getListNames() {
                return TimeList;
            }
        };
    }

    public void showTimeDialog(int titleId, int selectPosition, List list, DialogSelectPicker<String> listener) {
        if (mShowTimeDialog == null) {
            mShowTimeDialog = createCustomDialog(titleId, selectPosition, list, listener);
        }
        if (mShowTimeDialog.isShowing()) {
            return;
        }
        mShowTimeDialog.show();
    }

    public void showTimeTopContentDialog(int titleId, int selectPosition, List list, DialogSelectPicker<String> listener) {
        if (mShowTimeTopContentDialog == null) {
            mShowTimeTopContentDialog = createCustomDialog(titleId, selectPosition, list, listener);
        }
        if (mShowTimeTopContentDialog.isShowing()) return;
        mShowTimeTopContentDialog.show();
    }


    public void showTimeBottomContentDialog(int titleId, int selectPosition, List list, DialogSelectPicker<String> listener) {
        if (mShowTimeBottomContentDialog == null) {
            mShowTimeBottomContentDialog = createCustomDialog(titleId, selectPosition, list, listener);
        }
        if (mShowTimeBottomContentDialog.isShowing()) return;
        mShowTimeBottomContentDialog.show();
    }



    /**
     * Receives the chosen item and its index in the list.
     */
    public interface DialogSelectPicker<T> {
        void onSelect(T data, int selectedIndex);
    }




}
