/*
 * Switches an Activity's requested screen orientation in two ways: on demand through rotate or the
 * one-argument changeOrientation, or by following the device's physical angle through an
 * OrientationEventListener. A forced switch sets isHardRotation. That lock makes sensor readings
 * be ignored until one of them agrees with the forced orientation, and it lets that one reading
 * through even when system auto-rotate is off. The activity is held weakly, and each entry point
 * returns early once it is gone. Sensor readings flow only after initialiseSensor or enable has
 * built the listener; clear drops both the activity and the listener.
 */
package com.cyvarel.ngbt.android.app.utils.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.cyvarel.ngbt.android.app.utils.LogUtils;

import java.lang.ref.WeakReference;

public class OrientationManager {

    private static final String TAG = "OrientationManager";

    /**
     * Held weakly so this manager does not keep a finished activity alive. It is read afresh in
     * every method.
     */
    private final WeakReference<Activity> activityWeakReference;

    /**
     * Last orientation actually requested from the activity, null until the first request. Sensor
     * readings are compared against it to decide when a forced lock ends.
     */
    private ManualRotation currentRotation;

    private OrientationEventListener sensorEvent;

    /**
     * True from a forced switch until a sensor reading agrees with it. While true, disagreeing
     * readings are ignored, and readings are still examined even with auto-rotate off.
     */
    private boolean isHardRotation;

