/*
 * Enumerates connection states, including stream, patient-stream, appointment-finished and
 * disconnected states.
 */
package com.cyvarel.ngbt.android.app.enums

enum class ConnectionStatus {
    CONNECTING,

    CONNECTED,

    CONNECTING_TO_STREAM,

    CONNECTING_TO_PATIENT_STREAM,

    CONNECTED_TO_STREAM,

    APPOINTMENT_FINISHED,

    DISCONNECTED
}
