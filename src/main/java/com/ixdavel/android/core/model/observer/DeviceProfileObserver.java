package com.ixdavel.android.core.model.observer;

import com.ixdavel.android.core.model.DeviceProfile;

/**
 * Told each time a new device profile is stored.
 */
public interface DeviceProfileObserver {
    void onDeviceProfileUpdate(DeviceProfile profile);
}
