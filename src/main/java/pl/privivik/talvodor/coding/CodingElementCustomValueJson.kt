package pl.privivik.talvodor.coding

import kotlinx.serialization.Serializable

/**
 * Both bounds are text, as in the JSON, and may be missing.
 */
@Serializable
data class CodingElementCustomValueJson(
    val min: String? = null,
    val max: String? = null
)
