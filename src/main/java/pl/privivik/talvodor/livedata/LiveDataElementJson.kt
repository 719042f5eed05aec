/*
 * Holds one live-data element decoded by kotlinx.serialization, reading factorA and factorB from
 * the JSON keys factor_a and factor_b.
 */
package pl.privivik.talvodor.livedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON without a key still decodes: most strings fall back to
 * empty, while factorA, factorB, values and carType fall back to null.
 */
@Serializable
data class LiveDataElementJson(
    var name: String = "",
    var block: String? = "",
    var byte: String? = "",
    var mask: String? = "",
    @SerialName("factor_a") var factorA : String? = null,
    @SerialName("factor_b") var factorB : String? = null,
    var unit: String? = "",
    var values: List<LiveDataElementValuesJson>? = null,
    var visible: String? = "",
    var u2: String? = "",
    var invertA: String? = "",
    var carType: List<String>? = null,
    var format: String? = ""
)
