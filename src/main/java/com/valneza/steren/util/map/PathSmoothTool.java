package com.valneza.steren.util.map;

/**
 * Smoothing of a recorded sport path. The map screen holds one; the path is drawn as recorded.
 */
public class PathSmoothTool {
}
