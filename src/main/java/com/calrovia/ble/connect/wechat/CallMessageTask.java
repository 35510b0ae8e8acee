/*
 * Runnable that, when run, reports a successful call-message push for its callback's owning worker
 * to that worker's protocol manager.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.bean.constant.PacketProfile;

class CallMessageTask implements Runnable{
	final PushWorkerCallback callback;
	CallMessageTask(PushWorkerCallback pushWorkerCallback){
		this.callback =pushWorkerCallback;
	}

	@Override
	public void run() {
		this.callback.ownerWorker.protocolManager().onPushSuccess(callback.ownerWorker.deviceId, PacketProfile.PUSH_CALL_MESSAGE);
	}

}
