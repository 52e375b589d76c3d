/*
 * Encodes which parts of an ad view react to clicks as bit flags, with -1 meaning every part, and
 * Parser splits a combined mask back into single flags.
 */
package com.library.ad.data.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@Retention(RetentionPolicy.SOURCE)
public @interface ClickView {
    public static final int ALL = -1;
    public static final int Icon = 1;
    public static final int Title = 2;
    public static final int MediaView = 4;
    public static final int Body = 8;
    public static final int Button = 16;

    public static final int[] allValues = {ALL, Icon, Title, MediaView, Body, Button};

    public static class Parser {

        public static List<Integer> parse(@ClickView int imClickViews) {
            List<Integer> values = new ArrayList<Integer>();
            if (imClickViews == ALL) {
                values.add(ALL);
            } else {
                // Keeps a flag when all of its bits are in the mask, so mask 5 gives Icon and
                // MediaView (5&1 is 1, 5&4 is 4). ALL fails because 5&-1 is 5, and mask 0 gives an
                // empty list.
                for (int allValue : allValues) {
                    if ((imClickViews & allValue) == allValue) {
                        values.add(allValue);
                    }
                }
            }
            return values;
        }
    }
}
