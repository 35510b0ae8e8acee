/*
 * Drives a firmware upgrade of a pedometer over BLE as a BaseConnectWorker. A first connection
 * performs a login handshake on the WeChat write characteristic and switches the device into
 * upgrade mode. A connection in the CONNECT_UPGRADE_MODE_DEVICE phase then pushes the parsed
 * firmware through the DFU control-point and packet characteristics. handleFlowStep issues the
 * write for the current ConnectStep, while onWriteComplete, handleLoginPacket and
 * UpgradeFileListener decide when to advance with nextStep. FileParser fills firmwareFrames,
 * imageSize and frameCount independently of the GATT flow. upgradeStatus is the shared state that
 * reconnects, disconnects and the final report all branch on.
 */
package com.calrovia.ble.upgrade;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.common.file.FileParseListener;
import com.calrovia.ble.common.file.FileParser;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.ProgressCalculator;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.config.callback.BaseCallback;
import com.calrovia.ble.state.ConnectStep;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class PedometerUpgradeSession extends BaseConnectWorker {
   /**
    * Must be true, together with the step still being SET_INDICATE_FOR_CHARACTERISTICS, for a
    * login packet to advance the flow; this class only ever clears it.
    */
   boolean indicateReady;
   private int dfuMode;
   private DeviceUpgradeStatus upgradeStatus;
   private BaseCallback gattListener = new WechatDataCallback(this);
   CallMessageEncoder transport;
   private String firmwareModel;
   /**
    * Set once a login packet has been answered; cleared whenever indicate setup or the
    * upgrade-mode write starts.
    */
   boolean loginReceived;
   private File firmwareFile;
   ProtocolType protocolType;
   /**
    * Frames still to send, each a byte[]; null until the parser reports, and consumed from the
    * front so its size is the number remaining.
    */
   List firmwareFrames;
   private FileParseListener fileParseListener = new UpgradeFileListener(this);
   /**
    * Cleared before each frame write; while false, onWriteComplete halts at every sixth completed
    * frame.
    */
   boolean frameSent;
   int frameCount;
   boolean paused;
   /**
    * Set while the FEC8 notify is being turned off after discovery; its DISABLE_DONE resumes the flow.
    */
   boolean waitingForNotify;
   /**
    * Counts completed frame writes; only its multiples of six matter for pausing.
    */
   int frameSendCount;
   private FileParser fileParser;
   /**
    * Cleared when the init DFU write completes; onWriteComplete starts the step after the last
    * frame only while this is true.
    */
   boolean initPending;
   private ConnectCallback connectListener = new PedometerConnectionCallback(this);
   /**
    * Byte size from the parser, sent little-endian in the image-size packet; onWriteComplete moves
    * on from the start command only once it is above 0.
    */
   int imageSize;

   /**
    * Starts in UNKNOWN with no GATT and no previous device; the parser is created here but only
    * loaded by connect or connectByAddress.
    */
   public PedometerUpgradeSession(Context context, String deviceKey, Queue queue, File firmwareFile) {
      super(deviceKey);
      super.init(context, deviceKey, queue);
      this.upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
      this.reconnectCount = 0;
      this.bluetoothGatt = null;
      this.firmwareFile = firmwareFile;
      this.fileParser = new FileParser(this.fileParseListener);
   }

   /**
    * Retrying needs Bluetooth on, one of the two connecting phases, and reconnectCount from 0 to
    * 4. reconnectUpgradeDevice raises the count, so once it reaches 5 no further retry is
    * scheduled.
    */
   private boolean canReconnect() {
      if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
         return false;
      } else if (DeviceUpgradeStatus.CONNECT_DEVICE != this.upgradeStatus && DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE != this.upgradeStatus) {
         return false;
      } else {
         return this.reconnectCount <= 4;
      }
   }

   /**
    * With retries left, connectionCheck is re-armed for 5 seconds later, removed first so only one
    * is pending. Otherwise ENTER_UPGRADE_MODE is not a failure: the worker is freed and the
    * callback's onDisconnect fires. UPGRADE_SUCCESS is reported here because onWriteComplete
    * stored it without a callback. Any other phase fails with 24, or with 23 plus release when
    * Bluetooth is off.
    */
   final void handleDisconnect() {
      this.handler.removeCallbacks(this.connectionCheck);
      int errorCode;
      if (this.canReconnect()) {
         this.handler.postDelayed(this.connectionCheck, 5000L);
      } else {
         String logInfo = this.getPath();
         logInfo = this.getGeneralLogInfo(this.logTag, logInfo, LogMessageType.Abnormal_Disconnect, null, true);
         this.printLogMessage(logInfo);
         if (DeviceUpgradeStatus.ENTER_UPGRADE_MODE == this.upgradeStatus || DeviceUpgradeStatus.UPGRADE_SUCCESS == this.upgradeStatus) {
            if (DeviceUpgradeStatus.UPGRADE_SUCCESS == this.upgradeStatus) {
               this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
            }

            this.workerStatus = WorkerStatus.FREE;
            if (this.getResultCallback() != null) {
               if (DeviceUpgradeStatus.ENTER_UPGRADE_MODE == this.upgradeStatus) {
                  this.getResultCallback().onDisconnect(this.logTag);
               }

               return;
            }
         } else {
            errorCode = 24;
            if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
               errorCode = 23;
               this.release();
            }

            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, errorCode);
         }
      }

   }

   /**
    * Progress only moves forward: a percentage not above the last one is dropped. Updates travel
    * as a handler message with arg1 3, which handleMessage turns into progressListener.onProgress.
    */
   private void updateProgress(int totalSize, int frameCount, int frameNumber) {
      int percent = ProgressCalculator.calculate(frameCount, frameNumber);
      if (this.progress != percent && this.progress < percent) {
         this.progress = percent;
         Message message = this.handler.obtainMessage();
         message.arg1 = 3;
         message.arg2 = this.progress;
         this.handler.sendMessage(message);
      }

   }

   /**
    * Issues the write for one step. A null step is treated as an internal error, failing with -1
    * and cancelling.
    */
   void handleFlowStep(ConnectStep step) {
      if (step == null) {
         String logInfo = this.getGeneralLogInfo(this.logTag, "failed to handle working flow,program exception....", LogMessageType.Upgrade_Message, null, false);
         this.printLogMessage(logInfo);
         this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, -1);
         this.disconnectWithStatus(DisconnectStatus.CANCEL);
      } else {
         List packets;
         switch(step) {
         case SET_INDICATE_FOR_CHARACTERISTICS:
            this.loginReceived = false;
            this.indicateReady = false;
            // A device already in upgrade mode using the UPGRADE protocol gets a null indicate
            // list; every other case passes the one-entry list.
            if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == this.upgradeStatus && ProtocolType.UPGRADE == this.protocolType) {
               packets = null;
            } else {
               packets = new ArrayList();
               packets.add("FEC8");
            }

            this.setIndicate(packets, PacketResponseType.RESPONSE_WECHAT_AUTH);
            return;
         case WRITE_UPGRADE_MODE_TO_DEVICE:
            this.setUpgradeStatus(DeviceUpgradeStatus.ENTER_UPGRADE_MODE, 0);
            this.loginReceived = false;
            this.sendNextCommand();
            break;
         case WRITE_START_DFU_COMMAND:
            // Command byte 1 followed by dfuMode, so setFirmwareImage must have run before this
            // step.
            byte[] startCommand = new byte[]{1, (byte)this.dfuMode};
            this.writeDfuPacket(startCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
            return;
         case WRITE_IMAGE_SIZE_COMMAND:
            MessageLogger.log(this, "upgrade Process >> write image size and check model to device.....", 3);
            // little-endian image size in bytes 0-3, first four model bytes in bytes 4-7
            byte[] modelBytes = this.firmwareModel.getBytes();
            // firmwareModel must encode to at least four bytes or arraycopy throws. For imageSize
            // 70000 (0x00011170), bytes 0-3 are 70 11 01 00.
            byte[] sizePacket = new byte[8];
            System.arraycopy(modelBytes, 0, sizePacket, 4, 4);
            ByteBuffer sizeBuffer = ByteBuffer.allocate(4);
            sizeBuffer.order(ByteOrder.LITTLE_ENDIAN);
            sizeBuffer.asIntBuffer().put(this.imageSize);
            System.arraycopy(sizeBuffer.array(), 0, sizePacket, 0, 4);
            this.writeDfuPacket(sizePacket, GattUuids.DEVICE_DFU_PACKET_UUID, 2);
            break;
         case WRITE_INIT_DFU_COMMAND:
            MessageLogger.log(this, "write init data to device.....", 3);
            // The int 6 is written little-endian and its low two bytes are copied into positions
            // 1-2, giving {8, 6, 0}.
            byte[] initCommand = new byte[]{8, 0, 0};
            ByteBuffer initBuffer = ByteBuffer.allocate(4);
            initBuffer.order(ByteOrder.LITTLE_ENDIAN);
            initBuffer.asIntBuffer().put(6);
            System.arraycopy(initBuffer.array(), 0, initCommand, 1, 2);
            this.writeDfuPacket(initCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
            break;
         case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:
            byte[] receiveCommand = new byte[]{3};
            this.writeDfuPacket(receiveCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
            break;
         case WRITE_VALIDATE_FIRMWARE_COMMAND:
            byte[] validateCommand = new byte[]{4};
            this.writeDfuPacket(validateCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
            break;
         case WRITE_ACTIVATE_AND_RESET_COMMAND:
            byte[] activateCommand = new byte[]{5};
            this.writeDfuPacket(activateCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
            break;
         case WRITE_FILE_DATA_TO_DEVICE:
            MessageLogger.clear();
            this.frameSent = false;
            // frameNumber counts frames already sent: with frameCount 120 and 45 left, it is 75.
            // Progress therefore reflects completed frames before this one goes out.
            int frameNumber = this.frameCount - this.firmwareFrames.size();
            String frameLog = "hex file frame count:" + this.frameCount + "; current frame number:" + frameNumber;
            MessageLogger.log(this, frameLog, 3);
            this.updateProgress(this.imageSize, this.frameCount, frameNumber);
            // The list must be non-empty here, because remove(0) throws on an empty list. Frame
            // data is the only write made with type 1.
            this.writeDfuPacket((byte[])this.firmwareFrames.remove(0), GattUuids.DEVICE_DFU_PACKET_UUID, 1);
            break;
         case WAITING_TO_RECEIVE_DATA:
            MessageLogger.log(this, "waiting to receive the measure data ...", 2);
            break;
         // Any step without a write of its own ends the session.
         default:
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
         }
      }

   }

   /**
    * UPGRADE_FAILURE is terminal. Once it is set, later calls change nothing and send no callback,
    * so the first failure code reported is the one callers see. Other statuses are stored and
    * forwarded even when unchanged.
    */
   void setUpgradeStatus(DeviceUpgradeStatus status, int code) {
      if (DeviceUpgradeStatus.UPGRADE_FAILURE != this.upgradeStatus) {
         this.upgradeStatus = status;
         if (this.getResultCallback() != null) {
            this.getResultCallback().onUpgradeStatus(this, this.logTag, status, code);
         }

      }
   }

   /**
    * Each entry is taken as a hex string with square brackets stripped and written to the WeChat
    * write characteristic as a response command; a null or empty list sends nothing.
    */
   private void sendLoginPackets(List packets, PacketResponseType responseType) {
      if (packets != null && packets.size() > 0) {
         UUID serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
         UUID characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;

         for(int index = 0; index < packets.size(); ++index) {
            String packet = ((String)packets.get(index)).toString();
            packet = packet.replace("[", "");
            packet = packet.replace("]", "");
            this.sendHexPacket(packet, serviceUuid, characteristicUuid, 2, PacketProfile.PACKET_RESPONSE_COMMAND, responseType);
         }
      }

   }

   /**
    * Moves the DFU flow on after a write completes; a null step and steps not listed here are
    * ignored.
    */
   void onWriteComplete(byte[] data, UUID uuid) {
      if (this.connectStep == null) {
         return;
      }

      switch(this.connectStep) {
      case WRITE_START_DFU_COMMAND:
         // After the start command the next step must be the image-size write, and anything else
         // cancels. Without frames and a size yet, it stops here and UpgradeFileListener resumes
         // the step once parsing finishes.
         this.connectStep = this.nextStep();
         if (this.connectStep != ConnectStep.WRITE_IMAGE_SIZE_COMMAND) {
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
            return;
         }

         if (this.firmwareFrames != null && this.firmwareFrames.size() > 0 && this.imageSize > 0) {
            this.handleFlowStep(this.connectStep);
            return;
         }

         MessageLogger.log(this, "Waiting for hex file processor.....,", 3);
         return;
      case WRITE_INIT_DFU_COMMAND:
         this.initPending = false;
         this.handleFlowStep(this.nextStep());
         return;
      case WRITE_FILE_DATA_TO_DEVICE:
         // Each completed frame write triggers the next one, so frames go out one at a time in
         // list order.
         if (this.firmwareFrames.size() > 0) {
            this.frameSendCount++;
            // after every sixth frame, continue only once frameSent has been set
            if (this.frameSendCount > 0 && this.frameSendCount % 6 == 0 && !this.frameSent) {
               return;
            }
         } else {
            // With no frames left the step advances, but the new step is started only if
            // initPending is still true.
            MessageLogger.finish();
            this.connectStep = this.nextStep();
            if (!this.initPending) {
               return;
            }
         }

         this.handleFlowStep(this.connectStep);
         return;
      case WRITE_ACTIVATE_AND_RESET_COMMAND:
         // A non-null reply whose first byte is not 5 repeats the activate command; a null reply
         // or one starting with 5 completes it.
         if (data != null) {
            if (5 != data[0]) {
               String logInfo = this.getSupperLogInfo(this.logTag, "resend activate and reset command...", LogMessageType.Program_Exception, null, true);
               this.printLogMessage(logInfo);
               this.handleFlowStep(this.connectStep);
               return;
            }
         }

         this.connectStep = this.nextStep();
         // Stored without a callback; handleDisconnect reports UPGRADE_SUCCESS once the link
         // drops.
         this.upgradeStatus = DeviceUpgradeStatus.UPGRADE_SUCCESS;
         return;
      case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:
         this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADING, 0);
         this.handleFlowStep(this.nextStep());
         return;
      default:
         return;
      }

   }

   /**
    * Any writeType other than 1 becomes 2. A5, WECHAT_PEDOMETER and WECHAT_CALL_PEDOMETER always
    * target the WeChat write characteristic, ignoring the argument. UPGRADE targets the DFU
    * service with the given characteristic, and other protocols leave both UUIDs null. Being
    * synchronized serialises calls to this method on one session.
    */
   private synchronized void writeDfuPacket(byte[] data, UUID characteristic, int writeType) {
      UUID serviceUuid = null;
      UUID characteristicUuid = null;
      if (1 == writeType) {
         writeType = 1;
      } else {
         writeType = 2;
      }

      if (this.protocolType != ProtocolType.A5 && this.protocolType != ProtocolType.WECHAT_PEDOMETER) {
         if (this.protocolType == ProtocolType.WECHAT_CALL_PEDOMETER) {
            serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
            characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
         } else if (this.protocolType == ProtocolType.UPGRADE) {
            serviceUuid = GattUuids.DEVICE_DFU_SERVICE_UUID;
            characteristicUuid = characteristic;
         }
      } else {
         serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
         characteristicUuid = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
      }

      this.sendPacket(data, serviceUuid, characteristicUuid, writeType, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
      this.sendNextCommand();
   }

   /**
    * Drops queued operations, stops the connect timer and resets the retry count. REQUEST, used by
    * cancelUpgrade, skips notifyDisconnect; every other status notifies.
    */
   void disconnectWithStatus(DisconnectStatus status) {
      super.clearPendingOperations();
      super.stopConnectTimer();
      this.reconnectCount = 0;
      if (DisconnectStatus.REQUEST != status) {
         this.notifyDisconnect(status);
      }

   }

   /**
    * The packet must be at least 16 hex characters once spaces are removed, or substring throws.
    * Characters 8-11 hold the command and 12-15 the payload. A command of 10001 (hex 2711) is
    * answered with the reply packets parsed from the payload; an empty reply list cancels.
    */
   void handleLoginPacket(String packet) {
      packet = packet.replace(" ", "");
      String commandHex = packet.substring(8, 12);
      int command = Integer.valueOf(commandHex, 16);
      String payload = packet.substring(12, 16);
      List responses = new ArrayList();
      String logInfo;
      if (10001 == command) {
         responses = PacketUtils.parseResponseList(payload);
         if (responses == null || responses.size() == 0) {
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
            return;
         }

         this.sendLoginPackets(responses, PacketResponseType.UNKNOWN);
         this.loginReceived = true;
         // The upgrade-mode write starts only when indicate setup is done and the step is still
         // SET_INDICATE_FOR_CHARACTERISTICS. Otherwise the packet is only logged, although
         // loginReceived is still set.
         if (this.indicateReady && this.connectStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
            this.connectStep = this.nextStep();
            if (this.connectStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
               this.handleFlowStep(this.connectStep);
            } else {
               logInfo = "failed to write upgrade command,program exception...." + this.getPath();
               logInfo = this.getGeneralLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, false);
               this.printLogMessage(logInfo);
               this.disconnectWithStatus(DisconnectStatus.CANCEL);
            }
         } else {
            String message = "repeat receive the login packet.....";
            logInfo = this.getGeneralLogInfo(this.logTag, message, LogMessageType.Upgrade_Message, null, false);
            this.printLogMessage(logInfo);
         }
      } else {
         String message = "not login packet,close characteristic.....";
         logInfo = this.getGeneralLogInfo(this.logTag, message, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
         // Any other command is answered by writing the one-entry close list with the current
         // response type.
         ArrayList closePackets = new ArrayList();
         closePackets.add("FEC8");
         this.sendLoginPackets(closePackets, PacketResponseType.RESPONSE_WECHAT_AUTH);
      }

   }

   /**
    * Only the six DFU command steps get a tag. It is taken from getPath with "operating/" and
    * "/command" removed, so "operating/x/command" becomes "x"; all other steps return null.
    */
   @Override
   protected String getOperatingTag() {
      String tag;
      if (this.connectStep != ConnectStep.WRITE_START_DFU_COMMAND && this.connectStep != ConnectStep.WRITE_IMAGE_SIZE_COMMAND && this.connectStep != ConnectStep.WRITE_INIT_DFU_COMMAND && this.connectStep != ConnectStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND && this.connectStep != ConnectStep.WRITE_VALIDATE_FIRMWARE_COMMAND && this.connectStep != ConnectStep.WRITE_ACTIVATE_AND_RESET_COMMAND) {
         tag = null;
      } else {
         tag = this.getPath();
         tag = tag.replace("operating/", "");
         tag = tag.replace("/command", "");
      }

      return tag;
   }

   /**
    * A null UUID always passes. On the DFU packet characteristic only type 1 is rejected, the type
    * used for frame data. On the control point, a value whose first unsigned byte is 17 is
    * rejected, and a null or empty value counts as byte 0.
    */
   @Override
   protected boolean isAcceptedPacket(UUID uuid, int type, byte[] value) {
      if (uuid == null) {
         return true;
      } else {
         int firstByte = 0;
         if (value != null && value.length >= 1) {
            firstByte = ByteFormatter.toUnsignedInt(value[0]);
         }

         if (GattUuids.DEVICE_DFU_PACKET_UUID.equals(uuid)) {
            return 1 != type;
         } else {
            return !GattUuids.DEVICE_DFU_CONTROL_POINT_UUID.equals(uuid) || 17 != firstByte;
         }
      }
   }

   /**
    * Bluetooth off fails with 23. In CONNECT_UPGRADE_MODE_DEVICE it reconnects as UPGRADING, and
    * in CONNECT_DEVICE as ENTER_UPGRADE_MODE; any other phase fails with 24. Each attempt raises
    * reconnectCount, which canReconnect caps.
    */
   @Override
   protected void reconnectUpgradeDevice() {
      String logInfo;
      if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
         logInfo = "no permission to reconnect upgrade device,ble status error...";
         logInfo = this.getGeneralLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
         this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
         this.disconnectWithStatus(DisconnectStatus.CANCEL);
      } else {
         String address;
         Queue queue;
         ConnectCallback callback;
         WorkerStatus status;
         if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == this.upgradeStatus) {
            this.prepareReconnect();
            ++this.reconnectCount;
            address = "reconnect upgrade device[" + this.deviceAddress + "]; count=" + this.reconnectCount;
            logInfo = this.getGeneralLogInfo(this.logTag, address, LogMessageType.Reconnect_Message, null, true);
            this.printLogMessage(logInfo);
            this.workerStatus = WorkerStatus.FREE;
            address = this.deviceAddress;
            queue = this.connectQueue;
            callback = this.connectListener;
            status = WorkerStatus.UPGRADING;
            this.connectDevice(address, queue, callback, status);
         } else if (DeviceUpgradeStatus.CONNECT_DEVICE == this.upgradeStatus) {
            this.prepareReconnect();
            ++this.reconnectCount;
            address = "reconnect upgrade device[" + this.deviceAddress + "]; count=" + this.reconnectCount;
            logInfo = this.getGeneralLogInfo(this.logTag, address, LogMessageType.Reconnect_Message, null, true);
            this.printLogMessage(logInfo);
            this.workerStatus = WorkerStatus.FREE;
            address = this.deviceAddress;
            queue = this.connectQueue;
            callback = this.connectListener;
            status = WorkerStatus.ENTER_UPGRADE_MODE;
            this.connectDevice(address, queue, callback, status);
         } else {
            address = "failed to reconnect upgrade device,status error=" + this.upgradeStatus;
            logInfo = this.getGeneralLogInfo(this.logTag, address, LogMessageType.Upgrade_Message, null, true);
            this.printLogMessage(logInfo);
            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 24);
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
         }
      }

   }

   /**
    * Bluetooth off fails at once with 23. Otherwise the connection is closed and handleDisconnect
    * chooses between a delayed retry and failure, under the same rules as a dropped link.
    */
   @Override
   protected void onConnectTimeout() {
      this.stopConnectTimer();
      String logInfo;
      if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
         logInfo = "connect timeout,failed to upgrade device,ble status error...";
         logInfo = this.getGeneralLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
         this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
         this.disconnectWithStatus(DisconnectStatus.CANCEL);
      } else {
         this.closeConnection();
         this.handleDisconnect();
      }

   }

   /**
    * A finished upgrade is not turned into a failure. LsBleManager.currentBluetoothState 10 or 13
    * gives code 23 and any other state gives 26; setUpgradeStatus ignores both if a failure was
    * already reported. Cleanup always runs, and REQUEST keeps disconnectWithStatus from notifying.
    */
   @Override
   public void cancelUpgrade() {
      if (DeviceUpgradeStatus.UPGRADE_SUCCESS != this.upgradeStatus) {
         String logInfo = "cancel device upgrade process by user...";
         int bluetoothState = LsBleManager.currentBluetoothState;
         if (bluetoothState != 10 && bluetoothState != 13) {
            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 26);
         } else {
            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
            logInfo = "cancel device upgrade process by bluetooth off...";
         }

         logInfo = this.getGeneralLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
      }

      this.release();
      super.closeGatt();
      this.disconnectWithStatus(DisconnectStatus.REQUEST);
   }

   @Override
   public DeviceConnectState getConnectState() {
      return this.connectState;
   }

   /**
    * The link dropped without being asked to: handleDisconnect retries or ends the upgrade.
    */
   @Override
   protected void reconnect() {
      this.handleDisconnect();
   }

   @Override
   public DeviceUpgradeStatus getUpgradeStatus() {
      return this.upgradeStatus;
   }

   /**
    * Provides the bytes for the start-DFU and image-size steps and must be called before the flow
    * reaches them.
    */
   public void setFirmwareImage(int dfuMode, String firmwareModel) {
      this.dfuMode = dfuMode;
      this.firmwareModel = firmwareModel;
   }

   @Override
   public int getReconnectCount() {
      return this.reconnectCount;
   }

   @Override
   public String getLogTag() {
      return this.logTag;
   }

   /**
    * Only a FREE session connects; otherwise the request is just logged. A missing or non-regular
    * firmware file fails with code 2. ENTER_UPGRADE_MODE selects the CONNECT_DEVICE phase and any
    * other status selects CONNECT_UPGRADE_MODE_DEVICE; reconnects later reuse that phase.
    */
   @Override
   public void connect(BluetoothDevice device, Queue queue, boolean autoConnect, WorkerStatus status) {
      if (WorkerStatus.FREE != this.workerStatus) {
         String logInfo = "no permission to connect device again,status error >>" + status + "; currentStatus:" + this.workerStatus;
         logInfo = this.getSupperLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
      } else {
         if (this.firmwareFile != null && this.firmwareFile.exists() && this.firmwareFile.isFile()) {
            this.firmwareFrames = null;
            this.fileParser.load(this.firmwareFile, this.logTag);
            this.workerStatus = status;
            this.upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
            if (WorkerStatus.ENTER_UPGRADE_MODE == status) {
               this.upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
            }

            this.setUpgradeStatus(this.upgradeStatus, 0);
            this.deviceAddress = device.getAddress();
            this.transport = new CallMessageEncoder(this.logTag, this.gattListener);
            super.connectDevice(device.getAddress(), queue, this.connectListener, status);
         } else {
            String logInfo = "failed to upgrade device,file error...";
            logInfo = this.getSupperLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
            this.printLogMessage(logInfo);
            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
         }

      }
   }

   @Override
   public void connectByAddress(String address, Queue queue, WorkerStatus status) {
      if (WorkerStatus.FREE != this.workerStatus) {
         String logInfo = "no permission to connect again,status error >>" + status + "; currentStatus:" + this.workerStatus;
         logInfo = this.getSupperLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
         this.printLogMessage(logInfo);
      } else {
         if (this.firmwareFile != null && this.firmwareFile.exists() && this.firmwareFile.isFile()) {
            this.connectQueue = new LinkedList(queue);
            this.firmwareFrames = null;
            this.fileParser.load(this.firmwareFile, this.logTag);
            this.workerStatus = status;
            this.upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
            if (WorkerStatus.ENTER_UPGRADE_MODE == status) {
               this.upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
            }

            this.setUpgradeStatus(this.upgradeStatus, 0);
            this.deviceAddress = address;
            this.transport = new CallMessageEncoder(this.logTag, this.gattListener);
            super.connectDevice(address, queue, this.connectListener, status);
         } else {
            String logInfo = "failed to upgrade device,file error...";
            logInfo = this.getSupperLogInfo(this.logTag, logInfo, LogMessageType.Upgrade_Message, null, true);
            this.printLogMessage(logInfo);
            this.setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
            this.disconnectWithStatus(DisconnectStatus.CANCEL);
         }

      }
   }

   @Override
   protected void handleChangeEvent(GattEventListener event) {
   }

   @Override
   protected void handleReadEvent(GattEventListener event) {
   }

   /**
    * Only arg1 3 is handled, the progress messages from updateProgress, with arg2 as the
    * percentage.
    */
   @Override
   protected void handleMessage(Message message) {
      if (message != null && this.progressListener != null && 3 == message.arg1) {
         this.progressListener.onProgress(this.logTag, message.arg2);
      }

   }

   @Override
   public void onPushCommand(PushCommand command) {
   }

   @Override
   public void release() {
      // fileParser is cancelled and set to null, while connect and connectByAddress call
      // fileParser.load and need it non-null.
      super.release();
      if (this.fileParser != null) {
         this.fileParser.cancel();
         this.fileParser = null;
      }

   }

   @Override
   protected void handleWriteEvent(GattEventListener event) {
   }
}
