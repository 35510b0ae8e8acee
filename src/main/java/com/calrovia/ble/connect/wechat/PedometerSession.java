/*
 * Runs one Bluetooth LE session to a pedometer that speaks either the A5 protocol or a
 * WeChat-style protocol. A connect call resets the per-link state and hands a request queue to the
 * base worker. GATT and packet events then move currentStep through the steps: enable indications,
 * answer the logon (auth) packet, answer the init packet, then wait for data. Once at the data
 * step, every incoming packet is answered with a confirm before its payload goes to the callback
 * dispatcher. The same session also sends push commands, call and ANCS messages, voltage reads,
 * realtime heart-rate switches and firmware upgrades. Most of these first check that connectState
 * is CONNECTED_SUCCESS, and every sendPacket advances the base queue with runNextFlow.
 */
package com.calrovia.ble.connect.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.config.packet.ResponsePacket;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.parser.BaseParser;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.config.parser.PacketListener;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.CallDataParser;
import com.calrovia.ble.call.ServiceQueueBuilder;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.log.model.TelephonyMessage;
import com.calrovia.ble.core.upgrade.UpgradeManager;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerVoltage;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerSportsType;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.RealtimeHeartRateDataSyncState;
import com.calrovia.ble.bean.constant.TimePeriod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Each instance serves one device key. The fields below are per-link state: both connect methods
 * reset most of it, and cleanupConnection clears the listeners. A new field that must not survive
 * a reconnect therefore needs resetting in connect and in connectByAddress.
 */
public class PedometerSession extends  BaseConnectWorker
{
	
	
    /***
     * 协议处理
     */
    BaseParser packetBuilder;
    /***
     * 最近一次接收的数据包
     */
    PacketData lastDataPackage;
    /***
     * 缓存已识别的协议
     */
    ProtocolType protocolTypeCache;
    /*****
     * 是否登陆透传通道
     */
    boolean logonRequested;
    /*****
     * 连接完成回调接口
     */
    private ConnectCallback connectCallback=new DeviceConnectCallback(this);
    /***
     * 数据接收回调
     */
    PacketListener  packetCallback=new PacketListenerImpl(this);
	/**
	 * 电压回调接口
	 */
	private OnDeviceReadListener voltageListener;
	/**
	 * 接收的电压数据
	 */
	private PedometerVoltage voltageInfo;
	/**
	 * 心率状态
	 */
	RealtimeHeartRateDataSyncState realtimeHeartRateState;
	/**
	 * 心率工作完成回调
	 */
	private OnSettingListener heartRateListener;
	
	/**
	 * Holds the sport notification last parsed by handleSportNotify. It is overwritten on every
	 * SPORTS_MODE_NOTIFY packet and becomes null when parsing fails.
	 */
	private SportNotify sportNotify;
	
	/**
	 * 升级管理
	 */
	private OnDeviceUpgradeListener upgradeCallback=new UpgradeListener(this);
	/**
	 * 升级回调接口
	 */
	OnDeviceUpgradeListener upgradeListener;
	/**
	 * 升级文件
	 */
	File upgradeFile;
	/**
	 * 升级状态
	 */
	DeviceUpgradeStatus upgradeStatus;
	/**
	 * 是否等待重连
	 */
	boolean upgradeReconnectPending;
	/**
	 * ancs是否可用
	 */
	boolean characteristicEnabled;
	
	/**
	 * Chooses the write service in sendPacket, the branch in the push handlers, the permission
	 * check and the failure reporting in flushWriteQueue. The connect methods fill
	 * protocolTypeCache from deviceInfo, not this field.
	 */
	ProtocolType protocolType;

	/**
	 * Copied from connect's autoSync argument and passed back to connect by reconnect. With a
	 * WeChat pedometer protocol it switches serviceType to CALL_SERVICE.
	 * handlePushCommandForWechat reports an immediate alarm push success only when it is set.
	 */
	private boolean autoSyncEnabled;
	
	/**
	 * 是否已开启实时数据同步
	 */
	private boolean dataCharacteristicEnabled;
	
	/**
	 * 是否接收微信登陆验证信息
	 */
	boolean wechatInitReceived;
	
    /**
     * Base initialization must run before the fields are reset. reconnectCount starts at 0, so the
     * first connect releases any cached device (0 % 2 == 0). The heart-rate state starts as
     * UNKNOWN, so the first setRealtimeHeartRate call never takes the same-state shortcut.
     */
    public PedometerSession(String key,LsDeviceInfo deviceInfo,Context context)
    {
    	super(key);
    	super.initialize(key,deviceInfo,context);
    	reconnectCount=0;
    	
    	autoSyncEnabled=false;
    	
    	super.pendingAddress=null;
    	 super.pendingDevice=null;
    	characteristicEnabled=false;
    	voltageInfo=null;
    	
    	realtimeHeartRateState=RealtimeHeartRateDataSyncState.UNKNOWN;
    	
    }
    
