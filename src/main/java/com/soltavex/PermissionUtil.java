package com.soltavex;

public class PermissionUtil {
}
