/*
 * Drives a BLE pairing, unbinding or registration session as a queue of ConnectStep values that
 * runFlow executes one at a time. connect stores the step queue, builds a PacketAssembler and
 * starts the base connection. Each step either writes a framed packet to the A6 characteristics,
 * reads a characteristic, or asks the app through the connect callback and then waits. The app
 * answers through confirmDeviceId, confirmPairing or confirmUnbind, which re-run the current step;
 * advanceFlow runs after a write completes and checks the result fields to decide the next step.
 * notifyPairResult reports one outcome per session, and finishPairing and finishDisconnect tear
 * the session down.
 */
package com.calrovia.ble.connect.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.PairedResultsCode;
import com.calrovia.ble.bean.constant.UnbindResultsStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.parser.PacketAssembler;
import com.calrovia.ble.parser.ParseListener;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.connect.wechat.DataPackage;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.call.ByteFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 设备配对处理
 * 
 * @see BaseConnectWorker
 *
 */
public class PairingController extends BaseConnectWorker
{
    /**
     * Register outcome that advanceFlow reads at RECEIVE_REGISTER_RESULT: 1 moves to the next
     * step, 2 ends the pairing with REGISTER_FAIL, and null means the write finished before the
     * device answered. This class only clears it, at SET_INDICATE_FOR_CHARACTERISTICS.
     */
    Integer registerResult;
    /**
     * Bind outcome that advanceFlow reads at RECEIVE_BIND_RESULT and USER_INFO_CONFIRM: 1 reports
     * SUCCESS, 2 reports FAIL, and any other value moves on without a report. Null means no answer
     * has arrived yet.
     */
    Integer bindResult;
    /**
     * Unbind outcome that advanceFlow reads at RECEIVE_UNBIND_RESULT, with the same 1, 2, other
     * and null handling as bindResult.
     */
    Integer unbindResult;
    /**
     * Set by confirmPairing and sent at WRITE_BIND_NOTICE. REQUEST_BIND_STATE asks the app only
     * while this and confirmedUserNumber are both null.
     */
    private PairedConfirmState pairedConfirmState;
    private Integer confirmedUserNumber;
    /**
     * A separate LinkedList copy of the steps, taken in connect, so that reconnect hands connect
     * the steps as they stood when the session began.
     */
    private Queue connectQueue;
    /**
     * Set by confirmDeviceId together with registerState and sent by WRITE_REGISTER.
     * REQUEST_DEVICE_ID asks the app only while both are null.
     */
    private String registerDeviceId = null;
    private DeviceRegisterState registerState = null;
    /**
     * Lets RECEIVE_REGISTER_RESULT advance on its own inside runFlow. It is cleared at
     * SET_INDICATE_FOR_CHARACTERISTICS and is never set true in this class.
     */
    private boolean registerInProgress = false;
    /**
     * Key passed into the auth command at WRITE_AUTH_RESPONSE. It starts out empty.
     */
    String bindKey = "";
    /**
     * True when the step queue contains WRITE_BIND_NOTICE. It selects the bind or the unbind
     * branch of WRITE_AUTH_RESPONSE, and the callback and status codes used by notifyPairResult.
     */
    private boolean bindMode = false;
    /**
     * Guards notifyPairResult so only the first outcome of a session is reported. DEFAULT means
     * nothing has been reported yet.
     */
    private PairResult pairResult = PairResult.DEFAULT;
    /**
     * Feature flags checked by WRITE_AUTH_RESPONSE. While this is null, READ_FEATURE_INFO reads
     * the A641 characteristic.
     */
    DeviceFeature deviceFeature;
    /**
     * Set as soon as READ_FEATURE_INFO runs. After that, READ_DEVICE_INFO skips its read.
     */
    boolean featureInfoRead = false;
    /**
     * FIFO of data packets bound for non-ACK characteristics. The base write queue is handed a
     * packet only when this FIFO is empty, so one data write is outstanding at a time; advanceFlow
     * checks what is left through getPendingPacket.
     */
    Queue pendingWrites = new LinkedList();

