/*
 * Wraps one optional product record with a numeric code; data stays null when the key is absent.
 */
package pl.privivik.talvodor.billing

import kotlinx.serialization.Serializable

@Serializable
data class StripeProductInfoResponse(
    val code: Int = 0,
    val data: StripeProductInfo? = null,
)
