/*
 * Relays Android BluetoothGatt callbacks into one GattManager, which owns the connection
 * references, the request queue and the listeners that these methods read and update directly.
 * Each callback is synchronized on this instance, so two callbacks never run their bodies at the
 * same time. Request callbacks (write, read, RSSI, descriptor write) first take the manager's
 * current request off its queue, then log, then hand the result back to the manager. The write,
 * read and notification handlers report completion from a finally block, so the manager hears
 * about the result even when reading the characteristic throws.
 */
package com.calrovia.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.gatt.callback.core.BaseGattCallback;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.util.GattFormatter;

import java.util.UUID;

/**
 * Wraps a single GattManager and holds no other state of its own; every field it touches lives on
 * that manager.
 */
class GattCallback extends BaseGattCallback {

    /**
     * 回调结果状态
     * */
    final static int STATUS_SUCCESS               = BluetoothGatt.GATT_SUCCESS;


    /**
     * gatt 管理对象指针
     */
    final GattManager manager;


    /**
     * The manager passed in here is used unchecked by every callback, so it must be non-null.
     */
    GattCallback(GattManager gattManager) {
        manager = gattManager;
    }


    // <editor-fold desc="Operate Handle">

    @Override
    public void onConnected(BluetoothGatt gatt, String params) {

        // connectedGatt is the reference that onConnectionStateChange later compares against the
        // gatt delivering each state change.
        manager.connectedGatt = gatt;

        manager.handleConnected(gatt);
    }

    @Override
    public void onStatus(String value) {

        manager.logStatus(value);
    }

    @Override
    public void onError(String value) {

        manager.logError(value);
    }
    // </editor-fold>


    // <editor-fold desc="Gatt-Callback">

    @Override
    public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        // Without a device address the connection cannot be described or attributed, so the event
        // is dropped without calling either the success or the failure handler.
        if (null == gatt || null == gatt.getDevice() || null == gatt.getDevice().getAddress()) {
            return;
        }

        // cache the gatt object pointer
        manager.currentGatt = gatt;

        // log the state change
        String info = GattFormatter.describeConnection(gatt, status, newState, gatt.getDevice().getAddress());
        manager.printLogMessage(manager.getSupperLogInfo(manager.tag, info, LogMessageType.Connect_State_Change, null, true));

        // A mismatch between the stored and reporting gatt objects is only logged; the connect
        // handlers below still run for the reporting one.
        if (null != manager.connectedGatt && !manager.connectedGatt.equals(gatt)) {

            String error = "gatt exception,createObj=" + GattFormatter.describeGatt(manager.connectedGatt) + "; thisObj=" + GattFormatter.describeGatt(gatt);
            manager.printLogMessage(manager.getGeneralLogInfo(manager.tag, error, LogMessageType.Program_Exception, null, true));

        }

