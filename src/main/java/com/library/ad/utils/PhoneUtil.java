/*
 * Reads the app's own PackageInfo for its version code and its install and update times, giving 0
 * for each when the lookup fails. It also reads and writes fields of any object through
 * reflection. findField walks from the object's class up through its superclasses and returns the
 * first field that matches by name or by type. Access failures are logged through AdUtil rather
 * than thrown.
 */
package com.library.ad.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.library.ad.AdLibraryContext;

import java.lang.reflect.Field;

/**
 * The app's own package details, and reflective access to an SDK object's fields.
 */
public class PhoneUtil {
    public static int getAppVerCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static long getInstallTime() {
        PackageInfo info = getPackageInfo();
        // Both times are milliseconds since the epoch, as PackageInfo gives them.
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getLastUpdateTime() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.lastUpdateTime;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AdLibraryContext.getInstance();
        try {
            // Flags 0 asks for no extra sections; the version and time fields are filled anyway.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The value of the first field with this name, in the object's class or a superclass; null when
     * there is none.
     */
    public static Object getFieldByName(Object object, String name) {
        // Passing null as the type makes findField match by name only.
        Field field = findField(object, name, null);
        return field == null ? null : read(field, object);
    }

    /**
     * The value of the first field whose type is the given type or a subtype of it.
     */
    public static Object getFieldByType(Object object, Class<?> type) {
        // With a null name, findField matches by type. Asking for Object matches the first
        // declared field of any reference type, and the order of getDeclaredFields is not
        // specified, so "first" depends on the runtime.
        Field field = findField(object, null, type);
        return field == null ? null : read(field, object);
    }

    /**
     * Replaces the value of the first field whose type is the given type or a subtype of it.
     */
    public static void setFieldByType(Object object, Class<?> type, Object value) {
        // When no field matches, nothing happens. A failed write is logged, not thrown.
        Field field = findField(object, null, type);
        if (field != null) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                AdUtil.error("setFieldByType", type, e);
            }
        }
    }

    private static Field findField(Object object, String name, Class<?> type) {
        // A null object finds no field, so every public method then returns null or does nothing.
        if (object == null) {
            return null;
        }
        // Subclass fields are checked before superclass ones, so a subclass field shadows a field
        // of the same name higher up. Static fields match too.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // The name takes precedence: the type is read only when the name is null, so one
                // of the two must be non-null.
                if (name != null ? name.equals(field.getName()) : type.isAssignableFrom(field.getType())) {
                    // Marked accessible before it is returned, so private fields can be read and
                    // written through it.
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            AdUtil.error("getField", field, e);
            return null;
        }
    }
}
