/*
 * Declares an empty interface with no methods; SportModelImpl implements it.
 */
package com.valneza.steren.moudle.sport.model;

public interface SportModel {
}
