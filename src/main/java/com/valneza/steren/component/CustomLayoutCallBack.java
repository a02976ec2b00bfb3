/*
 * Reports the touched column's max, min, label and title to listeners.
 */
package com.valneza.steren.component;

public interface CustomLayoutCallBack
{
    void onResult(int max, int min, String label, String title);
}
