package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

// Posts the JSON data to the Toaf Wi-Fi update endpoints and returns the decoded result,
// or null when the credentials are not valid, the status is not OK or the request fails.
class ToafApi(
    private val client: HttpClient,
    private val tag: String,
    private val url: String?
) {
    suspend fun getToafWifiUpdates(data: JsonObject): ToafWifiUpdates? {
        // No request is sent without valid credentials.
        if (!isCredentialValid()) return null

        return try {
            val response = client.preparePost("${url}/toaf/wifi/check_update") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }.execute()

            return if (response.status == HttpStatusCode.OK) {
                // Decoding runs inside the try, so a body that does not match ToafWifiUpdates is
                // logged and returns null like a network error.
                response.body<ToafWifiUpdates>()
            } else null
        } catch (e : Exception) {
            // Logged with the tag so failures can be told apart from a non-OK status, which
            // returns null silently.
            Logger.e("$tag: $e")
            null
        }
    }

    suspend fun getToafWifiUpdateFiles(data: JsonObject): List<ToafWifiUpdateFiles?>? {
        if (!isCredentialValid()) return null

        return try {
            val response = client.preparePost("${url}/toaf/wifi/get_update") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }.execute()

            return if (response.status == HttpStatusCode.OK) {
                // Entries in the list may themselves be null, and callers must check each one.
                response.body<List<ToafWifiUpdateFiles?>>()
            } else null
        } catch (e : Exception) {
            Logger.e("$tag: $e")
            null
        }
    }
}
