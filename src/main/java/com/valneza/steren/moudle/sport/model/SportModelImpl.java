/*
 * Implements SportModel with an empty body, adding no fields or methods.
 */
package com.valneza.steren.moudle.sport.model;

public class SportModelImpl implements SportModel {
}
