package com.calrovia.ble.connect.device;

/**
 * Writes the data packet the device has not acked yet (the head of the controller's pending
 * writes) once more.
 */
class ResendTask implements Runnable {

	final PairingController controller;

	ResendTask(PairingController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.printLogMessage(controller.getPrintLogInfo("resend write command", 2));
		controller.sendQueuedPacket((com.calrovia.ble.connect.wechat.DataPackage) controller.pendingWrites.peek());
	}
}
