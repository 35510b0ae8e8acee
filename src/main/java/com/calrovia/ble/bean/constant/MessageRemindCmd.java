package com.calrovia.ble.bean.constant;

/**
 * Reminder code a wearable shows for a message kind; incoming calls are code 1, the code reminder
 * type 1 is sent with unchanged.
 */
public enum MessageRemindCmd {
	DefaultMessage(0),
	IncomingCall(1),
	Sms(2),
	Wechat(3),
	QQ(4),
	FaceBook(5),
	Twitter(6),
	Line(7),
	Gmail(8),
	Kakao(9),
	WhatsApp(10),
	SeWellness(11),
	Instagram(12),
	Unknown(255);

	private final int value;

	MessageRemindCmd(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
