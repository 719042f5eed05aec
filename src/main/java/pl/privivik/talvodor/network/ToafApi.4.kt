package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

class ToafApi(private val client: HttpClient, private val tag: String, private val url: String) {

    suspend fun addUser(data: JsonObject): Boolean {
        // Without a valid credential, no request is sent and the call reports failure.
        if (isCredentialValid().not())
            return false

        return try {
            val response = client.post("$url/user/add/") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            // Only status 200 counts as success. Any other status, even another 2xx, logs the
            // response body and returns false.
            if(response.status == HttpStatusCode.OK)
                return true

            Logger.e { "$tag: ${response.bodyAsText()}" }
            false

        } catch (exception: Exception) {
            // Exceptions from sending the request or reading the body are logged and become false,
            // so callers never see them thrown.
            Logger.i { "$tag: $exception" }
            false
        }
    }

    suspend fun userChangePass(data: JsonObject): Boolean {
        if (isCredentialValid().not())
            return false

        return try {
            val response = client.post("$url/user/pass/") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            if(response.status == HttpStatusCode.OK)
                return true

            Logger.e { "$tag: ${response.bodyAsText()}" }
            false

        } catch (exception: Exception) {
            Logger.i { "$tag: $exception" }
            false
        }
    }

}
