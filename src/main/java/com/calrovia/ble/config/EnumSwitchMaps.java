/*
 * Builds two lookup tables, indexed by enum ordinal, that give each listed WeekDay and MessageType
 * constant a fixed number: 1 to 7 for MONDAY through SUNDAY and 1 to 13 for the message types. The
 * numbers are written once, in the static initializer, when the class is first loaded, so they do
 * not depend on where a constant sits in its enum. A constant absent at run time is skipped, and
 * its slot keeps the default 0.
 */
package com.calrovia.ble.config;

import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.WeekDay;

/**
 * Package-private with only static members, so only code in this package can read the tables.
 */
class EnumSwitchMaps {
	/**
	 * Sized from WeekDay.values(), so every ordinal has a slot; a slot never assigned below reads
	 * 0, a value no listed day uses.
	 */
	static final int[] $SwitchMap$com$calrovia$ble$bean$constant$WeekDay =
			new int[WeekDay.values().length];
	/**
	 * Blank final, assigned exactly once in the static block before its entries are filled.
	 */
	static final int[] $SwitchMap$com$calrovia$ble$bean$constant$MessageType;

	static {
		// Each assignment has its own try, so a NoSuchFieldError from one missing constant leaves
		// the others intact; if TUESDAY were missing, MONDAY would still map to 1 and WEDNESDAY to
		// 3.
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.MONDAY.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.TUESDAY.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.WEDNESDAY.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.THURSDAY.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.FRIDAY.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.SATURDAY.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$WeekDay[WeekDay.SUNDAY.ordinal()] = 7;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		// Must run before the MessageType entries below, which index into this array.
		$SwitchMap$com$calrovia$ble$bean$constant$MessageType = new int[MessageType.values().length];
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.ALL.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.INCOMING_CALL
					.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.SMS.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.WECHAT.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.QQ.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.FACEBOOK
					.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.TWITTER
					.ordinal()] = 7;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.LINE.ordinal()] = 8;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.GMAIL.ordinal()] = 9;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.KAKAO.ordinal()] = 10;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.WHATSAPP
					.ordinal()] = 11;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.SE_WELLNESS
					.ordinal()] = 12;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			// INSTAGRAM gets 13, the highest number; a MessageType with no line here maps to 0.
			EnumSwitchMaps.$SwitchMap$com$calrovia$ble$bean$constant$MessageType[MessageType.INSTAGRAM
					.ordinal()] = 13;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}

}
