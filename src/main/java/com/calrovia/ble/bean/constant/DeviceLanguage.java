package com.calrovia.ble.bean.constant;

/**
 * Display language of a wearable; the code is sent as text.
 */
public enum DeviceLanguage {
	;

	private final String languageCode;

	DeviceLanguage(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}
}
