/*
 * Serializable holder of one coding value as nullable data and text strings.
 */
package pl.privivik.talvodor.coding

import kotlinx.serialization.Serializable

@Serializable
data class CodingElementCodingValuesJson (
    var data: String?,
    var text: String?
)
