/*
 * The two external-storage permissions as a fixed-size list from Arrays.asList. Calling add or
 * remove on it throws.
 */
package com.soltavex.utility;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

public class PermissionConstant {
    public static List<String> storagePermissions = Arrays.asList(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
}
