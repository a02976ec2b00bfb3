/*
 * Implements PersonInfoMode, which declares nothing, so this class has no behaviour.
 */
package com.valneza.steren.moudle.mine.model;

public class PersonInfoModelImpl implements PersonInfoMode {
}
