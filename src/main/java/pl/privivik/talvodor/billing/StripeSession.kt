/*
 * Holds a session's URL and ID as a kotlinx-serializable value nested in StripeSessionResponse.
 */
package pl.privivik.talvodor.billing

import kotlinx.serialization.Serializable

@Serializable
data class StripeSession(
    val url: String,
    val sessionId: String
)
