/*
 * Serializable coding record; defaults fill fields missing from decoded input, and the module_vin
 * key maps to moduleVin.
 */
package pl.privivik.talvodor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Coding(
    val checksum: Int = 0,
    val coding: String = "",
    @SerialName("module_vin") val moduleVin: String = ""
)
