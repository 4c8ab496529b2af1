/*
 * Exposes two permission name strings as public constants.
 */
package com.melriza.hygjj;

public final class Manifest {
    /**
     * Constant String fields like these are inlined into callers at compile time.
     */
    public static final class permission {
        public static final String hygjj="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.hxyd.hygjj";
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
