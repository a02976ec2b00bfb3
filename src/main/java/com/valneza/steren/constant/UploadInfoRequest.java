/*
 * Static entry that takes an upload payload string; its method body is empty.
 */
package com.valneza.steren.constant;

public class UploadInfoRequest {


    public static void uploadInfo(String uploadInfo) {
    }


}
