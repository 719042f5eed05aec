package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import pl.privivik.talvodor.database.Database

class ToafApi(private val client: HttpClient, private val database: Database) {
    private val tag = "ToafApi"
    private val url = "https://server.example:5999"

    private suspend fun isCredentialValid(): Boolean {
        val credentials = database.getLoginAndPassword()

        // A missing pair or an empty login or password counts as invalid, so getCoding returns
        // null without sending a request.
        return !(credentials === null || credentials.second.isEmpty() || credentials.first.isEmpty())
    }

    suspend fun loginUser(): ServerConnectionState {
        try {
            val response = client.post(url + "/user/login")

            // Only status 200 counts as connected; any other status, even another 2xx, maps to
            // DISCONNECTED.
            return if (response.status == HttpStatusCode.OK) ServerConnectionState.CONNECTED else ServerConnectionState.DISCONNECTED
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }

            return ServerConnectionState.DISCONNECTED
        }
    }

    suspend fun getCoding(data: JsonObject): Coding? {
        if (!isCredentialValid())
            return null

        try {
            val response = client.post(url + "/coding/get") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }

            if (response.status != HttpStatusCode.OK) {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                return null
            }

            val responseBody: CodingResponse = response.body()
            // An empty message list yields null, the same result as a failed request.
            return responseBody.message.firstOrNull()
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }
            return null
        }
    }
}
