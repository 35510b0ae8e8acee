package com.calrovia.ble.connect;

import com.calrovia.ble.bean.constant.CharacteristicStatus;

/**
 * One device's connection as the library's registry and setting pushes see it: how far its
 * characteristics are set up, and closing it.
 */
public interface DeviceSession {

	CharacteristicStatus getCharacteristicStatus();

	void close();
}