        // trigger the connect events
        if (BluetoothGatt.GATT_SUCCESS == status && BluetoothProfile.STATE_CONNECTED == newState) {
            // Only GATT_SUCCESS together with STATE_CONNECTED counts as success; for example
            // status GATT_SUCCESS with STATE_DISCONNECTED goes to onConnectFailure. The connect
            // time is stored before the success handler runs, so that handler can read it.
            manager.lastConnectTime = System.currentTimeMillis();
            GattManager.onConnectSuccess(manager, gatt, status, newState);

        } else {
            GattManager.onConnectFailure(manager, gatt, status, newState);
        }
    }


    @Override
    public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {

        // pre-check
        if (null == gatt || STATUS_SUCCESS != status) {
            // On a failed discovery or a null gatt the manager is told with a null event, and
            // servicesEvent keeps whatever value it held before.
            manager.onServicesReady(gatt, status, null);
            return;
        }

        manager.currentGatt = gatt;

        // The event must be assigned before prepareServices, which works on manager.servicesEvent
        // rather than on a parameter.
        manager.servicesEvent = new ServicesDiscoveredEvent(gatt, gatt.getServices());

        // prepare...
        GattManager.prepareServices(manager);

        // check...
        if (manager.servicesEvent.isEmpty()) {
            // The emptiness check runs after prepareServices, and only this branch reports to
            // DisconnectReporter and registers the device; both branches then call onServicesReady
            // the same way.
            String info = "service{" + GattFormatter.describeServices(manager.servicesEvent.getServices()) + "}; status=" + status;
            DisconnectReporter.getInstance().report(manager.tag, LogMessageType.Discover_Service, true, info, null);

            // register connect cache
            DeviceRegistry.getInstance().register(manager.device);

            // notify ready
            manager.onServicesReady(gatt, status, manager.servicesEvent);
            return;
        }

        // notify ready
        manager.onServicesReady(gatt, status, manager.servicesEvent);
    }



    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        // These defaults are what finishWrite receives if the try block throws before reaching an
        // assignment, for example a null service leaves both UUIDs null.
        PacketResponseType responseType = PacketResponseType.UNKNOWN;
        byte[] currentData = null;
        UUID characteristicUuid = null;
        UUID serviceUuid = null;

        try {

            // 获取响应类型
            if (null != GattManager.getCurrentRequest(manager) && null != GattManager.getCurrentRequest(manager).getResponse()) {
                // The response type is read while the request is still queued, before the remove
                // call below.
                responseType = GattManager.getCurrentRequest(manager).getResponse().getType();
            }

            // remove the packet from queue
            manager.queue.remove(GattManager.getCurrentRequest(manager));

            // assign
            currentData = characteristic.getValue();
            characteristicUuid = characteristic.getUuid();
            // Any exception from this chain goes to the catch block, and finishWrite still runs
            // with the values assigned so far.
            serviceUuid = characteristic.getService().getUuid();

            // log
            String mess = "write callback with status >> " + status + "; data=" + ByteFormatter.format(currentData);
            manager.printLogMessage(manager.getPrintLogInfo(mess, Log.DEBUG));

        } catch (Exception e) {

            // error
            e.printStackTrace();
            String mess = "faield to parse write characteristic callback,has exception >> " + e.toString();
            manager.printLogMessage(manager.getGeneralLogInfo(manager.tag, mess, LogMessageType.Write_Response, null, true));

        }finally {

            // finish write
            manager.finishWrite(serviceUuid, characteristicUuid, currentData, responseType);

        }
    }

    @Override
    public synchronized void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        UUID serviceUuid = null;
        UUID characteristicUuid = null;
        byte[] data = null;

        // A null value from getValue makes the length access in the log line throw, so the catch
        // path logs and finishRead receives null data.
        try {

            // remove the packet from queue
            manager.queue.remove(GattManager.getCurrentRequest(manager));


            // assign
            data = characteristic.getValue();
            characteristicUuid = characteristic.getUuid();
            serviceUuid = characteristic.getService().getUuid();


            // onRead
            String mess = "onRead=" + ByteFormatter.toHexString(data) + "; length=" + data.length + "; from=" + GattFormatter.describeUuid(serviceUuid)
                    + "[" + GattFormatter.describeUuid(characteristicUuid) + "]; status=" + status;
            manager.printLogMessage(manager.getSupperLogInfo(manager.tag, mess, LogMessageType.Read_Character, null, true));

        } catch (Exception e) {

            e.printStackTrace();
            String mess = "failed to read characteristic,excepetion >> " + e.toString() + " ; data=" + ByteFormatter.toHexString(data);
            manager.printLogMessage(manager.getSupperLogInfo(manager.tag, mess, LogMessageType.Read_Character, null, true));

        }finally {

            // finish the read
            manager.finishRead(serviceUuid, characteristicUuid, data);

        }
    }

    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // Notifications are not responses to queued requests, so this handler leaves the queue
        // untouched.
        byte[] data = null;
        UUID currentGattCharacterUuid = null;
        UUID serviceUuid = null;

        try {

            // parse data
            data = characteristic.getValue();
            currentGattCharacterUuid = characteristic.getUuid();
            serviceUuid = characteristic.getService().getUuid();

            // empty data
            if (null == data || data.length == 0) {
                manager.printLogMessage(manager.getGeneralLogInfo(manager.tag, "failed to get characteristic data....", LogMessageType.Gatt_Message, null, true));
                // Returning here still runs the finally block, so finishNotification is called
                // with the null or empty data.
                return;
            }

            // reset flag
            manager.awaitingData = false;

            // print
            String logData = ByteFormatter.toHexString(data);
            // awaitingData was cleared just above, and only after non-empty data arrived.
            MessageLogger.log(this, "onChanged=" + logData + "; length=" + data.length + "; from=" + GattFormatter.describeUuid(currentGattCharacterUuid), Log.DEBUG);

            // emit gatt pointer change tip
            if (null != manager.currentGatt && null != gatt && !manager.currentGatt.equals(gatt)) {
                // When a different gatt object delivers the notification, its description is
                // prefixed to the text sent to DisconnectReporter; the debug line above does not
                // carry it.
                logData = GattFormatter.describeGatt(gatt) + "{" + logData + "}";
            }

            // inform monitor
            if (manager.dispatchNotification(currentGattCharacterUuid, STATUS_SUCCESS, data)) {
                // Received data is reported only when dispatchNotification returns true.
                DisconnectReporter.getInstance().report(manager.tag, LogMessageType.Receive_Data, true, logData, GattFormatter.describeUuid(currentGattCharacterUuid));
            }


        } catch (Exception e) {

            e.printStackTrace();
            String info = "failed to get characteristic data,has exception >> " + e.toString();
            manager.printLogMessage(manager.getGeneralLogInfo(manager.tag, info, LogMessageType.Gatt_Message, null, true));

        } finally {

            // handle finish
            manager.finishNotification(serviceUuid, currentGattCharacterUuid, data);

        }
    }

    /**
     * The status argument is not checked; the request is removed and the queue finished whatever
     * the outcome.
     */
    @Override
    public synchronized void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

        // remove the packet from queue
        manager.queue.remove(GattManager.getCurrentRequest(manager));

        // schedule next request
        manager.queue.finish();

        // pre...
        String from = manager.tag;
        // The log source falls back to the manager tag when the gatt or its device is null.
        if (null != gatt && null != gatt.getDevice()) {
            from = gatt.getDevice().getAddress();
        }

        // log
        String message = "rssi=" + rssi + "; obj=" + GattFormatter.describeGatt(gatt) + "; from[" + from + "]";
        manager.printLogMessage(manager.getGeneralLogInfo(from, message, LogMessageType.Operating_Msg, null, true));
    }

    @Override
    public synchronized void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        // pre...
        CharacteristicStatus cacheAction = CharacteristicStatus.UNKNOWN;
        // The pending action is captured before its request is removed from the queue, and stays
        // UNKNOWN when nothing is pending.
        if (null != GattManager.getCurrentRequest(manager)) {
            cacheAction = GattManager.getCurrentRequest(manager).getStatus();
        }

        // remove the packet from queue
        manager.queue.remove(GattManager.getCurrentRequest(manager));

        try {

            // pre...
            UUID serviceUuid = descriptor.getCharacteristic().getService().getUuid();
            UUID characteristicUuid = descriptor.getCharacteristic().getUuid();

            // log
            String info = "characteristic=" + GattFormatter.describeUuid(serviceUuid) + "[" + GattFormatter.describeUuid(characteristicUuid) + "]; action="
                    + GattFormatter.describeStatus(cacheAction) + "; status=" + status;
            // If the descriptor has no characteristic or service, the exception skips this log and
            // onDescriptorResult and goes straight to the catch.
            manager.printLogMessage(manager.getSupperLogInfo(manager.tag, info, LogMessageType.Gatt_Message, null, true));

            // handler...
            GattManager.onDescriptorResult(manager, cacheAction, serviceUuid, characteristicUuid);

        }catch (Exception e) {

            // log
            String has = "on descriptor write has exception >>" + e.toString();
            manager.printLogMessage(manager.getSupperLogInfo(manager.tag, has, LogMessageType.Program_Exception, null, true));

        }finally {

            // check
            GattEventListener listener = manager.getEventListener(false);
            // The next request is scheduled only when a listener exists and its status is neither
            // READ_CHARACTERISTIC nor WRITE_CHARACTERISTIC; for example a listener in
            // WRITE_CHARACTERISTIC gives noChanged true and nothing is scheduled here, and a null
            // listener also schedules nothing.
            boolean noChanged = null != listener && (CharacteristicStatus.READ_CHARACTERISTIC == listener.getStatus() || CharacteristicStatus.WRITE_CHARACTERISTIC == listener.getStatus());

            // schedule the next request unless skipped
            if (null != listener && !noChanged) {
                manager.scheduleNext();
            }

        }
    }


    // </editor-fold>
}
