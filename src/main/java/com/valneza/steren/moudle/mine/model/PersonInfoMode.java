/*
 * An interface with no members, so implementers owe no methods.
 */
package com.valneza.steren.moudle.mine.model;

public interface PersonInfoMode {
}
