package pl.privivik.talvodor.network

import kotlinx.serialization.Serializable

/**
 * One update file for the Wi-Fi interface, sent line by line with ToafWifiInterface.updateFile.
 */
@Serializable
data class ToafWifiUpdateFiles(
    val fileName: String,
    val data: List<String>,
)
