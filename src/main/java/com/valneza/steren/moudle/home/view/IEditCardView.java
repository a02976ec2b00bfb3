/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.valneza.steren.moudle.home.view;

public interface IEditCardView {
}
