package com.soltavex.applock.deviceManager;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device administrator that keeps the app from being uninstalled while it is active.
 */
public class NqDeviceAdmin extends DeviceAdminReceiver {
}
