/*
 * Static build and device facts, read once when the class loads. isDebug and isProduction each
 * compare two fixed literals, so both are false.
 */
package com.nordemex.training.util;

import android.os.Build;

public class BuildInfo {

    public static final boolean isDebug = "release".contentEquals("debug");

    public static final boolean isProduction  = "production".contentEquals("dev");

    public static final String sdkCodename = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();

    public static final String osRelease = Build.VERSION.RELEASE;

    public static final String deviceModel = Build.MODEL;


}
