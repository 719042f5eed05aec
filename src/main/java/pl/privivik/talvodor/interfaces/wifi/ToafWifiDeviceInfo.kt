/*
 * Holds five mutable, nullable text fields describing a Wi-Fi device, each null until assigned.
 */
package pl.privivik.talvodor.interfaces.wifi

class ToafWifiDeviceInfo(
    var deviceName: String? = null,
    var serialNumber: String? = null,
    var hardwareVersion: String? = null,
    var softwareVersion: String? = null,
    var ipAddress: String? = null
)
