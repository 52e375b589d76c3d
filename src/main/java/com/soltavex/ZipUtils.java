package com.soltavex;

public class ZipUtils {
   
}
