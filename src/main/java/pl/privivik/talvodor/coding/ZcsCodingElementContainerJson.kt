/*
 * Serializable wrapper holding a list of ZCSCodingElementJson entries.
 */
package pl.privivik.talvodor.coding

import kotlinx.serialization.Serializable

@Serializable
data class ZcsCodingElementContainerJson (
    var elements: List<ZCSCodingElementJson>
)
