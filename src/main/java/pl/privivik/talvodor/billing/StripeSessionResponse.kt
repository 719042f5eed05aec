/*
 * Wraps one StripeSession with an integer code; serialization maps both fields by property name.
 */
package pl.privivik.talvodor.billing

import kotlinx.serialization.Serializable

@Serializable
data class StripeSessionResponse(
    val code: Int,
    val data: StripeSession
)
