/*
 * List entity wrapping an AddressBook with the fixed type code 3.
 */
package com.valneza.steren.bean;

import com.valneza.steren.bean.multi.QuickMultipleEntity;

public class AddressBookTextImg extends QuickMultipleEntity<AddressBook> {
    public AddressBookTextImg(AddressBook data) {
        super(3, data);
    }
}
