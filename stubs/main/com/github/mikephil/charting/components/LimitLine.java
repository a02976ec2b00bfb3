/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: a limit line (the app only declares a field of this type).
 */
package com.github.mikephil.charting.components;

/**
 * A horizontal or vertical line marking a limit.
 */
public class LimitLine extends ComponentBase {
}
