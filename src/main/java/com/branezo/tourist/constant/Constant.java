/*
 * Shared settings: the back-end base URL and the three ranking page addresses in the bundled asset
 * page.
 */
package com.branezo.tourist.constant;

public class Constant {

    /**
     * Mutable and joined directly to method names, so it needs a trailing slash.
     */
    public static String SERVER = "http://127.0.0.1:8080/"; //后台地址

    public static final String MANAGECUSTOMER = "file:///android_asset/rank.html#客户排行";
    public static final String MANAGETEAM = "file:///android_asset/rank.html#团队排行";
    public static final String MANAGEDESTINATION = "file:///android_asset/rank.html#目的地排行";
}
