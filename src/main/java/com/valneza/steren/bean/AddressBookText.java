/*
 * List entity wrapping an Integer with the fixed type code 1.
 */
package com.valneza.steren.bean;

import com.valneza.steren.bean.multi.QuickMultipleEntity;

public class AddressBookText extends QuickMultipleEntity<Integer> {
    public AddressBookText(Integer data) {
        super(1, data);
    }
}
