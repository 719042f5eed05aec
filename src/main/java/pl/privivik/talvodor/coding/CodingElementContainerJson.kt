/*
 * Serializable wrapper holding the full list of element JSON entries.
 */
package pl.privivik.talvodor.coding

import kotlinx.serialization.Serializable

@Serializable
data class CodingElementContainerJson (
    var elements: List<CodingElementJson>
)
