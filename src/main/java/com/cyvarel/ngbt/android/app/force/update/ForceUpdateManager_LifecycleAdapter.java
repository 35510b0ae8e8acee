/*
 * Holds one ForceUpdateManager and, each time the lifecycle machinery calls callMethods with an
 * event, forwards that event to the matching method on the manager.
 */
package com.cyvarel.ngbt.android.app.force.update;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to ForceUpdateManager: ON_RESUME calls onResume and ON_DESTROY calls
 * onDestroy.
 */
public class ForceUpdateManager_LifecycleAdapter implements GeneratedAdapter {
  final ForceUpdateManager mReceiver;

  ForceUpdateManager_LifecycleAdapter(ForceUpdateManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass returns immediately because no manager method is bound to every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger the call always runs; with one, it runs only if approveCall returns true.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
    }
    // Separate checks rather than else-if, but an event matches at most one.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
    }
  }
}
