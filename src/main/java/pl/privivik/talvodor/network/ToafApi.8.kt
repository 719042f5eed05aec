package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonObject

class ToafApi(
    private val client: HttpClient,
    private val tag: String,
    private val url: String,
) {
    // Posts the JSON data and the flash image as multipart form data once the credentials are valid.
    suspend fun uploadFlash(data: JsonObject, file: ByteArray): Boolean {
        // When the credentials check fails, no request is sent and the caller gets the same false
        // as for a failed upload.
        if (!isCredentialValid()) {
            return false
        }
        return try {
            val formData = formData {
                append(
                    key = "data.json",
                    value = data.toString().encodeToByteArray(),
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                        // Each part's filename equals its field name, so both parts arrive as file
                        // uploads.
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"data.json\"; filename=\"data.json\"")
                    },
                )
                append(
                    key = "flash.bin",
                    value = file,
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Application.OctetStream.toString())
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"flash.bin\"; filename=\"flash.bin\"")
                    },
                )
            }
            val response = client.request("$url/flash/add/") {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(formData))
                timeout {
                    uploadFlashLambda(this)
                }
            }
            // Only exactly 200 counts as success. Any other status, including other 2xx codes,
            // logs the response body and returns false.
            if (response.status == HttpStatusCode.OK) {
                true
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                false
            }
        } catch (error: Exception) {
            // Every exception from building, sending or reading the request ends here as false, so
            // callers cannot tell network failures from rejections.
            Logger.i { "$tag: $error" }
            false
        }
    }

}
