/*
 * Copies the frame payload into data. With hasHeader the first 2 bytes are dropped; otherwise the
 * whole array is copied.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAliAgentBean extends NordicBean {
    private byte[] data;

    //有头，无头
    public NordicAliAgentBean(byte[] arr,boolean hasHeader) {
        super(NordicBeanEnum.AliAgent);

        if (hasHeader){
            // Requires at least 2 bytes; shorter input gives a negative size and the allocation
            // throws NegativeArraySizeException.
            int length = arr.length - 2;//减去2字节的头部
            data = new byte[length];
            System.arraycopy(arr, 2, data, 0, data.length);
        }else{
            int length = arr.length ;
            data = new byte[length];
            System.arraycopy(arr, 0, data, 0, data.length);
        }

    }

    public byte[] getData() {
        return data;
    }
}