    /**
     * Rebuilt on every accepted connect with the MAC and bleCallback. Every A6 write and ACK frame
     * is encoded through it, so the write steps need connect to have run first.
     */
    PacketAssembler packetCodec;
    /**
     * Makes RECEIVE_AUTH respond in both runFlow and advanceFlow. It is cleared at
     * SET_INDICATE_FOR_CHARACTERISTICS.
     */
    boolean authRequired;

    /**
     * Field initializers such as bleCallback and the tasks run before this body, so they already
     * hold this. connect must still run before any step, because flowQueue and packetCodec come
     * from it.
     */
    public PairingController(String macAddress, LsDeviceInfo ldi, Context ctx)
    {
        super(macAddress);
        super.init(macAddress, ldi, ctx);
        this.reconnectCount = 0;
        this.flowQueue = null;
        this.connectListener = null;
    }

    /** The steps this pairing was started with (the connect's queue). */
    private Queue flowQueue;
    private ConnectCallback connectListener;
    /** The step the pairing is at. */
    ConnectStep currentFlow;
    /** The device's login request came before the flow waited for it: RECEIVE_AUTH acknowledges it. */
    boolean bindNoticePending;

    /** The pairing goes on to its next step. */
    ConnectStep nextFlow()
    {
        // currentFlow is overwritten before returning, so the confirm methods afterwards match
        // against this new step.
        currentFlow = getNextStep();
        return currentFlow;
    }

    boolean isConnected()
    {
        // The READ_* steps use this to decide whether a read can be issued or the step is passed
        // over. It needs both a GATT handle and discovered services.
        return bluetoothGatt != null && gattServices != null;
    }

    private String getWorkerStatusInfo()
    {
        return getDeviceDetails();
    }

    /** Back to a worker with no pairing under way. */
    private void resetWorker()
    {
        pendingWrites.clear();
        currentFlow = null;
        pairResult = PairResult.DEFAULT;
    }

    /**
     * Runs at the end of connect, after flowQueue has been stored. hasBindNoticeFlow iterates that
     * queue, so calling this earlier would dereference null.
     */
    private void refreshBindMode()
    {
        bindNoticePending = false;
        bindNoticePending = false;
        bindMode = hasBindNoticeFlow();
    }

    /**
     * Given to each new PacketAssembler in connect, so parsed frames reach a listener bound to
     * this controller.
     */
    private ParseListener bleCallback = new PairingBleCallback(this);

    @Override
    public void connectDevice(BluetoothDevice device,Queue flowQueue, boolean authRequired, WorkerStatus status)
    {
        
    }

    @Override
    protected void handleMessage(Message msg)
    {

    }

    /**
     * Passed to startConnect in connect. getConnectCallback is where the app-facing callbacks come
     * from.
     */
    private ConnectCallback connectCallback = new PairingConnectCallback(this);

    /**
     * The app's answer to onRequestCommand(CMD_DEVICE_ID). REQUEST_DEVICE_ID has already moved
     * currentFlow one step on, so the answer is accepted only if that step is WRITE_REGISTER.
     * Re-running that step writes the register packet with these values; at any other step the
     * values are dropped and the mismatch is logged.
     */
    public void confirmDeviceId(String deviceId, DeviceRegisterState state)
    {
        if (ConnectStep.WRITE_REGISTER == currentFlow)
        {
            printLogMessage(getGeneralLogInfo(macAddress, "device pair,app input deviceId success", LogMessageType.Warning_Message, "", true));
            registerDeviceId = deviceId;
            registerState = state;
            runFlow(currentFlow);
        }
        else
        {
            String msg = "input deviceId err, flow err..." + currentFlow;
            printLogMessage(getGeneralLogInfo(macAddress, msg, LogMessageType.Warning_Message, null, false));
        }
    }

