/*
 * Sport list editor callbacks: close after saving, refresh after each item move.
 */
package com.valneza.steren.moudle.sport.view;

public interface SportManagerView {
    void finishView();

    void notifySportTypeItem();
}
