/*
 * Numbers the ad formats from 1 to 7 as int constants on a source-retention annotation, and
 * AdTypeDec maps each number back to a readable name.
 */
package com.library.ad.data.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    public static final int Native = 1;
    public static final int Banner = 2;
    public static final int Interstitial = 3;
    public static final int Video = 4;
    public static final int Keyword = 5;
    public static final int Open = 6;
    public static final int Reward = 7;

    public static class AdTypeDec {
        /**
         * These names are public, non-final statics, so getString returns whatever they hold at
         * the time if some code reassigns them.
         */
        public static String Native = "Native";
        public static String Banner = "Banner";
        public static String Interstitial = "Interstitial";
        public static String Video = "Video";
        public static String Keyword = "Keyword";
        public static String Open = "Open";
        public static String Reward = "Reward";

        /**
         * Maps a type number to its name with a switch; any value outside 1 to 7, such as 0, falls
         * to the default and returns the empty string rather than throwing.
         */
        public static String getString(@AdType int value) {
            switch (value) {
                case AdType.Native:
                    return Native;
                case AdType.Banner:
                    return Banner;
                case AdType.Interstitial:
                    return Interstitial;
                case AdType.Video:
                    return Video;
                case AdType.Keyword:
                    return Keyword;
                case AdType.Open:
                    return Open;
                case AdType.Reward:
                    return Reward;
                default:
                    return "";
            }
        }
    }
}
