/*
 * Single callback that signals a timer tick and carries no data.
 */
package com.valneza.steren.moudle.sport.callback;

public interface OnTimeChangedListener {

    void onTimerUpdate();
}
