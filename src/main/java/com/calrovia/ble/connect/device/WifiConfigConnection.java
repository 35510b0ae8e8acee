/*
 * Configures a device's Wi-Fi credentials over BLE as one connection worker. connectDevice is
 * accepted only while the worker is FREE, and it starts the base connection with
 * WifiConfigCallback. The callback then walks handleStep through reading device info, enabling
 * indications, and writing the SSID and password packets, sending one packet per acknowledged
 * write through writeNextWifiChunk. notifyConfigResult reports the outcome and frees the worker,
 * and resetConnection tears the connection down. If the link drops during configuration, reconnect
 * and doReconnect retry it, rebuilding the step queue from the stored ssid and password.
 */
package com.calrovia.ble.connect.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class WifiConfigConnection extends BaseConnectWorker{
	UUID serviceUuid ;
	/**
	 * Null when the discovered services match no known protocol.
	 */
	ProtocolType protocolType ;
	private String ssid;
	private String password;
	/**
	 * Last result passed to notifyConfigResult; it is used to drop a repeated failure and is
	 * cleared by each connectDevice.
	 */
	private DeviceConfigState configState;
	private ConnectCallback gattCallback = new WifiConfigCallback(this);

	Runnable timeoutTask = new ConnectTimeoutTask(this);
	/**
	 * Retries since the last resetConnection; doReconnect raises it and reconnect checks it
	 * against 5.
	 */
	private int reconnectCount;

	public WifiConfigConnection(String deviceKey, LsDeviceInfo deviceInfo,
								Context context) {
		super(deviceKey);
		super.initialize(deviceKey, deviceInfo, context);
		reconnectCount = 0;
		lastPacket = null;
		packetSource = null;
	}

	@Override
	public void setCallback(ProcessResultCallback processCallback) {
		this.processCallback = processCallback;
	}

	@Override
	protected void onStop() {

	}

	/**
	 * Cancels the timeout and any scheduled reconnect, so neither fires after a teardown.
	 */
	private void removePendingCallbacks() {
		if (handler != null) {
			handler.removeCallbacks(timeoutTask);
			handler.removeCallbacks(reconnectTask);
		}
	}

	protected final void reconnect() {
		// Below 5 attempts, a retry is scheduled 1000 ms later. At 5, the connection is cancelled,
		// the worker is freed and DISCONNECTED is passed to the listener.
		if (reconnectCount < 5) {
			super.printLogMessage(getPrintLogInfo( "reconnect device with count=" + reconnectCount, 1));
			this.handler.postDelayed(reconnectTask, 1000);
		} else {
			super.printLogMessage(getPrintLogInfo( "failed to reconnect device with count=" + reconnectCount, 1));
			resetConnection(DisconnectStatus.CANCEL);
			// Set here as well because notifyConfigResult frees the worker only when
			// resetConnection found it still configuring.
			workerStatus = WorkerStatus.FREE;
			if (getConnectCallback() != null)
				getConnectCallback().onConnectionStateChanged(this.getDeviceKey(), DeviceConnectState.DISCONNECTED, this);
		}
	}

	/**
	 * Called on each write acknowledgement. Packets are removed from the front of the list as they
	 * are written, so the list holds only what is still unsent.
	 */
	final void writeNextWifiChunk() {
		if (connectStep == ConnectStep.WRITE_WIFI_SSID) {
			if (packetSource.getPackets() != null && packetSource.getPackets().size() > 0) {
				byte[] packet = (byte[]) packetSource.getPackets().remove(0);
				writeWifiSsidPassword(packet);
			} else {
				// The SSID packets are used up, so the next step runs at once.
				handleStep(nextStep());
			}
		} else if (connectStep == ConnectStep.WRITE_WIFI_PASSWORD) {
			if (packetSource.getPackets() != null && packetSource.getPackets().size() > 0) {
				byte[] packet = (byte[]) packetSource.getPackets().remove(0);
				writeWifiSsidPassword(packet);
			} else {
				// Once the password packets are used up, the next step is only recorded, not run.
				// Nothing more is written, and the flow waits for the device's reply or a
				// disconnect.
				connectStep = nextStep();
			}
		}

	}

	void handleStep(ConnectStep step) {
		String note = null;
		switch (step) {
		case READ_DEVICE_INFO:
			// When device info is not needed, the step is skipped by recursing into the next one.
			if (needsDeviceInfo()) {
				super.readDeviceInfo(null);
			} else {
				handleStep(nextStep());
			}
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS:
			// Cleared here so that only an ENABLE_DONE arriving after this request marks
			// indications as on.
			indicateEnabled = false;
			super.setIndicate(null,
					indicateBytes.enable());
			break;
		case WRITE_WIFI_SSID:
			List<byte[]> packets = packetSource.getPackets();
			// Only the first packet is written here, and the rest follow one per acknowledgement.
			// A null or empty list cancels the connection.
			if (packets != null && packets.size() > 0) {
				byte[] buffer = (byte[]) packetSource.getPackets().remove(0);
				writeWifiSsidPassword(buffer);
			} else {
				note = "failed to write wifi ssid,is null...";
				printLogMessage(getGeneralLogInfo( this.address, note,
						LogMessageType.Warning_Message, null, true));
				resetConnection(DisconnectStatus.CANCEL);
			}
			break;
		case WRITE_WIFI_PASSWORD:
			List<byte[]> passwordPackets = packetSource.getPackets();
			if (passwordPackets != null && passwordPackets.size() > 0) {
				byte[] buffer = (byte[]) packetSource.getPackets().remove(0);
				writeWifiSsidPassword(buffer);
			} else {
				note = "failed to write wifi password,is null...";
				printLogMessage(getGeneralLogInfo( this.address, note,
						LogMessageType.Warning_Message, null, true));
				resetConnection(DisconnectStatus.CANCEL);
			}
			break;
		case WAITING_FOR_DISCONNECT:
			MessageLogger.log(this,"failed to config device's wifi password...", 1);
			int failureCause;
			if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
				failureCause = 23;
			} else {
				failureCause = 24;
			}
			this.notifyConfigResult(this.deviceInfo, DeviceConfigState.CONFIG_FAILURE, failureCause);
			// falls through to cancel the connection
		default:
			// Any step not listed above cancels the connection.
			resetConnection(DisconnectStatus.CANCEL);
			break;
		}
	}

	void notifyConfigResult(LsDeviceInfo deviceInfo, DeviceConfigState state, int failCode) {
		String note = null;
		// A failure is reported at most once in a row. For example, after the timeout reports code
		// 21, a later failure call returns here without calling back or touching workerStatus.
		// Success is always passed on.
		if (this.configState == state && state == DeviceConfigState.CONFIG_FAILURE) {
			return;
		}
		this.configState = state;
		if (DeviceConfigState.CONFIG_SUCCESS == state) {
			note = "call back config results >> success";
			super.printLogMessage(getGeneralLogInfo( this.address, note,
					LogMessageType.Pair_Results, null, true));
		} else {
			note = "call back config results >> failure";
			super.printLogMessage(getGeneralLogInfo( this.address, note,
					LogMessageType.Pair_Results, null, false));
		}
		if (getConnectCallback() != null) {
			getConnectCallback().onConfigResult(this.deviceInfo, state, failCode);
		}
		// Freeing the worker also stops a later resetConnection from reporting its own failure.
		workerStatus = WorkerStatus.FREE;
	}

	@Override
	public void onDeviceScanned(BluetoothDevice device, Queue rssiSequence, boolean supportedDevice,
								WorkerStatus workerStatus) {
	}

	private void writeWifiSsidPassword(byte[] packet) {
		// Every chunk goes to the same characteristic under the service found at discovery, so
		// serviceUuid must already be set.
		this.writeData(packet, this.serviceUuid, GattUuids.WRITE_WIFI_SSID_PASSWORD, 2,
				PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
		this.onWriteCompleted();
	}

	void onConnectState(DeviceConnectState connectState) {
		setConnectState(connectState);
		// Other states are stored but not passed to the listener.
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState
				|| DeviceConnectState.DISCONNECTED == connectState
				|| DeviceConnectState.CONNECTED_FAILED == connectState) {
			System.err.println("callback device connect state >>" + connectState);
			if (getConnectCallback() != null) {
				getConnectCallback().onConnectionStateChanged(getDeviceKey(), connectState, this);
			}
		}
	}

	void resetConnection(DisconnectStatus requestType) {
		// If the worker is still configuring, no result has been delivered yet, so failure code 24
		// is reported before teardown.
		if (WorkerStatus.CONFIG_WIFI_PASSWORD == this.workerStatus) {
			printLogMessage(this.getPrintLogInfo( "failed to config device,status error >>" + getStateDescription(), 1));
			this.notifyConfigResult(this.deviceInfo, DeviceConfigState.CONFIG_FAILURE, 24);
		}
		super.releaseResources();
		removePendingCallbacks();
		reconnectCount = 0;
		// REQUEST, which stopConnection and the stopping path pass, leaves the recorded disconnect
		// status unchanged.
		if (DisconnectStatus.REQUEST != requestType) {
			setDisconnectStatus(requestType);
		}
	}
	
	@Override
	public void stopConnection() {
		// Timers are cleared first so the timeout or a reconnect cannot run during the teardown.
		removePendingCallbacks();
		disconnectGatt() ;
		clearConnection();
		resetConnection(DisconnectStatus.REQUEST);
	}

	@Override
	protected void doReconnect() {
		if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
			printLogMessage(getSupperLogInfo(this.address, "failed to reconnect device,bluetooth status error..",
					LogMessageType.Reconnect_Message, null, false));
			this.notifyConfigResult(this.deviceInfo, DeviceConfigState.CONFIG_FAILURE, 23);
			resetConnection(DisconnectStatus.CANCEL);
			return;
		}
		// connectDevice rejects any status other than FREE, so the status is cleared before
		// reconnecting. The new queue is built from the stored password and ssid.
		workerStatus = WorkerStatus.FREE;
		reconnectCount++;
		String note = "reconnect device with count=" + reconnectCount;
		printLogMessage(getSupperLogInfo(this.address, note,
				LogMessageType.Reconnect_Message, null, true));
		Queue stepQueue = QueueBuilder.build(password, ssid);
		connectDevice(this.address, stepQueue, WorkerStatus.CONFIG_WIFI_PASSWORD);
	}

	@Override
	public void connectDevice(String deviceKey, Queue rssiSequence,
			WorkerStatus workerStatus) {
		// Rejects the request while another operation holds the worker, and when the address is
		// invalid or no queue is given.
		if (WorkerStatus.FREE != this.workerStatus) {
			String error = "failed to send connect device request,status error=" + this.workerStatus;
			printLogMessage(getGeneralLogInfo( deviceInfo.getMacAddress(), error,
					LogMessageType.Warning_Message, null, false));
			return;
		}
		if (!BluetoothAdapter.checkBluetoothAddress(deviceKey) || rssiSequence == null) {
			String error = "failed to send connect device request with address=" + deviceKey;
			printLogMessage(getGeneralLogInfo( deviceInfo.getMacAddress(), error,
					LogMessageType.Warning_Message, null, false));
			return;
		}
		this.indicateEnabled = false;
		// Cleared so that a failure from an earlier session cannot suppress this session's first
		// failure.
		this.configState = null;
		super.startConnect(deviceKey, rssiSequence, gattCallback, workerStatus);
	}

	@Override
	public void onPushCommand(PushCommand pushCommand) {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	protected void handleReadEvent(GattEventListener event) {
		
	}

	@Override
	protected void handleWriteEvent(GattEventListener event) {

	}

	@Override
	protected void handleChangeEvent(GattEventListener event) {
		
	}

	@Override
	public String getAddress() {
		return this.address;
	}

	@Override
	public DeviceConnectState getConnectState() {
		return this.connectState;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public int getReconnectCount() {
		return this.reconnectCount;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}

}
