package com.jieli.bmp_convert;

/**
 * Stand-in for the JieLi image converter's listener (the library is not served).
 */
public interface OnConvertListener {
    void onStart(String srcPath);

    void onStop(boolean success, String newPath);
}
