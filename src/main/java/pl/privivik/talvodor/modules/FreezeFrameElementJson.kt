/*
 * Holds one element's fields as strings for kotlinx JSON decoding, mapping the keys "byte",
 * "factor_a" and "factor_b" onto camelCase properties.
 */
package pl.privivik.talvodor.modules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as empty strings; only u2 also accepts an
 * explicit null.
 */
@Serializable
data class FreezeFrameElementJson(
    var name: String = "",
    var unit: String = "",
    var mask: String = "",
    @SerialName("byte")
    var byteInBlock: String = "",
    @SerialName("factor_a")
    var factorA: String = "",
    @SerialName("factor_b")
    var factorB: String = "",
    var u2: String? = ""
)
