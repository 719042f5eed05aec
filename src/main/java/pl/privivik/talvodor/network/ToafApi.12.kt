package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.billing.StripeSessionResponse

class ToafApi(
    private val url: String,
    private val tag: String,
) {

    private val client = HttpClient {
        install(ContentNegotiation) {
            // Extra fields in the server's response are ignored, so decoding does not fail when
            // the response carries keys StripeSessionResponse lacks.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * Creates a Stripe checkout session for the given price and product.
     * Returns null when the credential is not valid, the server does not answer with 200 OK,
     * or the request fails.
     */
    suspend fun createStripeCheckout(priceId: String, productName: String): StripeSession? {
        if (!isCredentialValid()) return null

        return try {
            val payload = buildJsonObject {
                put("priceId", priceId)
                put("productName", productName.lowercase())
            }

            val response = client.post("$url/payments/create-checkout") {
                contentType(ContentType.Application.Json)
                // The payload is sent as an already serialized JSON string.
                setBody(payload.toString())
            }

            // Only 200 counts as success; any other status, even another 2xx, yields null after
            // its body is logged.
            if (response.status == HttpStatusCode.OK) {
                response.body<StripeSessionResponse>().data
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                null
            }
        } catch (e: Exception) {
            // Network errors and response decoding errors both end here and return null.
            Logger.i { "$tag: $e" }
            null
        }
    }

}
