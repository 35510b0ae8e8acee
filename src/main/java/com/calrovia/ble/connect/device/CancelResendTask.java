package com.calrovia.ble.connect.device;

/**
 * Armed when a data packet is written and removed (cancelResend) when the device acks it: if it
 * runs, no ack came in time, and the packet is written again (ResendTask).
 */
class CancelResendTask implements Runnable {

	final PairingController controller;

	CancelResendTask(PairingController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.handler.post(controller.resendTask);
	}
}
