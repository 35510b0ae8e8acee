/*
 * Answers and hangs up phone calls through the system telephony service, reached by reflection.
 * Both public methods fetch a fresh ITelephony on each call and return false when it is null.
 * Failures go to the local log and the disconnect reporter, with the CALL_PHONE permission state
 * attached.
 */
package com.calrovia.ble.call;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;

import java.lang.reflect.Method;

public class CallController {
	/**
	 * Builds a brace-wrapped summary of the permission result plus a marker for each null binder,
	 * method or telephony; with permission X and only the binder missing it yields
	 * {permission=X,IBinder=null,}.
	 */
	private static String buildStateReport(Context context, IBinder binder, Method method, ITelephony telephony) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		
		buffer.append("permission="+PermissionChecker.checkPermission(context, "android.permission.CALL_PHONE")+",");
		
		if(binder == null) {
			buffer.append("IBinder=null,");
		}
		if(method == null) {
			buffer.append("Method=null,");
		}
		if(telephony == null) {
			buffer.append("ITelephony=null,");
		}
		buffer.append("}");
		return buffer.toString();
	}	
	/**
	 * Sends each message to both the local log at level 1 and the disconnect reporter, which also
	 * receives the success flag.
	 */
	private static void logWarning(String message,boolean success) {
		MessageLogger.log(null, message, 1);
		DisconnectReporter.getInstance().report(null, LogMessageType.Warning_Message, success, message, null);
	}	
	public static boolean answerCall(Context context) {
		boolean success = false;
		ITelephony teleService;
		try {
			teleService = getTelephony(context);
			if(teleService == null) {
				return false;
			}
			teleService.answerRingingCall();
			success =true;
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
		return success;
	}
	public static boolean endCall(Context context) {	
		try {			
			ITelephony telephony = getTelephony(context);
			if(telephony == null) {
				logWarning("failed to hang up,is null",false);
				return false;
			}
			boolean result = telephony.endCall();	
			// Logged even when the hang-up succeeds, with the result passed as the success flag.
			logWarning("telephony end call results="+result,result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			logWarning("failed to hang up,has exception >>"+((e.getClass()!=null)?e.getClass().getName():null)+"("+PermissionChecker.checkPermission(context, "android.permission.CALL_PHONE")+")",false);
			return false;
		}		
	}	
	// Obtains the hidden ITelephony interface through reflection on ServiceManager
	private static ITelephony getTelephony(Context context) {
		Method getService = null;
		IBinder iBinder = null;
		try {
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");			
			getService = serviceManager.getMethod("getService", String.class);			
			iBinder = (IBinder) getService.invoke(null, "phone");
			return ITelephony.Stub.asInterface(iBinder);
		} catch (Exception e) {
			e.printStackTrace();
			// iBinder and getService stay null if the step that sets them threw, so the report
			// shows how far the lookup got.
			logWarning("failed to get ITelephony obj,has exception >>"+((e.getClass()!=null)?e.getClass().getName():null)+buildStateReport(context,iBinder,getService,null),false);	
		}	
		return null;
	}
}
