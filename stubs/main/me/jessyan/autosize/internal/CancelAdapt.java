/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the marker of a
 * screen that keeps the system density.
 */
package me.jessyan.autosize.internal;

/**
 * Marks a screen that is not adapted.
 */
public interface CancelAdapt {
}