    /**
     * Chooses one of three outcomes after the link drops. If the connect was cancelled on request,
     * it cleans up. If the base worker still allows a retry, it waits 5 s and posts
     * retryRunnable. Otherwise it gives up and hands the device back to scanning.
     */
    final void handleDisconnect()
    {
    	if(isConnectCancelled())
    	{
    		// REQUEST makes cleanupConnection skip finishDisconnect; stopConnect on the next line
    		// does the base teardown instead.
    		cleanupConnection(DisconnectStatus.REQUEST);
    		
           super.stopConnect();
           
           // upgradeDevice's non-notify branch sets UPGRADING and then disconnects. This is where
           // that upgrade actually starts, once the link is down. A notify-based upgrade is
           // started from onCharacteristicNotified instead, so it is excluded here.
           boolean is=ProtocolManager.getInstance().isUpgradeByNotify(upgradeFile);
           
       	   if(!is && DeviceUpgradeStatus.UPGRADING  ==upgradeStatus && upgradeListener!=null)
       	   {
       		 
       		    String message="send upgrade notification from sync worker...";
       		    this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Upgrade_Message, null, true));
       		   
       		   UpgradeManager.getInstance().startUpgrade(deviceId, upgradeFile, upgradeCallback);
       	   }  
           
    	}
    	else if(super.shouldReconnect(5, 3))
        { 
        	//重新连接
            if(connection!=null)
            {
            	// Pending reconnects are cancelled before the new attempt. workerStatus is set to
            	// FREE because connect and connectByAddress refuse to start unless it is FREE.
            	super.cancelReconnect();
            	
            	DisconnectReporter.getInstance().report(deviceId, LogMessageType.Abnormal_Disconnect, true, describeState(), null);
            	
            	workerStatus=WorkerStatus.FREE;
            	
            	try 
            	{
            		// The cancel flag is cleared before the sleep and read again after it. A
            		// cancel that arrives during the 5000 ms wait therefore stops the reconnect
            		// from being posted.
            		super.reconnectCancelled=false;

            		// Blocks the calling thread for 5000 ms before the reconnect is posted to the
            		// handler.
            		Thread.sleep(5000);
            		
            		if(connection!=null && !super.reconnectCancelled)
            		{
            			handler.post(retryRunnable);
            		}
            	}
            	catch (InterruptedException e) 
            	{
            		// If the sleep is interrupted, the same reconnect is still tried, posted with
            		// the 5000 ms delay on the handler instead.
            		DisconnectReporter.getInstance().report(deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
            		e.printStackTrace();
            		
            		if(connection!=null && !super.reconnectCancelled)
            		{
            			handler.postDelayed(retryRunnable, 5000);
            		}
            	}
            }
        }
    	else
    	{
    		// Retries are used up: the link is cleaned up without finishDisconnect, the connect is
    		// stopped, and the dispatcher is asked to resume scanning for deviceInfo with this
    		// worker.
    		String text="resume scanning="+reconnectCount +"; lastCacheTime:"+ getLastCacheTime()+"; from["+deviceId+"]";
    		
            this.printLogMessage(getGeneralLogInfo(deviceId, text, LogMessageType.Cancel_Reconnect,null, true));
            
            cleanupConnection(DisconnectStatus.REQUEST);
            super.stopConnect();
            this.getCallbackDispatcher().resumeScanning(deviceInfo, this);
    	}
    }
    
    /**
     * Drains the base write queue after a disconnect. Any pending A5 push command, or WeChat
     * alarm-clock push, is reported as a push failure with code 24, so its caller still gets an
     * answer. All other pending entries are dropped without a callback, and clearQueue is then
     * called on the base queue.
     */
    private void flushWriteQueue()
    {
    	Queue wQueue=super.getWriteQueue();
    	
    	if(wQueue==null || wQueue.size()==0)
    	{
    		return;
    	}
    	
    	// The size is read once because remove shrinks the queue. With 3 pending entries, the loop
    	// removes exactly three.
    	int pendingCount=wQueue.size();
    	
	    for(int i=0;i<pendingCount;i++)
	    {
	    	// Every queue element is assumed to be a GattEventListener; any other type fails the
	    	// cast.
	    	GattEventListener eventListener=(GattEventListener) wQueue.remove();
	    	
	    	if(eventListener==null)
	    	{
	    		continue;
	    	}
	    	
	    	// Only write requests carry push packets; enable and read requests are skipped.
	    	if(CharacteristicStatus.WRITE_CHARACTERISTIC != eventListener.getStatus())
	    	{
	    		continue;
	    	}
	    	
	    	ResponsePacket packetData=eventListener.getRequest();
			
			if(packetData==null)
			{
			    continue;
			}
			
			// Example: under A5, an entry with response type RESPONSE_PUSH_COMMAND gets a failure.
			// Under WECHAT_PEDOMETER, an entry with profile PUSH_ALARM_CLOCK_TO_PEDOMETER gets a
			// failure. An A5 alarm-clock entry with any other response type gets no callback.
			if (((ProtocolType.A5 == protocolType) && (PacketResponseType.RESPONSE_PUSH_COMMAND == packetData.getResponseType())) 
					|| (((ProtocolType.WECHAT_CALL_PEDOMETER == protocolType) || (ProtocolType.WECHAT_PEDOMETER == protocolType)) && (PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == packetData.getCmdCode())) 
			)
			{
				 getResultCallback().onPushFailure(deviceId, packetData.getCmdCode(), 24);
			}
	    }
		
	    super.clearQueue();
    }
    
    private void handleSportNotify(PacketData dataPacket)
    {
    	
    	String text=dataPacket.getData();
    	// With the AA01 request flag the payload starts with four extra characters, which are cut
    	// off before parsing. For example, data "1234ABCD" is parsed as "ABCD".
    	String string="AA01".equalsIgnoreCase(dataPacket.getRequestFlag())? new String(dataPacket.getData().substring(4)) :text ;
    	
    	sportNotify=CallDataParser.parseSportNotify(string);
    	
    	// On a parse failure nothing is sent back, so neither sendPacket nor runNextFlow runs for
    	// this packet.
    	if(sportNotify==null)
    	{
    		String string2="failed to parse sports mode,has exception...";
    		
    		this.printLogMessage(this.getGeneralLogInfo(deviceId, string2, LogMessageType.Warning_Message,null, false));
    		
    		return;
    	}
    	else 
    	   {
    		
    		// The reply reuses the incoming packet id, together with the session requestFlag that
    		// handleDataPackage has just stored.
    		String flag=dataPacket.getPacketId();

    		// Request type 1 is answered with the phone's GPS status, except for the three aerobic
    		// sport types, which are only logged here. Request type 2 is answered with a null GPS
    		// status. Any other request type gets no reply at all.
    		if(sportNotify.getRequestType()==1) 
    		{
    			if(PedometerSportsType.AEROBIC_SPORT == sportNotify.getSportsType()  || PedometerSportsType.AEROBIC_SPORT_12 == sportNotify.getSportsType()  || PedometerSportsType.AEROBIC_SPORT_6 == sportNotify.getSportsType() )
    			{
    				
    				String message="waiting for gps state and positioning confirm......";
            		
            		this.printLogMessage(this.getGeneralLogInfo(deviceId, message,LogMessageType.Warning_Message,null, false));
    				
    				
    			}
    			else
    			{
    				
    				PhoneGpsStatus gpsStatus=CommandSender.getInstance().getGpsStatus();

	            	String message="response sport notify with gps status:"+gpsStatus;
	            	
	        		this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message,null, false));
    				
	        		byte[] confirmData=PacketCodec.buildSportsNotify(sportNotify,gpsStatus);  
	        		byte[] buffer=this.packetBuilder.buildPacket(flag, confirmData,requestFlag );

	        		this.sendPacket(buffer, false,PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_DATA_CONFIRM);
    			}
    		}
    		else if(sportNotify.getRequestType()==2)
    		{
    			
    			String string2="response sport status notify...";
    			
    			this.printLogMessage(this.getGeneralLogInfo(deviceId,string2,LogMessageType.Warning_Message,null, false));
    			
    			byte[] confirmData=PacketCodec.buildSportsNotify(sportNotify,null);  
        		byte[] buffer=this.packetBuilder.buildPacket(flag, confirmData,requestFlag );
        		
    			this.sendPacket(buffer,false,PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_DATA_CONFIRM);
    		}
    	   }
    	

    }
    
    /**
     * Acts on the step that nextStep or the event handlers selected. Steps without work either
     * recurse or only advance the base queue.
     */
    void handleNextStep(ConnectStep nextStep)
    {

    	if(nextStep==null)
    	{
    		String string="failed to handle protocol step,is null";
    		this.printLogMessage(this.getGeneralLogInfo(deviceId, string, LogMessageType.Warning_Message,null, true));
    		return;
    	}
    	
    	switch (nextStep) 
    	{
		// READ_DEVICE_INFO has nothing to do in this session, so it is skipped by recursing on the
		// step after it.
		case READ_DEVICE_INFO:
			this.handleNextStep(this.nextStep());
			break;
        //step3:SET_INDICATE_FOR_CHARACTERISTICS
        case SET_INDICATE_FOR_CHARACTERISTICS:
        	
        	// These handshake flags are cleared before the indications are enabled. requestFlag is
        	// refilled by the first data packet. packetReady turns true only in
        	// onCharacteristicNotified. logonRequested turns true only when the auth packet
        	// arrives.
        	this.requestFlag=null;    
        	
			this.characteristicEnabled=false;
			
			this.logonRequested=false;
			
			this.packetReady=false;
 
        	// A call service enabled for this device in the registry overrides the serviceType
        	// chosen at connect time.
        	if(DeviceRegistry.getInstance().isCallServiceEnabled(deviceId))
        	{
        		this.serviceType=GattServiceType.CALL_SERVICE;
        	}

        	//判断启用哪个服务特征值 默认ancs
        	Queue queue=null;
        	
        	// This branch runs after startDataSync. It builds the USER_DEFINED service queue,
        	// restores serviceType to ALL, and marks the ANCS characteristic usable. Without it, a
        	// queue is built only for CALL_SERVICE or USER_DEFINED; for ALL the queue passed on is
        	// null.
        	if(dataCharacteristicEnabled)
        	{
        		serviceType=GattServiceType.USER_DEFINED;
        		queue=ServiceQueueBuilder.build(gattServices.getServices(), serviceType);
        		serviceType=GattServiceType.ALL;
        		this.characteristicEnabled=true;
        	}
        	else
        	{
        		//判断启用哪个服务特征值 默认ancs
        		queue=(GattServiceType.CALL_SERVICE==serviceType || GattServiceType.USER_DEFINED==serviceType )?ServiceQueueBuilder.build(gattServices.getServices(), serviceType) :null;
        	}
	
        	this.enableNotify(null, queue);
 
			break;
		//STEP5：WRITE_AUTH_RESPONSE
		case WRITE_AUTH_RESPONSE:
		{
			// A5 logon reply. lastDataPackage must already hold the logon packet, because the
			// reply reuses its packet id. The reply is built with the current requestFlag.
			MessageLogger.log(this, "Reply logon request..........", 3);
			
			//回复登陆请求
	        byte[] loginPacket=PacketCodec.buildTimeSyncCommand("01",requestFlag);
	    	
	    	String packetType=this.lastDataPackage.getPacketId();
	    	
	    	byte[] resultPacket=this.packetBuilder.buildPacket(packetType, loginPacket,requestFlag );
	    	
	    	sendPacket(resultPacket,false,PacketProfile.PACKET_RESPONSE_COMMAND,PacketResponseType.RESPONSE_A5_AUTH);
	
		}
			break;
		//STEP6：微信登陆验证信息
		case WRITE_AUTH_RESPONSE_FOR_WECHAT:
		{
			 // The WeChat auth and init replies were already written by handleWechatReply, so
			 // these steps only advance the base queue.
			 this.runNextFlow();
		}
		break;
		//STEP7：微信连接初始化信       
		case WRITE_INIT_RESPONSE_FOR_WECHAT:
			
			this.runNextFlow();
			
			break;

		//STEP8：数据接收
		case WAITING_TO_RECEIVE_DATA:
			// Nothing is sent at this step; data packets are answered as they arrive.
			MessageLogger.log(this, "waiting to receive the measure data ...", 2);
			break;
		// Any other step means the handshake went off course. CANCEL makes cleanupConnection call
		// finishDisconnect.
		default:
			
			MessageLogger.log(this, "Error,failed to handle next working flow..."+this.describeState(),3);
			
			 this.cleanupConnection(DisconnectStatus.CANCEL);
			
			break;
		}   	
	}

   
    /**
     * A ringing state splits the number into encoded chunks, and each chunk is written to the ANCS
     * write characteristic. Any other state writes the fixed hang-up frame. The base queue is
     * advanced only once packetReady is true.
     */
    private void sendCallMessage(String phoneNumber,PhoneState callState)
	{
    	UUID serviceID=GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
    	UUID characteristicID = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
    	PacketProfile profile=PacketProfile.PUSH_CALL_MESSAGE;
    	PacketResponseType responseType=PacketResponseType.RESPONSE_CALL_MESSAGE;
		
		if(callState==PhoneState.RINGING)
		{
			//发送来电
		    List<String> callMessageList=CallMessageEncoder.encodeCallPackets(phoneNumber);
		    
		    // If encoding fails, nothing is written and the queue is not advanced.
		    if(callMessageList==null)
		    {
		    	String message="Warning,failed to send telephony call message to device..reason call message"+callMessageList;
		    	MessageLogger.log(this, message, 1);
		    	return;
		    }
		    
		    TelephonyMessage messageBody =new TelephonyMessage();
	    	messageBody.setTime( System.currentTimeMillis());
	    	messageBody.setType(1);
	    	
	     	for (String string : callMessageList ) 
	     	{
	     		byte[] data=ByteFormatter.charsToBytes(string.toCharArray());
	        	
	     		writeCommand(data, serviceID, characteristicID,2,profile,responseType);
			}
	     	
	     	// While the notification setup is unfinished, writeCommand has been called for the
	     	// chunks but runNextFlow is not.
	     	if(!packetReady)
	    	{
	    		return;
	    	}	     	

		}
		else
		{
			//挂断电话
			byte[] data=new byte[]{0x01,0x04,0x01,0x02,0X00,0X03};
			writeCommand(data, serviceID, characteristicID,2,profile,responseType);
			if(!packetReady)
	    	{
	    		return;
	    	}
		}

		
		runNextFlow();
		
	}
    
    
    /**
     * Writes each packet string to the WeChat write characteristic with square brackets stripped;
     * for example "[AB,CD]" becomes "AB,CD". A null or empty list writes nothing. This method
     * never calls runNextFlow; its callers do that.
     */
    private void sendWechatPackets(List<String> packetIDList,PacketResponseType responseType)
    {
    	if(packetIDList==null || packetIDList.size()<=0)
    	{
    		return;
    	}
    	
    	UUID serviceID=GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
    	UUID characteristicID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
    	
    	for (int i=0;i<packetIDList.size();i++) 
    	{	
            String descriptor= packetIDList.get(i).toString();
            
            String data=descriptor.replace("[", "").replace("]", "");

            writeCommand(data, serviceID, characteristicID,2,PacketProfile.PACKET_RESPONSE_COMMAND,responseType);

		}
    	
    	
    }
    
    
    /**
     * The heart-rate listener is one-shot: it is cleared after a single onSuccess or onFailure, so
     * a later timeout or disconnect cannot report twice. With no listener, nothing happens, not
     * even the log.
     */
    private void notifyHeartRateSyncState(boolean success,int errorCode)
    {
    	if(this.heartRateListener==null)
    	{
    		return;
    	}
    	
    	String message="callback realtime heart rate sync state="+success+"["+errorCode+"]";
		
		this.printLogMessage(this.getSupperLogInfo(macAddress, message,LogMessageType.Callback_Message,null, true));

    	if(success)
    	{
    		heartRateListener.onSuccess(this.deviceId);
    	}
    	else
    	{
    		heartRateListener.onFailure(errorCode);
    	}
    	
    	heartRateListener=null;
    }
    
    
    /**
     * Picks the write target and then always advances the base queue. The ancs flag takes priority
     * over the protocol. Any protocol other than A5 or the three WeChat types leaves both UUIDs
     * null, and they are still passed to writeCommand. The method is synchronized, so concurrent
     * pushes cannot interleave their write and advance.
     */
    synchronized void sendPacket(byte[] data,boolean ancs,PacketProfile profile,PacketResponseType responseType)
    {

    	UUID serviceId =null;
    	UUID characteristicId =null;
    	
    	if(ancs)
    	{
    		serviceId =GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
        	characteristicId =GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
    	}
    	else if(this.protocolType==ProtocolType.A5)
    	{
    		serviceId=GattUuids.PEDOMETER_SERVICE_UUID_A5;
    		characteristicId=GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID;
    	}
    	else 
    	{
    		if(this.protocolType==ProtocolType.WECHAT_PEDOMETER
    			  || this.protocolType==ProtocolType.WECHAT_CALL_PEDOMETER
    			  || this.protocolType==ProtocolType.WECHAT_WEIGHT_SCALE
    	       )
            {
 
            	serviceId=GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
        		characteristicId=GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
              }
    	}

		writeCommand(data, serviceId, characteristicId,2,profile,responseType);
 
		this.runNextFlow();

    }
    
    /**
     * For WECHAT_CALL_PEDOMETER, the first byte of the command's own array is overwritten with
     * 0x92 before packetizing, so the array must not be empty. The same 92 mode is what
     * handleWechatReply maps back to PUSH_CALLS_TO_REMIND_TO_PEDOMETER. Under A5 the data is
     * wrapped with packet id 8000. Under any other protocol nothing is sent and no result is
     * reported.
     */
    private void handleWechatPushBytes(PushCommand pushCommand)
    {
    	byte[] data=pushCommand.getData();
    	
    	if(ProtocolType.WECHAT_CALL_PEDOMETER==protocolType)
		{
	    	data[0]=(byte) 0x92;
	   		
	        List<String> contentList=PacketUtils.commandPackets(data);
	        
	        this.sendWechatPackets(contentList,PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
	        
	        this.runNextFlow();
		}
		else if(ProtocolType.A5==protocolType )
		{	
			byte[] buffer=packetBuilder.buildPacket("8000", data,requestFlag);

			this.sendPacket(buffer, false, PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER, PacketResponseType.RESPONSE_PUSH_COMMAND);

		}
    }

    
    /**
     * Answers one incoming A5 data packet. lastDataPackage and requestFlag are stored first, so
     * this reply and later steps use them. A device-info request gets the user info, a sport
     * notify goes to handleSportNotify, and anything else gets a plain confirm carrying the
     * command id.
     */
    void handleDataPackage(PacketData dataPackage)
    {
    	
    	 String commandID= dataPackage.getCommand();
    	 String packetType= dataPackage.getPacketId();

    	 PacketProfile profile=CallMessageEncoder.parseProfile(commandID);
    	 
    	 // An unknown command gets no reply at all.
    	 if(profile==PacketProfile.EXCEPTION)
    	 {
    		 String text="failed to parse data package command,has exception..."+dataPackage.toString();

    		 this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Warning_Message,null, true));

    		return;
    	 }

    	// The command id is read as hex; for example "80" becomes 128. Only ids that parseProfile
    	// accepted reach this line.
    	int commandValue= Integer.parseInt(commandID, 16);
         this.lastDataPackage=dataPackage;
         requestFlag=dataPackage.getRequestFlag(); 

         if(PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue()==commandValue)
         {
         	PedometerUserInfo userInfo=CommandSender.getInstance().getPedometerUserInfo(this.deviceId);
         	
        	 // If no user info is registered for this device, PacketCodec's default user info is
        	 // sent instead.
        	 byte[] data =PacketCodec.buildDeviceInfoCommand(userInfo==null ?PacketCodec.createDefaultUserInfo() : userInfo);
         	byte[] resultData=packetBuilder.buildPacket(packetType,data,requestFlag);
          	
         	this.sendPacket(resultData,false,PacketProfile.PACKET_RESPONSE_COMMAND,PacketResponseType.RESPONSE_A5_DATA_CONFIRM);	
         }
         else if(PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue()==commandValue)
         {
        	 this.handleSportNotify(dataPackage);
         
         }
         else 
         {
        	 
        	//回复确认
         	byte[] data=PacketCodec.buildCombinedCommand("01",commandID);
         	byte[] buffer=packetBuilder.buildPacket(packetType,data,requestFlag );
      	
         	this.sendPacket(buffer,false,PacketProfile.PACKET_RESPONSE_COMMAND,PacketResponseType.RESPONSE_A5_DATA_CONFIRM);
         }

    }
    
    
	/**
	 * A completed write on the heart-rate characteristic ends a pending heart-rate switch with
	 * success. After startDataSync, every other completed write re-runs the
	 * SET_INDICATE_FOR_CHARACTERISTICS step, with currentStep set to match. Otherwise the flow
	 * moves to nextStep.
	 */
	void onCharacteristicWritten(CharacteristicStatus type,UUID serviceUUID,UUID characteristicUUID)
    {

		if(characteristicUUID!=null && characteristicUUID.equals(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID))
    	{
    		this.notifyHeartRateSyncState(true,0);
    		runNextFlow();
			return;
    	}
    	
    	ConnectStep nextStep = this.dataCharacteristicEnabled?ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS : this.nextStep();
    	

    	if(this.dataCharacteristicEnabled)
    	{
    		this.currentStep=ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS;
    	}
    	
    	
        this.handleNextStep(nextStep);
		
    }
	
    /**
     * Reports the state, then on failure or disconnect marks the caller service unavailable. While
     * SYNCING at CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS it returns early: no
     * heart-rate failure and no dispatcher onConnectStateChange. For example, DISCONNECTED during
     * CONNECT_DEVICE only triggers notifyConnectState and the caller-service callback.
     */
    void onConnectStateChanged(DeviceConnectState status)
    {
    	notifyConnectState(status);
    	
    	if(DeviceConnectState.CONNECTED_FAILED==status || DeviceConnectState.DISCONNECTED==status)
    	{
    		if(this.getCallbackDispatcher()!=null)
    		{
    			this.getCallbackDispatcher().onCallerServiceStateChange(deviceId, CallerServiceState.UNAVAILABLE);
    		}
    		
    		if(workerStatus==WorkerStatus.SYNCING )
    		{
    			if(currentStep==ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS || currentStep== ConnectStep.CONNECT_DEVICE)
    			{
    				//等待重连 不发送回调
    				return;
    			}
    		}
    		
    		// A pending heart-rate switch fails with code 24 when the link is lost outside the
    		// silent-reconnect case.
    		this.notifyHeartRateSyncState(false,24);
    	}
    			
    	 // Only these four states reach the dispatcher; CONNECTED_GATT from startDataSync goes
    	 // through notifyConnectState alone.
    	 if((DeviceConnectState.CONNECTED_SUCCESS==status || DeviceConnectState.DISCONNECTED==status)|| DeviceConnectState.CONNECTED_FAILED==status ||DeviceConnectState.CONNECTING==status )
      	 { 
      		if(this.getCallbackDispatcher()!=null)
      		{
		    	String macAddress=this.getDeviceKey();
		    	
		    	this.getCallbackDispatcher().onConnectStateChange(macAddress, status,this);
      		}
    	 }
    }
    
  
    /**
     * Alarm-clock pushes. WECHAT_CALL_PEDOMETER sends the command's packets, or default packets
     * when it has none. Success is reported at once only with autoSync and CALL_SERVICE; otherwise
     * it is reported by handleWechatReply when a PEDOMETER_DATA_8C confirm arrives. Under A5 the
     * data is wrapped with packet id 8000. Any other protocol sends nothing here.
     */
    private void handlePushCommandForWechat(PushCommand pushCommand)
    {
    	if(ProtocolType.WECHAT_CALL_PEDOMETER==this.protocolType)
    	{
    		List<String> contentList= pushCommand.getContentList();
    		
    		if(contentList==null || contentList.size()==0)
    		{
    			contentList =PacketUtils.queryPackets();
    		}
    		
    		this.sendWechatPackets(contentList,PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
    		
            this.runNextFlow();
            
            if(this.autoSyncEnabled && this.serviceType==GattServiceType.CALL_SERVICE)
            {
            	this.getResultCallback().onPushSuccess(deviceId, PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER);
            }

    	}
    	else if(ProtocolType.A5==this.protocolType )
    	{
    		byte[] data=pushCommand.getData();
    		byte[] buffer=packetBuilder.buildPacket("8000", data,requestFlag);

    		this.sendPacket(buffer, false, pushCommand.getProfile(), PacketResponseType.RESPONSE_PUSH_COMMAND);
    	}
    }
    
    
    /***
     * 发送用户信息到设备
     * @param dataPackage
     */
    private void sendUserInfo(PacketData dataPackage)
    {
    	
    	
          // Builds the reply to a WeChat 80 or C7 data packet. With registered user info, the
          // reply carries weight, height times 100 (for example 1.75 becomes 175.0), the weekly
          // step target and sequence 0. Without it, the reply only echoes the command id. It does
          // not advance the queue; the caller does.
          String commandID=dataPackage.getCommand();
          
          List<String>  responsePackets=null;
          String logInfo=null;
    	
    	
          
        	  //判断是否存在用户信息
              PedometerUserInfo userInfo=CommandSender.getInstance().getPedometerUserInfo(this.deviceId);
               
              
              if (userInfo != null)
              {
                  float weight = userInfo.getWeight();
                  float height = userInfo.getHeight() * 100.00F;
                  
                  int targetStep = userInfo.getWeekTargetSteps();
                  
                  int seq = 0;

                  String bCommandID = dataPackage.getCommand();

                  String userInfoString =PacketUtils.buildPacketHex(bCommandID, userInfo.getHeight(), weight, targetStep, seq);
                  
                responsePackets = PacketUtils.flaggedPackets(dataPackage.getPacketId(), true, userInfoString); 
            	
              logInfo  =getSupperLogInfo(macAddress, "write user info{height="+height+", weight="+weight+", stepsTarget="+targetStep+"}, cmd="+commandID, LogMessageType.Operating_Msg,null, true);
    
              }
              else
              {
            
              responsePackets =PacketUtils.flaggedPackets(dataPackage.getPacketId(), true, commandID); 
              
              logInfo  =getSupperLogInfo(macAddress, "write default user info = "+commandID, LogMessageType.Operating_Msg,null, true);
              
              }
            
           this.printLogMessage(logInfo);
           
           this.sendWechatPackets(responsePackets,PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
           
   

    }
    
    
    final void handleWechatReply(PacketData packetData)
    {	
    	
    	// The cmd type selects the branch: 10001 is answered with an auth reply, 10003 with an
    	// init reply, and 10002 is treated as data. Any other value is ignored.
    	int responseType=packetData.getCmdType();
    	
    	
    	// Whichever of auth receipt and notification readiness happens second advances the flow.
    	// If packetReady is still false, onCharacteristicNotified performs this step later,
    	// because logonRequested is now set.
    	if(10001==responseType)
		{
			List<String> authPacketList = PacketUtils.hexPackets(packetData.getPacketId());
			
			this.sendWechatPackets(authPacketList,PacketResponseType.RESPONSE_WECHAT_AUTH);
	
			this.logonRequested=true;
			
			if(!this.packetReady)
			{
				return;
			}
			
			//判断是否完成特征值设置
			currentStep=this.nextStep();

			if(ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT==currentStep)
			{
				
				this.handleNextStep(currentStep);
				return;
			}
			
			String message="next step is error when receive auth pqcket >> "+ this.describeState();
			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Program_Exception,null, false));
			
			this.cleanupConnection(DisconnectStatus.CANCEL);

		}
		else if(10003==responseType)
		{
			// CONNECTED_SUCCESS is reported before the init reply is written. The flow advances
			// only if currentStep is already the init step.
			this.wechatInitReceived=true;
			
			this.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
			
			List<String>  initPacketList = PacketUtils.profilePackets(packetData.getPacketId());
			
			this.sendWechatPackets(initPacketList,PacketResponseType.RESPONSE_WECHAT_INIT);
			
			if(this.currentStep !=ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT)
			{
				return;
			}
			
			this.handleNextStep(currentStep);
		}
		else if(10002==responseType)
		{
			List<String>  responsePackets=null;
			
			// A data packet that arrives while the session is still at the init step first moves
			// it on, so data is accepted at WAITING_TO_RECEIVE_DATA. A data packet at any other
			// step closes the session.
			if(this.currentStep==ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT)
			{
				this.currentStep=this.nextStep();
			}
			
			if(this.currentStep==ConnectStep.WAITING_TO_RECEIVE_DATA)
			{
				PacketProfile typeProfile=PacketUtils.getPacketProfile(packetData.getCommand());
				
				if(PacketProfile.PEDOMETER_DATA_80==typeProfile
						|| PacketProfile.PEDOMETER_DATA_C7==typeProfile )
				{
					//发送用户信息给设备
				    this.sendUserInfo(packetData);
					this.runNextFlow();

					if(this.getCallbackDispatcher()==null)
			      	{
			      		return;
			      	}
					
				    this.getCallbackDispatcher().onPacketReceived(this.deviceInfo,packetData.getData(), typeProfile);
				    
				    
				    return;
				}
				else if(PacketProfile.PEDOMETER_DATA_8C==typeProfile)
				{
					// Characters 2 to 4 of the data give the mode. For example, "0192…" gives
					// "92", which reports success for PUSH_CALLS_TO_REMIND_TO_PEDOMETER; any other
					// mode reports the alarm clock. Success is reported before the confirm is
					// written, and 8C data is not forwarded to the dispatcher.
					String cmdMode=packetData.getData().substring(2, 4);
					
					 responsePackets = PacketUtils.suffixedPackets(packetData.getPacketId(), true, packetData.getCommand(),cmdMode);
					 
					PacketProfile profile= PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
					profile=("92".equalsIgnoreCase(cmdMode))?PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER:profile;

					 this.getResultCallback().onPushSuccess(deviceId, profile);
					 
					 this.sendWechatPackets(responsePackets,PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
				}
				else
				{
					
	                 // Every other data packet gets a plain confirm and is forwarded with its
	                 // parsed profile.
	                 responsePackets = PacketUtils.flaggedPackets(packetData.getPacketId(), true, packetData.getCommand());
	                 
	                 this.sendWechatPackets(responsePackets,PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
		    
		    		if(this.getCallbackDispatcher()!=null)
		          	{
		    			this.getCallbackDispatcher().onPacketReceived(this.deviceInfo,packetData.getData(), typeProfile);
		          	}

				}
	
				this.runNextFlow();
				
				return;
				
			}
			
			String message="no login packet were received,reject connection  >> "+this.describeState();
			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message,null, false));
			
			this.cleanupConnection(DisconnectStatus.CANCEL);
			
		}

    }
    
    

    
    /**
     * Handles the end of a notify or indicate enable. A heart-rate enable ends that request. If an
     * upgrade was requested through notify, the upgrade starts and packetReady stays unchanged.
     * Otherwise notifications are ready; if the logon packet has already arrived, the pending auth
     * reply step runs now.
     */
    void onCharacteristicNotified(CharacteristicStatus type,UUID serviceUUID,UUID characteristicUUID)
    {
	    if(characteristicUUID!=null && characteristicUUID.equals(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID))
    	{
    		this.notifyHeartRateSyncState(true,0);
    		runNextFlow();
			return;
    	}

    	//启用升级
    	if(DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeFile!=null  && upgradeListener!=null )
    	{
        	String message="send upgrade notification from sync worker...";
 		    this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Upgrade_Message, null, true));
 		   
    		UpgradeManager.getInstance().startUpgrade(deviceId, upgradeFile, upgradeCallback);
			 return;
    	}
        
        this.packetReady=true;

    	//判断是否完成特征值设置
    	if(this.logonRequested && currentStep==ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS)
    	{
    		currentStep=this.nextStep();
    		
    		if(ConnectStep.WRITE_AUTH_RESPONSE==currentStep || ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT==currentStep)
    		{
    			this.handleNextStep(currentStep);
    		}
    	}
    }
    
    
   
    
    /**
     * Tears down in a fixed order. Resources are released and the listeners cleared; a pending
     * voltage or heart-rate listener gets no callback. The data-sync flag is reset and pending
     * pushes are failed. The caller service is reported unavailable only if it had been enabled.
     * finishDisconnect runs for every status except REQUEST, and CommandSender always learns of
     * the disconnect.
     */
    void cleanupConnection(DisconnectStatus disconnectStatus)
    {
    	this.releaseResources();
    	
   		heartRateListener=null;
    	
    	voltageListener=null;
    	
		this.dataCharacteristicEnabled =false;
    	
    	//清除所有写请求数据
		this.flushWriteQueue();
		
		if(this.characteristicEnabled && this.getCallbackDispatcher()!=null)
	  	{
			this.characteristicEnabled =false;
			this.getCallbackDispatcher().onCallerServiceStateChange(deviceId, CallerServiceState.UNAVAILABLE);
	  	}
		
		 if(DisconnectStatus.REQUEST != disconnectStatus)
		 {
			
	    	 this.finishDisconnect(disconnectStatus);	
		 }
	    
	    CommandSender.getInstance().onDeviceDisconnected(this.deviceId);	
    }
    
    /***
     * 经过权限、协议、等校验完成后的  推送
     */
    synchronized private void dispatchPushCommand(PushCommand pushCommand)
    {
    	
    	// Checks permission by protocol, service type and profile; a refusal fails the push with
    	// code 8. ANCS and call messages also need the ANCS characteristic enabled; if it is not,
    	// they return after a log, with no result callback. All remaining profiles are wrapped
    	// with packet id 8000 and sent.
    	PacketProfile profile=pushCommand.getProfile();
    	
     	boolean hasPermission=ProtocolManager.hasPermission(protocolType,serviceType,profile);
    	
     	if(hasPermission==false)
     	{
    		String text="no permission to write push command to device with protocol ="+protocolType;
    		
			this.printLogMessage(this.getPrintLogInfo(text, 1));
			
	    	this.getResultCallback().onPushFailure(deviceId, profile, 8);
			
	    		return;
    	}
    	
    	
    	//ANCS信息
        if( PacketProfile.PUSH_ANCS_MESSAGE ==profile)
        {
        	if(this.characteristicEnabled==false)
        	{
        		String text="no permission to send ancs message to device,characteristic no enable...";
        		 this.printLogMessage(this.getGeneralLogInfo(this.deviceId, text,LogMessageType.Warning_Message,null, true));
        		 return;
        	}
        	
        	byte[] obj=pushCommand.getData();
        	
           	this.sendPacket(obj,true,profile,PacketResponseType.RESPONSE_CALL_MESSAGE);	

        }
        //来电信息
        else if( PacketProfile.PUSH_CALL_MESSAGE ==profile)
        {
        	if(this.characteristicEnabled==false)
        	{
        		String text="no permission to send call message to device,characteristic no enable...";
       		 this.printLogMessage(this.getGeneralLogInfo(this.deviceId, text,LogMessageType.Warning_Message,null, true));
       		 return;
        	}
        	
            PhoneStateMessage  messageObj =pushCommand.getPhoneStateMessage();
            
            sendCallMessage(messageObj.getCallNumber(),messageObj.getPhoneState());

        }
        //微信闹钟信息
        else if( PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER ==profile )
        {          
        	handlePushCommandForWechat(pushCommand);
        }
        else if( PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER ==profile)
        {
        	handleWechatPushBytes(pushCommand);
        }
        //其他
        else
        {
          byte[] data=pushCommand.getData();
          byte[] buffer=this.packetBuilder.buildPacket("8000", data,requestFlag);
          
          PacketResponseType responseType=PacketResponseType.RESPONSE_PUSH_COMMAND;
          
          // A config-info query is queued with the query response type; every other generic push
          // uses the push-command type.
          if(PacketProfile.QUERY_DEVICE_CONFIG_INFO ==profile)
          {
          	responseType=PacketResponseType.RESPONSE_QUERY_MESSAGE;
          }
          
        	this.sendPacket(buffer, false,profile, responseType);	
        }
    }
    

    /***
     * 主动断开连接
     */
	@Override
	public void disconnect()
	{	
		// The base connect and timers are stopped before cleanup. REQUEST keeps cleanupConnection
		// from calling finishDisconnect.
		super.stopConnect();
		super.stopTimers();
		
		cleanupConnection(DisconnectStatus.REQUEST);	
	}
	
    @Override
    protected void reconnect()
    {
    	
    	try
    	{
    	// During an upgrade with a file and listener, reconnecting is refused.
    	// upgradeReconnectPending records that a reconnect was held back.
    	if(DeviceUpgradeStatus.UPGRADING == this.upgradeStatus && this.upgradeFile!=null  && this.upgradeListener!=null )
		{
			this.upgradeReconnectPending =true;
			
		   String  text="no permission to reconnect device,upgrade status error >> "+this.upgradeStatus;
		   
			this.printLogMessage(this.getSupperLogInfo(deviceId, text, LogMessageType.Reconnect_Message, null, false));
			
			return;
		}
    	
        //蓝牙不可用
        if(BluetoothStateMonitor.getInstance().isBluetoothAvailable() == false)
        {
            // With Bluetooth unavailable and the bluetooth state at 255, handleDisconnect is run
            // once. The failure below is logged in every unavailable case.
            if(LsBleManager.currentBluetoothState==255)
            {
                String text="bluetooth state reset="+LsBleManager.currentBluetoothState+"; init reconnect["+this.deviceId+"]";
                this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Reconnect_Message,null, true));

                this.handleDisconnect();
            }
            
            String text="failed to reconnect device,bluetooth unavailiable="+LsBleManager.currentBluetoothState;
        	
        	this.printLogMessage(this.getSupperLogInfo(deviceId, text, LogMessageType.Reconnect_Message, null, false));
        	
        }
        else if(super.shouldReconnect(5, 3))
        {

        	// Each retry increments reconnectCount and rebuilds the connect queue from deviceInfo,
        	// so no step of a previous attempt carries over.
        	super.prepareReconnect();
        	
        	this.upgradeReconnectPending =false;
        	
        	this.reconnectCount++;
        	
        	String text="reconnect syncing device["+this.deviceId+"]; count="+this.reconnectCount;
        	
        	MessageLogger.log(this, text, 1);
        	
        	DisconnectReporter.getInstance().report(deviceId, LogMessageType.Reconnect_Message, true, text, null);
        	
        	
			Queue queue=QueueBuilder.buildConnectQueue(this.deviceInfo);

        	BluetoothDevice device=BluetoothStateMonitor.getInstance().findDevice(deviceId);

        	// A device known to BluetoothStateMonitor is connected directly with the stored
        	// autoSync flag. Otherwise the address is looked up again with SYNCING status. Both
        	// connect paths return after a log unless workerStatus is FREE.
        	if(device!=null)
        	{
	        	connect(device, queue, this.autoSyncEnabled, this.workerStatus);
        	}
        	else
        	{
        	   	//relocate device
	        	this.connectByAddress(this.deviceId,queue,WorkerStatus.SYNCING);
        	}
        	
          
        }
        else
        {
        	String text="resume scanning="+reconnectCount +" ;lastCacheTime:"+ getLastCacheTime()+"; from["+deviceId+"]";
    		
            this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Cancel_Reconnect,null, true));
            
            cleanupConnection(DisconnectStatus.REQUEST);
            super.stopConnect();
            
            this.getCallbackDispatcher().resumeScanning(deviceInfo, this);
        }  	
    	}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    		DisconnectReporter.getInstance().report(deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has exception...", null);
		}
    }

    
    /***
     * 处理连接超时
     */
    @Override
    protected void handleConnectTimeout()
    {
    	try
    	{
        	// A timeout after a successful connect is ignored, and so is one while Bluetooth is
        	// unavailable.
        	if(DeviceConnectState.CONNECTED_SUCCESS==this.connectState)
        	{
        		String text="no permission to cancel device connection,state="+connectState;
        		
        		this.printLogMessage(this.getAdvancedLogInfo(deviceId, text, LogMessageType.Warning_Message, null, true));
        		return;
        	}
        	
            //蓝牙不可用
            if(BluetoothStateMonitor.getInstance().isBluetoothAvailable() == false)
            {
            	String text="unhandle connection request,bluetooth status error..";
            	
            	this.printLogMessage(getSupperLogInfo(deviceId, text, LogMessageType.Warning_Message, null, false));
            	return;
            }
            
    		//取消连接
        	cancelConnect();
        	// Cancels the attempt and frees the worker so that connect accepts the next try, then
        	// waits 5000 ms on the calling thread.
        	super.cancelReconnect();
    		
                  workerStatus =WorkerStatus.FREE;	
                  
                  
              	try 
              	{
              		reconnectCancelled=false;

              		Thread.sleep(5000);
              		
              		if(connection!=null && !reconnectCancelled)
              		{
              			  
              			  // The count is tripled before retrying: 1 becomes 3, 2 becomes 6, and 0
              			  // stays 0. An odd result makes connect keep the cached device.
              			  reconnectCount += reconnectCount * 2;
              			  
              			  handler.post(retryRunnable);
              		}
              	}
              	catch (InterruptedException e) 
              	{
              		DisconnectReporter.getInstance().report(deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
              		e.printStackTrace();
              		
              		if(connection!=null && !reconnectCancelled)
              		{
              			handler.postDelayed(retryRunnable, 5000);
              		}
              	}
    	}
    	catch (Exception e) 
    	{
			String message="faield to handle connection time out,has exception...";
			
			this.printLogMessage(this.getAdvancedLogInfo(deviceId,message,LogMessageType.Warning_Message,null, false));
			
			e.printStackTrace();
		}
    }
    
    /**
     * Switches a CALL_SERVICE session that has reached the data step over to measured-data sync.
     * Any other state only logs. The dataCharacteristicEnabled flag makes onCharacteristicWritten
     * re-run the indicate step. CONNECTED_GATT is reported through notifyConnectState, not
     * onConnectStateChanged.
     */
    public void startDataSync()
    {
    	if(this.getConnectState() !=DeviceConnectState.CONNECTED_SUCCESS)
    	{
    		String message="failed to enable measured data character,not connect...";
    		
    		this.printLogMessage(this.getPrintLogInfo(message, 1));
    		
    		return;
    	}

    	if(GattServiceType.CALL_SERVICE == this.serviceType && currentStep==ConnectStep.WAITING_TO_RECEIVE_DATA)
    	{
    		this.notifyConnectState(DeviceConnectState.CONNECTED_GATT );
    		
        	String message="enable data character,start sync data now....";
        	this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message,null, true));

    		this.dataCharacteristicEnabled=true;
    		
			List<String> characteristicsList=new ArrayList<String>(); 
			
			characteristicsList.add("A501");
			characteristicsList.add("FEC8");
			
			// Requests indications on A501 and FEC8 through the config's request queue.
			super.enableIndicate(characteristicsList,gattServices.getRequestQueue() );
    	}
    	else
    	{
        	String text="no permission to enable measured data character,type ="+serviceType+"; flow >>"+this.currentStep;
        	
        	this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Warning_Message,null, false));
    	}
    	
	
	}
    
    
    public void resetReconnectCount()
    {
    	String text="reset device's reconnect count:"+reconnectCount+"; time="+this.getCurrentTime();
    	this.printLogMessage(this.getSupperLogInfo(deviceId, text, LogMessageType.Warning_Message,null, true));
    	
    	// Resetting to 2 rather than 0 keeps the count even, so the next connect still releases
    	// the cached device (2 % 2 == 0).
    	reconnectCount=2;
    }
    
	/**
	 * Starts a new link. It returns with a log unless the worker is FREE and the device, address
	 * and queue are non-null. Otherwise it resets handshake, upgrade and sync flags, and creates a
	 * fresh encoder bound to this address and packetCallback. CONNECTING is reported before the
	 * base connect starts.
	 */
	@Override
	public void connect(BluetoothDevice targetDevice,Queue requestQueue,boolean autoSync,WorkerStatus workStatus)
	{
		//连接设备
		if(workerStatus!=WorkerStatus.FREE)
		{
			String text="failed to send connect device request,status error="+this.workerStatus ;
			
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),text, LogMessageType.Warning_Message,null, false));
			
			return;
		}

		//参数判断
		if(targetDevice==null || targetDevice.getAddress()==null  || requestQueue==null)
		{
			String text="failed to send connect device request with BluetoothDevice="+targetDevice;
			
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),text, LogMessageType.Warning_Message,null, false));
			
			return;
		}
		
		this.dataCharacteristicEnabled =false;
		this.serviceType=GattServiceType.ALL;
		this.packetBuilder=new CallMessageEncoder(targetDevice.getAddress(),packetCallback);
		
		this.autoSyncEnabled=autoSync;

		this.requestFlag =null;

		this.packetReady=false;

		// valueOf throws if the device's protocol string is not the exact name of a ProtocolType
		// constant.
		this.protocolTypeCache=ProtocolType.valueOf(this.deviceInfo.getProtocolType());
		
		this.wechatInitReceived=false;
		
		this.characteristicEnabled=false;
    	
    	this.upgradeStatus=DeviceUpgradeStatus.UNKNOWN;
    	
    	this.upgradeFile=null;
    	
    	this.upgradeListener=null;
    	
    	this.upgradeReconnectPending =false;
    	
    	// Only WeChat pedometer protocols with autoSync start on the call service; all others
    	// start on ALL.
    	if((ProtocolType.WECHAT_CALL_PEDOMETER == this.protocolTypeCache || ProtocolType.WECHAT_PEDOMETER == this.protocolTypeCache) &&  autoSync )
    	{
    		this.serviceType=GattServiceType.CALL_SERVICE;
    	}
    	
        this.onConnectStateChanged(DeviceConnectState.CONNECTING);
        
    	String macAddress=targetDevice.getAddress();
        
        CommandSender.getInstance().onDeviceConnecting(macAddress);
        
        BluetoothDevice cachedDevice=BluetoothStateMonitor.getInstance().getCachedDevice(macAddress);
        
        // The cached device is released only on even counts. For example, counts 0, 2 and 4
        // release it, while 1 and 3 reuse it.
        if(cachedDevice!=null  && this.reconnectCount%2==0 )
        {
        	BluetoothStateMonitor.getInstance().releaseDevice(cachedDevice);
        }
        
	    super.connectWithCallback(targetDevice.getAddress(), requestQueue, connectCallback,workStatus);
	}
	

	@Override
	protected void handleMessage(Message msg)
	{
		// Handles messages carrying a payload: arg1 3 is a raw voltage read, arg1 1 is a packet
		// for the user thread. Anything else is ignored.
		if (msg == null || msg.obj == null)
		{
			return;
		}
		
		//处理异步message
		if (3==msg.arg1)
		{
			byte[] data=(byte[])msg.obj;
			
			// The parsed voltage is cached even when no listener is waiting, so readVoltage can
			// answer later from it.
			voltageInfo = CallDataParser.parseVoltage(data);
			voltageInfo.setSourceData(data);
			
			int millivolt= voltageInfo.getFlag();
			float value= voltageInfo.getValue();
			
			if(this.voltageListener!=null)
			{
				int percentage = voltageInfo.getBatteryPercentage();
	        	
				//如果自带默认电池容量 这用默认电池的
				if(!((voltageInfo.getFlag()& 2)==2))
				{
					
					//计算得出手环电量
					percentage=  CallDataParser.calculateBatteryPercentage(deviceInfo,value);
				}
				
				voltageListener.onDeviceVoltageValue(data,millivolt,value,percentage);
		    	// The voltage listener is one-shot and is cleared after its single answer.
		    	this.voltageListener=null;
		    	
		    	
		    	String text="call back voltage value >> ["+value+","+percentage+"%], flag="+VoltageState.toString(millivolt);
		    	
		    	DisconnectReporter.getInstance().report(deviceId, LogMessageType.Data_Parse, true, text, null);
			}
			
		}
		//message 回调用户线程
		else  if(1==msg.arg1)
		{
			PacketData dataPackage= (PacketData) msg.obj;
			
			handleCallbackPackage(dataPackage);
		}
	}
	
	/**
	 * Delivers a received packet to the callbacks. Unknown commands are only logged. AA01 packets
	 * lose their four leading characters, as in handleSportNotify. Config info is reported with
	 * the mode taken from characters 2 to 4. Every other profile except the reminder confirm is
	 * forwarded to the dispatcher.
	 */
	private void handleCallbackPackage(PacketData packet)
	{
		if(packet==null)
		{
			String string="failed to call back data package,is null...";
			this.printLogMessage(this.getGeneralLogInfo(deviceId, string, LogMessageType.Warning_Message,null, true));
			return;
		}
		
		String packetProfile=packet.getCommand();
		
		PacketProfile profile=CallMessageEncoder.parseProfile( packetProfile);
		
		if(profile==PacketProfile.EXCEPTION)
		{
			String string="failed to call back data package,has exception...";
			this.printLogMessage(this.getGeneralLogInfo(deviceId, string, LogMessageType.Warning_Message,null, true));
			return;
		}
		
		boolean isA5Flag="AA01".equalsIgnoreCase(packet.getRequestFlag());
		
		String  packetData=   packet.getData();
		
		if(isA5Flag)
		{
			packetData=packetData.substring(4);
		}
		
		if(profile==PacketProfile.UPLOAD_DEVICE_CONFIG_INFO)
		{
			String  commandMode=packetData.substring(2, 4);
			DeviceConfigInfoType configInfoType =CallDataParser.parseConfigInfoType( commandMode);
			
			getResultCallback().onDeviceConfigInfo(deviceId, packetData, configInfoType);	
			
		}

		//闹铃确认
		else if( PacketProfile.KCHIING_REMINDER_CONFIRM==profile)
		{
			//结果码
			boolean resultSuccess=false;
			int commandValue=0;
			
			
			byte[] resultBuffer=ByteFormatter.hexToBytes(packetData);
			
			// The third byte decides the result: 1 is success, and any other value becomes the
			// failure code (for example 5 gives onPushFailure with 5). Fewer than three bytes, or
			// a null result, gives failure code 0.
			if(resultBuffer!=null  && resultBuffer.length>=3)
			{
				
				commandValue=ByteFormatter.byteToInt(resultBuffer[2]);
				
				resultSuccess= (resultBuffer[2]==1);
			}
			
    		ProcessResultCallback resultCallback= getResultCallback();
    		
    		if(resultSuccess)
    		{
    			resultCallback.onPushSuccess(deviceId, PacketProfile.PUSH_KCHIING_REMINDER);	
    		}
    		else
    		{
    			resultCallback.onPushFailure(deviceId, PacketProfile.PUSH_KCHIING_REMINDER,commandValue);
    		}
		}
		else
		{
	      if(this.getCallbackDispatcher()!=null)
			{
  		    this.getCallbackDispatcher().onPacketReceived(this.deviceInfo,packetData, profile);
			}
		}

		
	}
	
	/***
	 * 获取电池电量
	 */
	public void readVoltage(OnDeviceReadListener listener)
	{

		// A cached, valid voltage is answered at once with no GATT traffic. An upgrade in progress
		// answers with -1 values.
		if(voltageInfo!=null && voltageInfo.isValid())
		{	
			listener.onDeviceVoltageValue(voltageInfo.getSourceData(), voltageInfo.getFlag(), voltageInfo.getValue(),voltageInfo.getBatteryPercentage());
	
			return;
		}
		
		if( DeviceUpgradeStatus.UPGRADING == upgradeStatus && upgradeFile!=null  && upgradeListener!=null )
		{
			String  text="no permission to read device's voltage,status error >> "+upgradeStatus;
			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Read_Character,null, false));
			
			 listener.onDeviceVoltageValue(null,-1, -1,-1);

			return;
		}
		
		DeviceConnectState connectState=this.getConnectState();
        
 		// The read is refused only when the session is neither CONNECTED_SUCCESS nor at
 		// WAITING_TO_RECEIVE_DATA; either condition alone lets it proceed.
 		if(connectState!=DeviceConnectState.CONNECTED_SUCCESS && ConnectStep.WAITING_TO_RECEIVE_DATA != this.currentStep)
		{				
 			String  text="failed to read device voltage,status error >> "+connectState+" ;flow >> "+this.currentStep;
 			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Read_Character,null, false));
			
			 listener.onDeviceVoltageValue(null,-1, -1,-1);

			return;
		}
 		
	    List<String> characteristics=new ArrayList<String>();
	    
		// The listener is stored before the read starts, so the arg1 3 message in handleMessage,
		// or onReadTimeout, can answer it.
		this.voltageListener=listener;
	    
		characteristics.add("FCC8");
		
		// A false result means the device's GATT config lacks FCC8, and the caller gets -1 values
		// at once.
		boolean uuid= super.enableCharacteristics(characteristics);

		if(uuid==false)
		{
			String  text="failed to read device voltage,unsupported...."+gattServices.getDescription();
			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Read_Character,null, false));
			
			 listener.onDeviceVoltageValue(null,-1, -1,-1);

			return;
			
		}

	}
	
	@Override
	public void onPushCommand(PushCommand command)
	{
		// A null command or profile is dropped with no result callback.
		if(command==null ||command.getProfile()==null)
		{
			return;
		}
		
		String text="on push command notify with obj >>"+command.toString();
		
		this.printLogMessage(this.getPrintLogInfo(text, 3));

        if(DeviceConnectState.CONNECTED_SUCCESS== connectState)
        {
        	 
           // A config-info query needs the AA01 request flag from the last data packet; without it
           // the push fails with code 7, as it does whenever the link is not CONNECTED_SUCCESS.
           if(PacketProfile.QUERY_DEVICE_CONFIG_INFO == command.getProfile() && !"AA01".equalsIgnoreCase(requestFlag))
           {
        	   getResultCallback().onPushFailure(deviceId, command.getProfile(), 7); 
        	   return;
           }
        	
        	this.dispatchPushCommand(command);

        	 return;
        }

		this.getResultCallback().onPushFailure(deviceId, command.getProfile(), 7);
		
	}
	
	
	 public void upgradeDevice(final File file,OnDeviceUpgradeListener upgradeListener)
	 {

		
		// Without CONNECTED_SUCCESS the listener gets UPGRADE_FAILURE with code 7. When
		// checkUpgradeRequest refuses, this method returns with no callback of its own.
		if(DeviceConnectState.CONNECTED_SUCCESS != this.connectState)
		{
			String  text= "failed to upgrade device,not connected...";
			
			this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Upgrade_Message,null, false));
			
		     upgradeListener.onDeviceUpdradeStateChange(deviceId, DeviceUpgradeStatus.UPGRADE_FAILURE, 7);
			
			return;
		}
		
		boolean isSuccess=ProtocolManager.getInstance().checkUpgradeRequest(deviceId, file, upgradeListener);
		
		if(isSuccess==false)
		{
			return;
		}
		
		boolean is=ProtocolManager.getInstance().isUpgradeByNotify(file);
		
		
		//启用升级
		if(is)
		{	
        	// A notify-based upgrade enables A701. onCharacteristicNotified then sees UPGRADING
        	// and starts UpgradeManager.
        	String message="enable upgrade service from sync worker...";
		    this.printLogMessage(this.getSupperLogInfo(deviceId, message, LogMessageType.Upgrade_Message,null, true));
		   
		    
		    this.upgradeFile=file;
		    
		    this.upgradeListener=upgradeListener;
		   
		    this.upgradeStatus=DeviceUpgradeStatus.UPGRADING;
		    
			List<String> characteristicsList=new ArrayList<String>(); 
			characteristicsList.add("A701");
			super.enableNotify(characteristicsList, gattServices.getRequestQueue());
		}
		else
		{
        	// Any other upgrade records the file and listener, then disconnects. handleDisconnect
        	// starts the upgrade once the connect is reported as cancelled.
        	String message="send cancel connection request for upgrade ...";
        	
		    this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Upgrade_Message,null, true));
		    
		    
		    this.upgradeFile=file;
		    
		    this.upgradeListener=upgradeListener;
			
		    this.upgradeStatus=DeviceUpgradeStatus.UPGRADING;
		    
			this.disconnect();
		}
	 }


	/**
	 * Same reset as connect, but the address is checked with BluetoothAdapter. serviceType and
	 * autoSyncEnabled are not touched, so their values from the previous connect remain.
	 */
	@Override
	public void connectByAddress(String macAddress,Queue requestQueue,WorkerStatus workStatus)
	{
		//连接设备
		if(workerStatus!=WorkerStatus.FREE)
		{
			String text="failed to send connect device request,status error="+this.workerStatus ;
			
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),text, LogMessageType.Warning_Message,null, false));
			return;
		}

		//参数判断
		if(BluetoothAdapter.checkBluetoothAddress(macAddress)==false || requestQueue==null)
		{
			String text="failed to send connect device request with address="+macAddress;
			this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(),text, LogMessageType.Warning_Message,null, false));
			return;
		}
		
		this.packetBuilder=new CallMessageEncoder(macAddress,packetCallback);
		this.dataCharacteristicEnabled =false;
		this.requestFlag =null;
		this.packetReady=false;
		this.wechatInitReceived=false;
    	
    	this.characteristicEnabled=false;
    	
    	this.protocolTypeCache=ProtocolType.valueOf(this.deviceInfo.getProtocolType());
    	
    	this.upgradeStatus=DeviceUpgradeStatus.UNKNOWN;
    	
       	this.upgradeFile=null;
    	
    	this.upgradeListener=null;
    	
    	this.upgradeReconnectPending =false;
		
        this.onConnectStateChanged(DeviceConnectState.CONNECTING);
        
    	
        CommandSender.getInstance().onDeviceConnecting(macAddress);
        
        BluetoothDevice cachedDevice=BluetoothStateMonitor.getInstance().getCachedDevice(macAddress);
        
        if(cachedDevice!=null  && this.reconnectCount%2==0)
        {
        	BluetoothStateMonitor.getInstance().releaseDevice(cachedDevice);
        }
         
	     super.connectWithCallback(macAddress, requestQueue,connectCallback,workStatus);		 
	}
	
	public void setRealtimeHeartRate(boolean status ,OnSettingListener listener)
	{
    	DeviceConnectState connectState=this.getConnectState();
    	
    	// Heart-rate switching needs both CONNECTED_SUCCESS and the data step; otherwise it fails
    	// with code 7.
    	if(connectState!=DeviceConnectState.CONNECTED_SUCCESS || currentStep != ConnectStep.WAITING_TO_RECEIVE_DATA)
    	{
			String  text="failed to sync real time heart rate data,state="+connectState+"; step="+this.currentStep;

    		this.printLogMessage(this.getGeneralLogInfo(this.deviceId, text, LogMessageType.Operating_Msg,null, false));

    		listener.onFailure(7);

    		return;
    	}
    	
    	// Asking for the state already recorded succeeds at once, without any GATT request.
    	if(realtimeHeartRateState== RealtimeHeartRateDataSyncState.START && status==true)
    	{
    		listener.onSuccess(macAddress);
    		return;
    	}
    	else if(realtimeHeartRateState== RealtimeHeartRateDataSyncState.STOP && status==false)
    	{
    		listener.onSuccess(macAddress);
    		return;
    	}
 

    	// While a switch is pending, the newer listener replaces the older one. Only the newer
    	// listener is answered, and the older one is never called.
    	if(heartRateListener!=null)
    	{
    		heartRateListener=listener;//回调最新的实时心率状态
				
			String text="no permission to sync realtime heart rate again,status="+status;

    		this.printLogMessage(this.getGeneralLogInfo(this.macAddress, text, LogMessageType.Operating_Msg,null, true));
    		
    		return;
    	}
    	
		
		List<String> characteristicsList=new ArrayList<String>(); 
        characteristicsList.add("2A37");
        
        Queue queue=gattServices.getRequestQueue();
        
        // true enables notify on 2A37 and false enables indicate on it. A false result means the
        // characteristic is unsupported, reported with code 8.
        boolean is=status?super.enableNotify(characteristicsList, queue) :super.enableIndicate(characteristicsList, queue);
		
        if(!is)
        {
			String  text="failed to sync real time heart rate data,unsupported";
			this.printLogMessage(this.getGeneralLogInfo(deviceId, text, LogMessageType.Operating_Msg,null, false));
			
			listener.onFailure(8);
    		return;
        }
        
        // The target state is recorded before the device confirms it. The result arrives through
        // onCharacteristicWritten or onCharacteristicNotified, through a timeout (code 28), or
        // through a disconnect (code 24).
        realtimeHeartRateState = status? RealtimeHeartRateDataSyncState.START:RealtimeHeartRateDataSyncState.STOP;
        
        heartRateListener =listener;
        
        String text="try to sync realtime heart rate,status="+(status?"Enable":"Disable");
      	this.printLogMessage(this.getSupperLogInfo(this.macAddress, text, LogMessageType.Operating_Msg,null, true));
        
        this.runNextFlow();
	}	
	
	@Override
	protected void onReadTimeout(GattEventListener timeoutRequest)
	{
		String string="failed to read character,times out....";
		
		// A pending voltage listener gets -1 values in both branches. The queue is advanced only
		// while Bluetooth is available.
		this.printLogMessage(this.getSupperLogInfo(deviceId, string, LogMessageType.Read_Character,null, false));
		
        if(BluetoothStateMonitor.getInstance().isBluetoothAvailable() == false)
        {
        	String string3="unhandle read character request,bluetooth status error..";
        	
        	this.printLogMessage(this.getSupperLogInfo(deviceId, string3, LogMessageType.Warning_Message,null, false));
    		
    		
    		if(this.voltageListener!=null)
    		{
    			voltageListener.onDeviceVoltageValue(null, -1, -1,-1);
    			voltageListener=null;
    		}
        }
        else
        {
        	this.runNextFlow();	
        	
    		if(this.voltageListener!=null)
    		{
    			voltageListener.onDeviceVoltageValue(null, -1, -1,-1);
    			voltageListener=null;
    		}
        }
	}

	@Override
	protected void onEnableTimeout(GattEventListener timeoutRequest)
	{
		
		// Only timeouts of enable requests on the heart-rate characteristic are handled here: they
		// fail the pending switch with code 28 and advance the queue. All other timeouts are
		// ignored.
		if(timeoutRequest == null  || timeoutRequest.getStatus()!=CharacteristicStatus.ENABLE_CHARACTERISTIC)
		{
			return;
		}
		
		if(timeoutRequest.getCharacteristicUuid()==null)
		{
			return;
		}
		
		if(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(timeoutRequest.getCharacteristicUuid()))
		{
			String text="failed to sync heart rate,timeout";
			
			this.printLogMessage(this.getSupperLogInfo(macAddress, text,LogMessageType.Callback_Message,null, true));
			
			notifyHeartRateSyncState(false,28);		
			
			runNextFlow();
			
			return;
		}

	}
	

	@Override
	protected void onEnableTimeoutRetry(GattEventListener timeoutRequest)
	{
		// A retry timeout is handled the same way as onEnableTimeout: a heart-rate enable fails
		// with code 28 and the queue moves on.
		if(timeoutRequest == null  || timeoutRequest.getStatus()!=CharacteristicStatus.ENABLE_CHARACTERISTIC)
		{
			return;
		}
		
		if(timeoutRequest.getCharacteristicUuid()==null)
		{
			return;
		}
		
		if(GattUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(timeoutRequest.getCharacteristicUuid()))
		{
			String text="failed to sync heart rate,timeout";
			
			this.printLogMessage(this.getSupperLogInfo(macAddress, text,LogMessageType.Callback_Message,null, true));

			notifyHeartRateSyncState(false,28);	

			runNextFlow();
			
			return;
		}
	}


	@Override
	public DeviceConnectState getConnectState()
	{
		return connectState;
	}

	@Override
	public int getReconnectCount()
	{
		return reconnectCount;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus()
	{
		return upgradeStatus;
	}

	/** PERIOD_MAX once the connection waited its longest for the device's services, else null. */
	TimePeriod getTimePeriod()
	{
		return discoverTimedOut ? TimePeriod.PERIOD_MAX : null;
	}

	private void notifyConnectState(DeviceConnectState status)
	{
		updateConnectState(status);
	}

	private void finishDisconnect(DisconnectStatus status)
	{
		super.stopTimeoutTimer();
		if (DisconnectStatus.REQUEST != status) disconnectWith(status);
	}

	/** Drops the connection attempt; the GATT object stays for the reconnect that follows. */
	private void cancelConnect()
	{
		disconnectGatt();
	}
}
