/*
 * Interface with a single method, getItemType, that returns an int item type.
 */
package com.valneza.steren.bean;

public interface ICountry {
    int getItemType();
}
