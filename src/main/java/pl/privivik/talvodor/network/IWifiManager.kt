package pl.privivik.talvodor.network

/**
 * Supplies the IPv4 addresses that are probed for a TOAF-WIFI device.
 */
interface IWifiManager {
    fun scanNetwork(): List<String>
}
