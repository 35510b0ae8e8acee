/*
 * Holds fixed settings for the BLE layer: model codes, connection timeout, reconnect count,
 * per-interval frame cap, upgrade-file suffixes and a logging switch.
 */
package com.calrovia.ble.config;

/**
 * Every field here is implicitly public static final; CONNECT_TIMEOUT works out to 2 * 60 * 1000 =
 * 120000 ms, two minutes.
 */
public interface BleConstants {

	/** 是否支持后台升级功能型号 */
	String[] SUPPORT_BACKGROUND_UPGRADE_MODELS = { "415", "417", "418", "422", "428" };

	/**
	 * 服务连接超时时间(ms)
	 */
	public static int CONNECT_TIMEOUT = 2 * 60 * 1000;

	/**
	 * 可尝试重连的次数
	 */
	public static int ENABLE_RECONNECT_COUNT = 4;

	/** 是否在log中打印升级文件数据 */
	boolean LOG_ALL_UPGRADE_FILE_DATA_PERMISSION = false;

	/**
	 * 计步器设备型号
	 */
	public static String DEVICE_MODEL_PEDOMETER = "4";

	/**
	 * 当前APP一次连接周期最多可交互的数据帧
	 */
	public static int MAX_FRAME_FOR_EACH_CONNECTION_INTERVAL = 6;

	/**
	 * 升级文件后缀名
	 */
	public static String[] UPGRADE_FILE_NAME_SUFFIXS = new String[] { ".HEX", ".LSF", ".BIN" };

}
