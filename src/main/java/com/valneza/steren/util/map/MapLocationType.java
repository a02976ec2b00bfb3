package com.valneza.steren.util.map;

/**
 * How the location client runs: one fix, or continued fixes.
 */
public enum MapLocationType {
    ONCE, CONTINUED
}
