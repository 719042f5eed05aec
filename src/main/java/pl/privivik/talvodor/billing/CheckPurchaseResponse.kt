/*
 * Serializable result holding an integer code and optional string data, both defaulted when
 * absent.
 */
package pl.privivik.talvodor.billing

import kotlinx.serialization.Serializable

@Serializable
data class CheckPurchaseResponse(
    val code: Int = 0,
    val data: String? = null,
)
