package com.soltavex.applock;

public final class R {
    public static final class anim {
    }
    public static final class array {
    }
    public static final class attr {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
    }
    public static final class id {
    }
    public static final class integer {
    }
    public static final class layout {
    }
    public static final class mipmap {
    }
    public static final class raw {
    }
    public static final class string {
    }
    public static final class style {
    }
    public static final class styleable {
        
        public static final int[] attrsLarge = { 16842766, 2130968681, 2130968682, 2130968727, 2130969042, 2130969058, 2130969096,
                2130969097, 2130969098, 2130969099, 2130969101, 2130969104, 2130969105, 2130969106, 2130969108,
                2130969109, 2130969110, 2130969195, 2130969207, 2130969438, 2130969588, 2130969635, 2130969689,
                2130969697, 2130969707, 2130969986 };
        
        public static final int[] attrsMedium = { 2130968655, 2130968657, 2130968659, 2130968751, 2130968752, 2130968820,
                2130968821, 2130968823, 2130969353 };
        
        public static final int[] attrsSmallC = { 2130969452 };
        
        public static final int[] attrsSmallD = { 2130969656 };
        
        public static final int[] attrsSmallE = { 2130969182 };
        
    }
    public static final class xml {
    }
}
