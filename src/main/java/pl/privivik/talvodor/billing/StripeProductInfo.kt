/*
 * Serializable product price record; every absent key decodes to zero or an empty string.
 */
package pl.privivik.talvodor.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key type fills typeOfProduct.
 */
@Serializable
data class StripeProductInfo(
    val amount: Double = 0.0,
    val currency: String = "",
    val priceId: String = "",
    val productId: String = "",
    val productName: String = "",
    @SerialName("type")
    val typeOfProduct: String = ""
)
