package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.billing.CheckPurchaseResponse

class ToafApi(
    private val client: HttpClient,
    private val tag: String,
    private val url: String
) {
    // Asks the server whether the purchase is known; true only when it echoes the same id back
    suspend fun checkPurchase(purchaseId: String): Boolean {
        if (!isCredentialValid()) return false
        try {
            val request = buildJsonObject {
                put("purchaseId", purchaseId)
            }

            val endpoint = "$url/user/purchases/check"

            val response: HttpResponse = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                setBody(request.toString())
            }

            // Any status other than 200, even another 2xx, is treated as unconfirmed.
            if (response.status != HttpStatusCode.OK) {
                Logger.e("$tag : ${response.bodyAsText()}")
                return false
            }

            val responseBody: CheckPurchaseResponse = response.body()
            // A missing id and a different id both count as unconfirmed; only an exact echo of the
            // id confirms the purchase.
            return responseBody.data != null && responseBody.data == purchaseId

        } catch (e: Exception) {
            // Network, timeout and parse failures end here and return false, so callers cannot
            // tell them apart from a rejection.
            Logger.i("$tag: $e")
        }
        return false
    }

    suspend fun consumeEkaCode(): Boolean {
        if (!isCredentialValid()) return false
        try {
            val endpoint = "$url/user/eka_codes/consume"

            val response: HttpResponse = client.post(endpoint)

            // Only a 200 counts as consumed.
            return response.status == HttpStatusCode.OK
        } catch (e: Exception) {
            Logger.i("$tag: $e")
        }
        return false
    }

    // set timeout to 5 seconds
    private fun uploadFlashTimeout(timeout: HttpTimeoutConfig) {
        timeout.requestTimeoutMillis = 5000L
    }
}
