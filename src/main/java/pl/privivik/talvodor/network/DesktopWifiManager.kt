package pl.privivik.talvodor.network

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The addresses come from the JVM system property toaf.wifi.scan, comma separated (e.g.
 * -Dtoaf.wifi.scan=127.0.0.1). Without it, every host of the /24 networks of this machine's
 * active non-loopback IPv4 interfaces is listed.
 */
class DesktopWifiManager : IWifiManager {
    override fun scanNetwork(): List<String> {
        System.getProperty("toaf.wifi.scan")?.let { addresses ->
            return addresses.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
        return NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .filterIsInstance<Inet4Address>()
            .flatMap { address ->
                val prefix = address.hostAddress.substringBeforeLast(".")
                (1..254).map { "$prefix.$it" }.filter { it != address.hostAddress }
            }
            .distinct()
    }
}
