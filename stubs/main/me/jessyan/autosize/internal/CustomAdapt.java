/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the interface
 * through which a screen names its own design size.
 */
package me.jessyan.autosize.internal;

/**
 * A screen adapted to its own design size.
 */
public interface CustomAdapt {

    /**
     * True to scale by the screen width, false to scale by the screen height.
     */
    boolean isBaseOnWidth();

    /**
     * The design's width (or height) in dp.
     */
    float getSizeInDp();
}
