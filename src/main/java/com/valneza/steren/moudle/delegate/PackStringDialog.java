/*
 * Wraps a StringDialog that shows a list of text options with one marked as current. update stores
 * the title, the current index and the option list; the dialog is built on the first show and
 * reads those fields through its overrides. release dismisses it and drops it so that it is
 * rebuilt next time.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.component.dialog.StringDialog;

import java.util.List;

public class PackStringDialog {
    private int titleId;
    private int currentPosition;
    private List<String> values;
    private StringDialog mDialog;


    /**
     * The list is held by reference, and the dialog gets it back through createData.
     */
    public void update(int titleId, int currentPosition, List<String> values) {
        this.titleId = titleId;
        this.currentPosition = currentPosition;
        this.values = values;
    }

    public void showDialog(Activity activity, StringDialogDelegate.CallBack callback) {
        // Nothing is built or shown without both an activity and a callback.
        if (activity == null || callback == null) return;
        if (mDialog == null) {
            // The callback is captured only here; later calls with another callback keep the first
            // one until release.
            initDialog(activity, callback);
        }
        if (mDialog.isShowing()) return;
        mDialog.show();
    }

    private void initDialog(Activity activity, StringDialogDelegate.CallBack callback) {
        mDialog = new StringDialog(activity) {
            @Override
            protected int getCurrentPosition() {
                return currentPosition;
            }

            @Override
            protected List<String> createData() {
                return values;
            }

            @Override
            protected void selectItem(String text, int currentPosition) {
                // Sends the chosen text and its index to the captured callback.
                callback.onItemSelected(text, currentPosition);
            }

            @Override
            protected int getCenterTitle() {
                return titleId;
            }
        };
    }

    public void release() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Reset so the next show builds a new dialog with the current activity and callback.
        mDialog = null;
    }

}
