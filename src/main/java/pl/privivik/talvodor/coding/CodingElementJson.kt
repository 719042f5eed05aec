/*
 * Holds one coding element decoded by kotlinx.serialization, with snake_case JSON keys mapped onto
 * Kotlin property names through SerialName.
 */
package pl.privivik.talvodor.coding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so an object missing any key still decodes; the nullable lists
 * start empty but become null if the JSON says null.
 */
@Serializable
data class CodingElementJson(
    var name: String = "",
    var block: String = "",
    var byte: String = "",
    var mask: String = "",
    @SerialName("coding_index")
    var codingIndex: List<String>? = ArrayList(),
    @SerialName("coding_values")
    var codingValues: List<CodingElementCodingValuesJson>? = ArrayList(),
    @SerialName("custom_values")
    var codingCustomValues: CodingElementCustomValueJson? = null,
    var visible: String = ""
)