    public OrientationManager(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * A portrait screen goes to LANDSCAPE, never to REVERSE_LANDSCAPE, and a landscape screen goes
     * to PORTRAIT. Any other configuration value leaves the orientation untouched.
     */
    public void rotate() {
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            LogUtils.d(TAG, "rotate: activity is null");
            return;
        }
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                changeOrientation(ManualRotation.LANDSCAPE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                changeOrientation(ManualRotation.PORTRAIT);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the lock before delegating with isAuto false and rotation treated as enabled. The
     * request is therefore applied whatever the system auto-rotate setting is.
     */
    public void changeOrientation(ManualRotation rotation) {
        isHardRotation = true;
        changeOrientation(rotation, false, true);
    }

    public void changeOrientation(
            ManualRotation rotation, boolean isAuto, boolean isRotationEnabled
    ) {
        LogUtils.d(
                TAG,
                "changeOrientation: rotation=" +
                        rotation +
                        ", isRotationEnabled=" +
                        isRotationEnabled +
                        ", isAuto=" +
                        isAuto +
                        ", isHardRotation=" +
                        isHardRotation +
                        ", currentRotation=" +
                        currentRotation
        );
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            LogUtils.d(TAG, "changeOrientation: activity is null");
            return;
        }
        // When auto-rotate is off and no forced switch is pending, sensor readings change nothing.
        if (isRotationEnabled || isHardRotation) {
            // Example: after a forced LANDSCAPE, a reading of LANDSCAPE or REVERSE_LANDSCAPE
            // releases the lock, while PORTRAIT is ignored. After a forced REVERSE_LANDSCAPE, only
            // REVERSE_LANDSCAPE releases it, because the landscape match works in one direction
            // only.
            if (isAuto) {
                if (rotation == currentRotation || isAnotherLandscape(
                        currentRotation,
                        rotation
                )) {
                    isHardRotation = false;
                }
            }
            // Forced calls always apply. Sensor calls apply only when no lock is held, and that
            // includes the reading that released it just above.
            if (!isAuto || !isHardRotation) {
                setRequestedOrientation(rotation, activity);
                currentRotation = rotation;
            }
        }
        LogUtils.d(
                TAG,
                "changeOrientation: currentRotation=" + currentRotation
        );
    }

    private boolean isAnotherLandscape(
            ManualRotation currentRotation, ManualRotation rotation
    ) {
        return currentRotation == ManualRotation.LANDSCAPE && rotation ==
                ManualRotation.REVERSE_LANDSCAPE;
    }

    private void setRequestedOrientation(
            ManualRotation rotation, Activity activity
    ) {
        int orientationIntResource;
        switch (rotation) {
            case LANDSCAPE:
                orientationIntResource =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                LogUtils.d(TAG, "setRequestedOrientation: landscape");
                break;
            case REVERSE_LANDSCAPE:
                orientationIntResource =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                LogUtils.d(TAG, "setRequestedOrientation: reverse landscape");
                break;
            case PORTRAIT:
            // Portrait maps to sensor portrait, so the system may still pick either portrait
            // direction, whereas each landscape value pins one side.
            default:
                orientationIntResource =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                LogUtils.d(TAG, "setRequestedOrientation: portrait");
                break;
        }
        activity.setRequestedOrientation(orientationIntResource);
    }

    /**
     * Builds a new listener on each call. The argument only decides whether it starts enabled,
     * because the listener rereads the auto-rotate setting on every event.
     */
    public void initialiseSensor(boolean isRotationEnabled) {
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            LogUtils.d(TAG, "initialiseSensor: activity is null");
            return;
        }
        sensorEvent = new OrientationEventListener(
                activity,
                SensorManager.SENSOR_DELAY_NORMAL
        ) {
            @Override
            public void onOrientationChanged(int orientation) {
                LogUtils.d(
                        TAG,
                        "onOrientationChanged: orientation=" + orientation
                );
                // Landscape ranges are tested first, so 300, which both the left landscape and
                // left portrait ranges include, maps to LANDSCAPE. Likewise 270 gives LANDSCAPE,
                // 90 gives REVERSE_LANDSCAPE and 30 gives PORTRAIT. Angles such as 50 or 180, and
                // -1 when the device lies flat, fall in no range and change nothing.
                if (isLeftLandscape(orientation)) {
                    OrientationManager.this.changeOrientation(
                            ManualRotation.LANDSCAPE,
                            true,
                            isRotationEnabled()
                    );
                } else if (isRightLandscape(orientation)) {
                    OrientationManager.this.changeOrientation(
                            ManualRotation.REVERSE_LANDSCAPE,
                            true,
                            isRotationEnabled()
                    );
                } else if (isLeftPortrait(orientation) || isRightPortrait(
                        orientation
                )) {
                    OrientationManager.this.changeOrientation(
                            ManualRotation.PORTRAIT,
                            true,
                            isRotationEnabled()
                    );
                }
            }

            // Read on every event, so toggling the system auto-rotate setting takes effect without
            // rebuilding the listener. A missing setting defaults to 0 and counts as off, and so
            // does a cleared activity.
            private boolean isRotationEnabled() {
                return OrientationManager.this.activityWeakReference.get() !=
                        null && Settings.System.getInt(
                        OrientationManager.this.activityWeakReference.get()
                                .getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION,
                        0
                ) == 1;
            }

            private boolean isLeftLandscape(int orientation) {
                return orientation >= 240 && orientation <= 300;
            }

            private boolean isLeftPortrait(int orientation) {
                return orientation >= 300 && orientation <= 359;
            }

            private boolean isRightLandscape(int orientation) {
                return orientation >= 60 && orientation <= 120;
            }

            private boolean isRightPortrait(int orientation) {
                return orientation >= 0 && orientation <= 45;
            }
        };
        setState(isRotationEnabled);
    }

    public void setState(boolean isRotationEnabled) {
        if (isRotationEnabled) {
            enable();
        } else {
            disable();
        }
    }

    /**
     * Keeps the listener so a later enable can restart it without rebuilding.
     */
    public void disable() {
        if (sensorEvent != null) {
            sensorEvent.disable();
        }
    }

    /**
     * With no listener yet, initialiseSensor(true) builds one and reaches enable() again through
     * setState. The listener is now set on that inner call, so the recursion stops after one
     * level.
     */
    public void enable() {
        if (sensorEvent == null) {
            initialiseSensor(true);
        }
        // The listener stays unset when the activity is already gone
        if (sensorEvent != null) {
            sensorEvent.enable();
        }
    }

    /**
     * Disables before dropping the listener so it stops delivering events. Afterwards every public
     * method either returns early for lack of an activity or does nothing.
     */
    public void clear() {
        activityWeakReference.clear();
        disable();
        sensorEvent = null;
    }
}