    /**
     * The app's answer to onBindStateRequest, accepted only at WRITE_BIND_NOTICE. The user number
     * is also copied into the device info, and into its user info when one exists, so a later
     * WRITE_USER_INFO carries it. Re-running the step then writes the paired-confirm packet.
     */
    public void confirmPairing(int deviceUserNumber, PairedConfirmState state)
    {
        if (ConnectStep.WRITE_BIND_NOTICE == currentFlow)
        {
        	 printLogMessage(getGeneralLogInfo(macAddress, "device pair,app input confirm, state=" +state, LogMessageType.Warning_Message, "", true));
            pairedConfirmState = state;
            confirmedUserNumber = deviceUserNumber;
            if(deviceInfo.getUserInfo() != null)
            {
            	deviceInfo.getUserInfo().setProductUserNumber(deviceUserNumber);
            }
            deviceInfo.setDeviceUserNumber(deviceUserNumber);
            runFlow(currentFlow);
        }
        else
        {
            String msg = "input pairing state err, flow err..." + currentFlow;
            printLogMessage(getGeneralLogInfo(macAddress, msg, LogMessageType.Warning_Message, null, false));
        }
    }

    /**
     * At WRITE_UNBIND_NOTICE, any answer re-runs the step, which writes the USER1 user-state
     * packet. The value of agree does not change what is sent.
     */
    public void confirmUnbind(boolean agree)
    {
        if (ConnectStep.WRITE_UNBIND_NOTICE == currentFlow)
        {
            runFlow(currentFlow);
        }
        else
        {
            String msg = "input unbind state err, flow err..." + currentFlow;
            printLogMessage(getGeneralLogInfo(macAddress, msg, LogMessageType.Warning_Message, null, false));
        }
    }

    /**
     * Runnable bound to this controller. cancelPendingTasks removes it from the handler.
     */
    Runnable resendTask = new ResendTask(this);

    /**
     * Runnable bound to this controller. cancelResend removes it from the handler.
     */
    Runnable cancelResendTask = new CancelResendTask(this);

    /**
     * After the base cleanup, also drops the resend and retry runnables. When no handler exists,
     * nothing is removed.
     */
    public void cancelPendingTasks()
    {
        super.cancelPendingTasks();
        if (handler != null)
        {
            handler.removeCallbacks(resendTask);
            handler.removeCallbacks(retryRunnable);
        }
    }

