package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

// Sends JSON to the server after the stored credentials are checked, and logs any failure.
class ToafApi(
    private val client: HttpClient,
    private val url: String,
    private val tag: String
) {

    /**
     * Returns false without sending when isCredentialValid() fails, and also on any non-200 reply
     * or thrown exception, so callers cannot tell these cases apart.
     */
    suspend fun setToafWifiUpdate(data: JsonObject): Boolean {
        if (!isCredentialValid()) return false
        return try {
            val response = client.post("$url/toaf/wifi/save_update/") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // gives false.
            response.status == HttpStatusCode.OK
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            false
        }
    }

    suspend fun checkToafVersion(data: JsonObject): Boolean {
        if (!isCredentialValid()) return false
        return try {
            val response = client.post("$url/toaf/version") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            response.status == HttpStatusCode.OK
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            false
        }
    }
}
