/*
 * Wraps a NumberDialog so that one instance can be shown many times with changing labels. update
 * stores the title, current position and unit ids; the dialog is built lazily on the first show,
 * and its overridden getters read those fields back. release dismisses the dialog and drops it, so
 * the next show builds it again.
 */
package com.valneza.steren.moudle.delegate;

import android.app.Activity;

import com.valneza.steren.component.dialog.NumberDialog;

import java.util.List;

public class PackNumberDialog {
    private int titleId;
    private int currentPosition;
    private List<String> values;
    private int indicatorTextId;
    private NumberDialog mDialog;


    /**
     * Only changes the fields; a dialog that already exists sees the new values when it next calls
     * its getters.
     */
    public void update(int titleId, int currentPosition, int indicatorTextId) {
        this.titleId = titleId;
        this.currentPosition = currentPosition;
        this.indicatorTextId = indicatorTextId;
    }

    public void showDialog(Activity activity, int start, int end, StringDialogDelegate.CallBack<Integer> callback) {
        // Uses 1 as the default position when the caller gives none.
        showDialog(activity, start, end, callback, 1);
    }

    public void showDialog(Activity activity, int start, int end, StringDialogDelegate.CallBack<Integer> callback, int defaultPos) {
        // A null activity or callback makes this a no-op, and no dialog is built.
        if (activity == null || callback == null) return;
        if (mDialog == null) {
            // The range, callback and default position are fixed here; later calls with other
            // values reuse the existing dialog until release.
            initDialog(activity, start, end, callback, defaultPos);
        }
        // Prevents show being called twice on a dialog that is already visible.
        if (mDialog.isShowing()) return;
        mDialog.show();
    }

    private void initDialog(Activity activity, int start, int end, StringDialogDelegate.CallBack<Integer> callback) {
        initDialog(activity, start, end, callback, 1);
    }

    private void initDialog(Activity activity, int start, int end,
                            StringDialogDelegate.CallBack<Integer> callback, int defaultPos) {
        // An anonymous subclass that returns the enclosing wrapper's live fields, so values from
        // update reach the dialog without rebuilding it.
        mDialog = new NumberDialog(activity, start, end, defaultPos) {
            @Override
            protected int getCurrentPosition() {
                return currentPosition;
            }

            @Override
            protected int getIndicatorText() {
                return indicatorTextId;
            }

            @Override
            protected void selectItem(Integer number, int currentPosition) {
                // The picked number and its position go to the callback captured when the dialog
                // was built, not to a later one.
                callback.onItemSelected(number, currentPosition);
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
        // Cleared even when the dialog was not showing, so the next showDialog always rebuilds.
        mDialog = null;
    }

}
