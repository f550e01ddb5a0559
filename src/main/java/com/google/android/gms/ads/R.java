package com.google.android.gms.ads;

/**
 * The index constants give each attribute's position within AdsAttrs.
 */
public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = { 2130903071, 2130903072, 2130903073 };
    }
}
