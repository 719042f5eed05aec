/*
 * A sealed set of six USB lifecycle events, so a `when` over UsbEvent must handle every case.
 */
package pl.privivik.talvodor.interfaces

sealed interface UsbEvent {
     data object Idle : UsbEvent

    data class Attached(
        val device: UsbDeviceInfo,
        val driver: Any?,
    ) : UsbEvent

    data class Detached(
        val device: UsbDeviceInfo,
    ) : UsbEvent

    data class PermissionGranted(
        val device: UsbDeviceInfo,
    ) : UsbEvent

    /**
     * Unlike the other device cases, a denial may carry a null device.
     */
    data class PermissionDenied(
        val devic: UsbDeviceInfo?,
    ) : UsbEvent

    data class Error(
        val error: String,
    ) : UsbEvent
}
