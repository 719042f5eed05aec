package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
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
import io.ktor.client.plugins.logging.Logger as KtorLogger

class ToafApi {
    private val tag = "@={ API }=@"
    private val url = "https://api-mobile.service.example"
    private val client = HttpClient {
        install(WebSockets) {
            pingIntervalMillis = 20_000
        }
        install(Logging) {
            logger = object: KtorLogger {
                override fun log(message: String) {
                    Logger.i {"${tag} ${message}"}
                }
            }
            level = LogLevel.INFO
        }
        install(ContentNegotiation) {
            json(
                Json {
                    // Unknown response fields are skipped rather than failing decoding.
                    ignoreUnknownKeys = true
                }
            )
        }
        // Cookies from responses are kept in this client and resent on later calls.
        install(io.ktor.client.plugins.cookies.HttpCookies)
    }

    suspend fun userConsumeBcuKey(vin: String?, keyCode: String?): Boolean {
        // No request is sent when this check fails.
        val credentialState = isCredentialValid()
        if (!credentialState) {
            return false
        }
        val jsonData = buildJsonObject {
            // A null vin or key code is sent as an empty string, not omitted.
            put("vin", vin ?: "")
            put("key_code", keyCode ?: "")
        }
        // Exceptions from the request are logged and turned into false instead of propagating.
        try {
            val response = client.post("${url}/user/keys/add") {
                contentType(ContentType.Application.Json)
                setBody(jsonData.toString())
            }
            // Only 200 counts as success; any other status, even another 2xx, returns false.
            if (response.status != HttpStatusCode.OK) {
                Logger.e { "${tag}: ${response.bodyAsText()}" }
                return false
            }
        } catch(ex: Exception) {
            Logger.i { "${tag}: ${ex}" }
            return false
        }
        return true
    }

}
