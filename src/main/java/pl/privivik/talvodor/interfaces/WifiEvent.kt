/*
 * A sealed set of Wi-Fi events in which every case except Idle carries the affected device, and
 * Error carries no message.
 */
package pl.privivik.talvodor.interfaces

import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo

sealed interface WifiEvent {

    data object Idle : WifiEvent

    data class Selected(val wifiDevice: ToafWifiDeviceInfo) : WifiEvent

    data class Connected(val wifiDevice: ToafWifiDeviceInfo) : WifiEvent

    data class Disconnected(val wifiDevice: ToafWifiDeviceInfo) : WifiEvent

    data class Error(val wifiDevice: ToafWifiDeviceInfo) : WifiEvent
}
