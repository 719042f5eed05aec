/*
 * Serializable record pairing a software version id with a version number.
 */
package pl.privivik.talvodor.network

import kotlinx.serialization.Serializable

@Serializable
data class ToafWifiUpdates(
    val toafWifiSoftwareVersionId: Int,
    val toafWifiSoftwareVersion: Int,
)