    /**
     * Linear scan of the step queue. Enum constants are singletons, so the identity compare is
     * exact.
     */
    private boolean hasBindNoticeFlow()
    {
        Iterator iterator = flowQueue.iterator();
        while (iterator.hasNext())
        {
            if (iterator.next() == ConnectStep.WRITE_BIND_NOTICE)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * XOR the hex value with the MAC address, padded to 12 hex digits
     */
    String xorWithMacAddress(String value, String address)
    {
        // The MAC without colons is 12 hex digits (48 bits), which fits in a long. A value or
        // address that is not hex makes parseLong throw NumberFormatException.
        long addressValue = Long.parseLong(address.replace(":", ""), 16);
        // Example: value "0A" with address "00:00:00:00:00:0F" gives 0x0A ^ 0x0F = 0x5.
        // toHexString yields "5", which padLeft brings to 12 characters.
        return ByteFormatter.padLeft(Long.toHexString(Long.parseLong(value, 16) ^ addressValue), 12);
    }

    /**
     * Removes only cancelResendTask; resendTask is removed by cancelPendingTasks.
     */
    final void cancelResend()
    {
        if (null != this.handler)
        {
            printLogMessage(getGeneralLogInfo(this.macAddress, "cancel resend", LogMessageType.Warning_Message, null, true));
            this.handler.removeCallbacks(this.cancelResendTask);
        }
    }

    /**
     * Incremented by reconnect, zeroed by finishDisconnect, and compared against 2 by
     * retryConnect.
     */
    int reconnectCount;

    /**
     * With counts 0 and 1, retryRunnable is posted after 1000 ms. Once the count reaches 2, the
     * pairing ends with CANCEL and FAIL, the worker goes FREE, and the callback is told
     * DISCONNECTED.
     */
    final void retryConnect()
    {
        if (this.reconnectCount < 2)
        {
            printLogMessage(getPrintLogInfo("reconnect device with count=" + this.reconnectCount, 1));
            this.handler.postDelayed(this.retryRunnable, 1 * 1000);
        }
        else
        {
            printLogMessage(getPrintLogInfo("failed to reconnect device with count=" + this.reconnectCount, 1));
            this.finishPairing(DisconnectStatus.CANCEL, PairResult.FAIL);

            this.workerStatus = WorkerStatus.FREE;
            if (this.getConnectCallback() != null)
            {
                this
                .getConnectCallback().onConnectStateChanged(getDeviceId(), DeviceConnectState.DISCONNECTED, this);
            }
        }
    }

    /**
     * Each RECEIVE_* step checks its result field here. A null result is only logged, and the flow
     * stays put until the next completion brings this method back.
     */
    final void advanceFlow()
    {
        // While written packets still wait in the GATT queue, the next one goes out and the
        // step-specific handling below is skipped.
        if (null != this.getPendingPacket(false))
        {
            sendNextStep();
            return;
        }
        String logInfo = null;
        ConnectStep nextStep = null;
       
        switch (currentFlow)
        {
            case RECEIVE_REGISTER_RESULT:
                if (registerResult == null)
                {
                	logInfo = getGeneralLogInfo(macAddress, "write complete slower than ACK", LogMessageType.Warning_Message,null, true) ;
                    break;
                }
                // Values other than 1 and 2 leave the flow at this step.
                switch (registerResult)
                {
                    case 1:
                    	nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                    case 2:
                    	finishPairing(DisconnectStatus.CANCEL, PairResult.REGISTER_FAIL);
                        break;
                }
                break;
            case RECEIVE_BIND_RESULT:
            case USER_INFO_CONFIRM:
                if (null == bindResult)
                {
                    logInfo = getGeneralLogInfo(macAddress, "write complete slower than ACK", LogMessageType.Warning_Message,
                        null, true);
                    break;
                }
                // The outcome is reported before moving on. Because of the pairResult guard, a
                // second report in the same session is ignored, and every value continues the
                // flow.
                switch (bindResult)
                {
                    case 1:
                    	notifyPairResult(deviceInfo, PairResult.SUCCESS);
                    	nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                    case 2:
                    	notifyPairResult(deviceInfo, PairResult.FAIL);
                       	nextStep = nextFlow();
                    	runFlow(nextStep);
                    	break;
                    default:
                    	nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                }
                break;
            case RECEIVE_UNBIND_RESULT:
                if (null == unbindResult)
                {
                    logInfo = getGeneralLogInfo(this.macAddress, "write complete slower than ACK", LogMessageType.Warning_Message,
                        null, true);
                    break;
                }
                switch (unbindResult)
                {
                    case 1:
                        notifyPairResult(deviceInfo, PairResult.SUCCESS);
                    	nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                    case 2:
                    	 notifyPairResult(deviceInfo, PairResult.FAIL);
                        nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                    default:
                    	nextStep = nextFlow();
                    	runFlow(nextStep);
                        break;
                }
                break;
            case RECEIVE_AUTH:
                // When auth is required, the step after RECEIVE_AUTH must be WRITE_AUTH_RESPONSE.
                // Any other step is logged, and currentFlow is left on that step without running
                // it.
                if (authRequired)
                {
                    currentFlow = nextFlow();
                    if (currentFlow == ConnectStep.WRITE_AUTH_RESPONSE)
                    {
                    	nextStep = currentFlow;
                    	runFlow(nextStep);
                    }
                    else
                    {
                        logInfo = getPrintLogInfo("receive auth flow err,currentWorkingflow:" + currentFlow, 2);
                    }
                }
                else
                {
                    logInfo = getGeneralLogInfo(macAddress, "write complete slower than ACK", LogMessageType.Warning_Message, null,
                        true);
                }
                break;
        }
        // At most one log line is produced per call, after the switch.
        if ((null != logInfo))
        {
            printLogMessage(logInfo);
        }
    }

    /**
     * Each step either issues one GATT operation and returns to wait for its outcome, asks the app
     * and waits for a confirm call, or passes straight to the next step by calling runFlow again
     * with nextFlow().
     */
    void runFlow(ConnectStep nextStep)
    {
        ConnectStep nextFlow;
        switch (nextStep)
        {
            case WRITE_AUTH_RESPONSE:
                // Bind mode sends auth mode 1 and needs isBind; unbind mode sends mode 2 and needs
                // isUnbind. When the device lacks the needed feature, control falls through to
                // finishPairing with CLOSE and FAIL.
                if (this.bindMode)
                {
                    if (deviceFeature.isBind())
                    {
                        byte[] authRsp = PacketCodec.buildAuthCommand(true, bindKey, 1);
                        this.writeA6Data(packetCodec.encodeFrames(authRsp), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                        return;
                    }

                }

                else
                {
                    if (this.deviceFeature.isUnbind())
                    {
                        byte[] authRsp = PacketCodec.buildAuthCommand(true, bindKey, 2);
                        this.writeA6Data(packetCodec.encodeFrames(authRsp), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                        return;
                    }

                }
                ;
                finishPairing(DisconnectStatus.CLOSE, PairResult.FAIL);
                return;
            case WRITE_BIND_NOTICE:
                // Sends the state and user number that confirmPairing stored.
                final Object[] array = new Object[2];
                array[0] = pairedConfirmState;
                array[1] = confirmedUserNumber;
                byte[] pairPacket = PacketCodec.buildPairedConfirmCommand((PairedConfirmState) array[0], (int) array[1]);
                this.writeA6Data(packetCodec.encodeFrames(pairPacket), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case WRITE_USER_INFO:

                // Without user info, the config write is skipped: the flow jumps straight to
                // RECEIVE_BIND_RESULT and the bind ACK is sent.
                WeightUserInfo userInfo = deviceInfo.getUserInfo();
                if (userInfo == null)
                {
                    printLogMessage(getAdvancedLogInfo(macAddress, "no need to update user info,next", LogMessageType.Warning_Message,
                        null, false));
                    currentFlow = ConnectStep.RECEIVE_BIND_RESULT;
                    sendBindAck(true);
                    return;
                }
                byte[] data = PacketCodec.buildConfigCommand(DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO, userInfo).getData();
                byte[] encodeData = packetCodec.encodeFrames(data);
                printLogMessage(getAdvancedLogInfo(macAddress, "update user info on pairing mode " + ByteFormatter.toHexString(encodeData),
                    LogMessageType.Warning_Message, null, false));
                this.writeA6Data(encodeData, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);

                return;
            case RECEIVE_AUTH:
                // Without an early login request, nothing is sent here and the step waits for
                // advanceFlow.
                if (this.authRequired&& this.bindNoticePending)
                {
                    this.sendBindAck(true);
                }
                break;
            case REQUEST_BIND_STATE:
                // currentFlow moves past this step before the callback, so the app's
                // confirmPairing call matches the following step. If either value is already set,
                // the app is not asked and the flow moves on at once.
                if (pairedConfirmState == null && confirmedUserNumber == null)
                {
                    currentFlow = nextFlow();
                    printLogMessage(getAdvancedLogInfo(macAddress, "call back request bind state,next flow " + currentFlow,
                        LogMessageType.Warning_Message, null, false));
                    getConnectCallback().onBindStateRequest(deviceInfo.getMacAddress());
                }
                else
                {
                    runFlow(nextFlow());
                }
                return;
            case REQUEST_UNBIND_STATE:
                // Unlike the bind request, this always asks the app; confirmUnbind then has to
                // find WRITE_UNBIND_NOTICE as the current step.
                currentFlow = nextFlow();
                printLogMessage(getAdvancedLogInfo(macAddress, "call back request unbind state,next flow " + currentFlow,
                    LogMessageType.Warning_Message, null, false));
                getConnectCallback().onUnbindStateRequest(deviceInfo.getMacAddress());
                return;
            case READ_DEVICE_INFO:
                // A read is issued only while connected and before the feature read. Otherwise
                // both branches move on the same way, one of them logging the cached device info
                // first.
                if (isConnected()&& !featureInfoRead)
                {	
                	super.readCharacteristics(GattUuids.READ_DEVICE_INFO_CHARACTERISTIC);
                    return;
                }
                if (featureInfoRead)
                {
                	printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), "R<<cache deviceInfo=" + deviceInfo, LogMessageType.Warning_Message,
                            null, false));
                    runFlow(nextFlow());
                	
                }
                else
                {
                    runFlow(nextFlow());
                }
                return;
            case READ_FEATURE_INFO:
                // Set before the check, so a later READ_DEVICE_INFO sees it whether or not a read
                // is issued here.
                featureInfoRead = true;
                if (isConnected() && deviceFeature == null)
                {
                    // read the device feature characteristic
                    List list = new ArrayList();
                    list.add("A641");
                    super.readCharacteristics(list);
                    return;
                }
                if (deviceFeature != null)
                {
                    printLogMessage(getGeneralLogInfo(macAddress, "R<<cache feature=" + deviceFeature, LogMessageType.Warning_Message,
                            null, false));
                    runFlow(nextFlow());
                }
                else
                {
                    runFlow(nextFlow());
                }
                return;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // Per-session flags and results are reset before notifications are enabled, so
                // values left from an earlier session cannot satisfy the RECEIVE_* checks in
                // advanceFlow.
                authRequired = false;
                bindNoticePending = false;
                registerInProgress = false;
                registerResult = null;
                bindResult = null;
                unbindResult = null;
                super.setNotify(null, gattServices.getNotifyCharacteristics());
                return;
            case WRITE_REGISTER:
                // Uses the deviceId and state that confirmDeviceId stored.
                byte[] registerPacket = PacketCodec.buildRegisterCommand(registerDeviceId, registerState);
                this.writeA6Data(packetCodec.encodeFrames(registerPacket), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                return;
            case WRITE_UNBIND_NOTICE:
                byte[] unbindPacket = PacketCodec.buildUserStateCommand(BindUserState.USER1);
                this.writeA6Data(packetCodec.encodeFrames(unbindPacket), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                return;
            case REQUEST_DEVICE_ID:
                if (registerDeviceId == null && registerState == null)
                {
                    currentFlow = nextFlow();
                    printLogMessage(getAdvancedLogInfo(macAddress, "call back request deviceId" + ",next flow " + currentFlow,
                        LogMessageType.Warning_Message, null, false));
                    getConnectCallback().onRequestCommand(deviceInfo.getMacAddress(), OperationCommand.CMD_DEVICE_ID);
                }
                else
                {
                    runFlow(nextFlow());
                }
                return;
            case RECEIVE_REGISTER_RESULT:
                // Without registerInProgress, this step waits for advanceFlow to read
                // registerResult.
                if (registerInProgress)
                {
                	nextFlow = nextFlow();
                	runFlow(nextFlow);
                }
                break;
            // These steps send nothing and wait for the device's answer, which advanceFlow acts
            // on.
            case RECEIVE_BIND_RESULT:
            case RECEIVE_UNBIND_RESULT:
            case USER_INFO_CONFIRM:
                break;
            case WRITE_DISCONNECT:
                // Reaching WRITE_DISCONNECT ends the session with CLOSE and SUCCESS.
                finishPairing(DisconnectStatus.CLOSE, PairResult.SUCCESS);
                break;
            default:
                // Any step not handled above ends the session with CANCEL and FAIL.
                finishPairing(DisconnectStatus.CANCEL, PairResult.FAIL);
        }
    }


    /**
     * Hands a packet straight to the base write queue, bypassing writeCharacteristic and
     * pendingWrites, and then kicks the send. A null packet is ignored.
     */
    void sendQueuedPacket(DataPackage packet)
    {
        if (packet != null)
        {
            super.addWriteTask(packet.getContent(), packet.getService(), packet.getCharacteristic(), packet.getWriteMode(),
                packet.getCmdCode(), packet.getResponseType());
            this.sendNextStep();
        }
    }

    public void handlePushCommand(PushCommand commandType)
    {
    }

    /**
     * Reports only when a callback exists and nothing has been reported yet, yet it always sets
     * the worker FREE. Example: in bind mode, TIMEOUT maps to 9 via onPairResults; in unbind mode,
     * TIMEOUT maps to 8 via onUnbindResults, and REGISTER_FAIL keeps the fallback -2.
     */
    void notifyPairResult(LsDeviceInfo deviceInfo, PairResult pairResult)
    {
        if (getConnectCallback() != null && this.pairResult == PairResult.DEFAULT)
        {
            this.pairResult = pairResult;
            int status;
            String errMsg;
            if (bindMode)
            {
                status = -2;
                switch (pairResult)
                {
                    case SUCCESS:
                        status = 0;
                        break;
                    case FAIL:
                        status = 4;
                        break;
                    case REGISTER_FAIL:
                    case TIMEOUT:
                        status = 9;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        status = 5;
                        break;
                    case FAILED_USER_CANCEL:
                        status = 4;
                        break;
                }
                errMsg = "call back paired results >> " + PairedResultsCode.getValue(status);
                // The final flag is true only for SUCCESS, so the log entry marks success or
                // failure.
                printLogMessage(getGeneralLogInfo(macAddress, errMsg, LogMessageType.Pair_Results, null, PairResult.SUCCESS == pairResult));
                getConnectCallback().onPairResults(deviceInfo, status);
            }
            else
            {
                status = -2;
                switch (pairResult)
                {
                    case SUCCESS:
                        status = 0;
                        break;
                    case FAIL:
                        status = -1;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        status = 5;
                        break;
                    case FAILED_USER_CANCEL:
                        status = 4;
                        break;
                    case TIMEOUT:
                        status = 8;
                        break;
                }
                errMsg = "call back unbind results >> " + UnbindResultsStatus.getValue(status);
                printLogMessage(getGeneralLogInfo(macAddress, errMsg, LogMessageType.Pair_Results, null, PairResult.SUCCESS == pairResult));
                getConnectCallback().onUnbindResults(deviceInfo, status);
            }
        }
        this.workerStatus = WorkerStatus.FREE;

    }

    /**
     * An outcome is reported only while the worker is PAIRING; teardown through finishDisconnect
     * always runs.
     */
    void finishPairing(DisconnectStatus finishStatus, PairResult result)
    {
        if (WorkerStatus.PAIRING == this.workerStatus)
        {
            printLogMessage(getPrintLogInfo("failed to pair device,status error >>" + getWorkerStatusInfo(), 1));
            notifyPairResult(deviceInfo, result);
        }
        this.finishDisconnect(finishStatus);
    }

    /**
     * Every A6 write uses write type 1 with UNKNOWN profile and response type.
     */
    private void writeA6Data(byte[] data, UUID service, UUID character)
    {
        this.writeCharacteristic(data, service, character, 1, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
        // The queued write goes out now unless one is under way; the device's ack moves the flow on,
        // so the RECEIVE_* steps in advanceFlow must handle a result that has not arrived yet.
        this.sendNextStep();
    }

    /**
     * Synchronized so the size check and the add happen together. Example: with pendingWrites
     * empty, the first data packet goes to the base queue and is also kept in pendingWrites; a
     * second packet is only added to pendingWrites. This method never removes packets from
     * pendingWrites.
     */
    @Override
    protected synchronized void writeCharacteristic(byte[] data, UUID service, UUID character, int writeType,
            PacketProfile profile, PacketResponseType responseType)
    {
        DataPackage packet = new DataPackage(data, service, character, writeType, profile, responseType);
        // ACK packets go out at once, data packets are queued one at a time
        if (!character.equals(GattUuids.DEVICE_A6_WRITE_ACK_UUID))
        {
            if (pendingWrites.size() == 0)
            {
                super.addWriteTask(data, service, character, writeType, profile, responseType);
            }
            pendingWrites.add(packet);
        }
        else
        {
            super.addWriteTask(data, service, character, writeType, profile, responseType);
        }
    }

    /**
     * The base state is updated for every change, but only CONNECTED_SUCCESS, DISCONNECTED and
     * CONNECTED_FAILED reach the connect callback.
     */
    void onConnectStateChanged(DeviceConnectState connectState)
    {

        super.updateConnectState(connectState);
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState || 
        		DeviceConnectState.CONNECTED_FAILED == connectState )
        {
            if (this.getConnectCallback() != null)
            {
                this.getConnectCallback().onConnectStateChanged(this.getDeviceId(), connectState, this);
            }
        }
    }

    /**
     * Clears queued operations and pending runnables and zeroes the reconnect count. The base
     * disconnect notice is skipped for REQUEST, which cancel passes.
     */
    private void finishDisconnect(DisconnectStatus disconnectStatus)
    {
        super.clearPendingOperations();
        this.cancelResend();
        this.cancelPendingTasks();
        this.reconnectCount = 0;
        if (DisconnectStatus.REQUEST != disconnectStatus)
        {
            super.notifyDisconnect(disconnectStatus);
        }

    }

    /**
     * Goes to the ACK characteristic, which writeCharacteristic sends past pendingWrites.
     */
    void sendBindAck(final boolean success)
    {
        this.writeA6Data(this.packetCodec.buildAckFrame(success), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_ACK_UUID);
    }

    /**
     * With Bluetooth off, the session ends with FAILED_BLUETOOTH_CLOSE. Otherwise the worker is
     * set FREE first, because connect rejects any other status, and the copied connectQueue is
     * used as the step list again.
     */
    @Override
    protected void reconnect()
    {
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled())
        {
            printLogMessage(getSupperLogInfo(macAddress, "failed to reconnect device,bluetooth status error..",
                LogMessageType.Reconnect_Message, null, false));
            finishPairing(DisconnectStatus.CANCEL, PairResult.FAILED_BLUETOOTH_CLOSE);
        }
        else
        {
        	 this.workerStatus = WorkerStatus.FREE;
             reconnectCount ++;
             printLogMessage(getSupperLogInfo(macAddress, "reconnect device with count=" + this.reconnectCount, LogMessageType.Reconnect_Message, null, true));
             connect(macAddress,connectQueue,WorkerStatus.PAIRING);
        }
    }

    @Override
    protected void onConnectTimeout()
    {
    }

    /**
     * REQUEST stops finishDisconnect from sending the base disconnect notice. FAILED_USER_CANCEL
     * reaches the app only while the worker is PAIRING, and the worker is then reset and released.
     */
    public void cancel()
    {
        finishPairing(DisconnectStatus.REQUEST, PairResult.FAILED_USER_CANCEL);   
        super.clearPendingOperations();
        this.cancelPendingTasks();
        this.resetWorker();
        super.release();
    }

    /**
     * Requires a FREE worker, a valid MAC and a non-null queue; otherwise it only logs. A fresh
     * PacketAssembler is built per connect, and bind mode is recomputed only on the accepted path.
     */
    @Override
    public void connect(String macAddress, Queue flowQueue, WorkerStatus status)
    {
        if (WorkerStatus.FREE != this.workerStatus)
        {
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), "failed to send connect device request,status error="
                + this.workerStatus, LogMessageType.Warning_Message, null, false));
            return;
        }
        if (BluetoothAdapter.checkBluetoothAddress(macAddress) && flowQueue != null)
        {
            this.packetCodec = new PacketAssembler(macAddress, bleCallback);
            this.flowQueue = flowQueue;
            super.startConnect(macAddress, flowQueue, connectCallback,status);
            connectQueue = new LinkedList(flowQueue);
        }
        else
        {
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), "failed to send connect device request with address="
                + macAddress, LogMessageType.Warning_Message, null, false));
            return;
        }
        refreshBindMode();
    }

    @Override
    public String getAddress()
    {
        return macAddress;
    }

    @Override
    public DeviceConnectState getConnectState()
    {
        return connectState;
    }

    @Override
    public void setResultCallback(ProcessResultCallback callback)
    {
        this.resultCallback = callback;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus()
    {
        return null;
    }

    /**
     * With Bluetooth off, the timeout is only logged. Otherwise the session is torn down with
     * CANCEL, without going through finishPairing, so no pair result is reported here.
     */
    protected void onReadTimeout(GattEventListener response)
    {
        printLogMessage(getSupperLogInfo(macAddress, "failed to read character,times out....",
                LogMessageType.Read_Character, null, false));
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled())
        {
            printLogMessage(getSupperLogInfo(macAddress, "unhandle read character request,bluetooth status error..",
                LogMessageType.Warning_Message, null, false));
            return;
        }
        finishDisconnect(DisconnectStatus.CANCEL);
    }

    protected void onWriteTimeout(GattEventListener response)
    {
        
    }

    protected void onIndicateTimeout(GattEventListener response)
    {
        
    }

    @Override
    public int getReconnectCount()
    {
        return reconnectCount;
    }
    
    
}
