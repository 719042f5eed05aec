package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.basic
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class ToafApi {
    private val tag = "ToafApi"

    private val client = HttpClient {
        install(Auth) {
            basic {
                credentials {
                    BasicAuthCredentials(
                        username = AppConfig.USER_NAME,
                        password = AppConfig.USER_PASSWORD
                    )
                }
                // Credentials go out with every request instead of only after the server answers
                // 401 with a challenge.
                sendWithoutRequest { true }
            }
        }
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
            })
        }
        followRedirects = true     // follow request redirections
    }

    private val url = AppConfig.API_SERVER_HTTP

    /**
     * Sends coding data to the server
     */
    suspend fun addCoding(codingData: JsonObject): Boolean {
        // When the credential check fails, no request is sent.
        val isCredentialValid = isCredentialValid()
        if (!isCredentialValid) {
            return false
        }
        return try {
            val urlText = "$url/coding/add/"
            val checkingResponse = client.request {
                url(urlText)
                contentType(ContentType.Application.Json)
                // The object is turned into JSON text here and sent as the raw body with a JSON
                // content type.
                setBody(codingData.toString())
                method = HttpMethod.Post
            }

            // Only 200 counts as success; any other status, including 201 or 204, returns false
            // after logging the response body.
            if (checkingResponse.status == HttpStatusCode.OK) {
                true
            } else {
                Logger.e("$tag: ${checkingResponse.bodyAsText()}")
                false
            }
        } catch (e: Exception) {
            // Transport or parsing failures are logged and reported as false rather than thrown,
            // so callers only see the Boolean.
            Logger.i("$tag: $e")
            false
        }
    }

    /**
     * Requests deletion of the user on the server
     */
    suspend fun deleteUser(): Boolean {
        val isCredentialValid = isCredentialValid()
        if (!isCredentialValid) {
            return false
        }
        return try {
            val urlText = "$url/user/delete/"
            val checkingResponse = client.request {
                url(urlText)
                method = HttpMethod.Post
            }
            if (checkingResponse.status == HttpStatusCode.OK) {
                true
            } else {
                Logger.e("$tag: ${checkingResponse.bodyAsText()}")
                false
            }
        } catch (e: Exception) {
            Logger.i("$tag: $e")
            false
        }
    }

}
