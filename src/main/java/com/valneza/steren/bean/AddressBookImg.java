/*
 * List entity wrapping a String with the fixed type code 2.
 */
package com.valneza.steren.bean;

import com.valneza.steren.bean.multi.QuickMultipleEntity;

public class AddressBookImg extends QuickMultipleEntity<String> {
    public AddressBookImg(String data) {
        super(2, data);
    }
}
