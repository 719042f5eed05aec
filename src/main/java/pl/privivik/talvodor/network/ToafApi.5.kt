package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

class ToafApi(
    private val client: HttpClient,
    private val tag: String,
    private val url: String
) {

    // Returns the first user info entry reported by the server, or null when the
    // credentials are not valid, the server answers with a non-OK status or the request fails.
    suspend fun getUserInfo(): UserInfo? {
        // Checked before the request is built, so invalid credentials never reach the server.
        if (!isCredentialValid())
            return null

        return try {
            val response = client.post("$url/user/info/get")
            when (response.status) {
                HttpStatusCode.OK -> {
                    response.body<UserInfoResponse>().let {
                        // An empty message list yields null; only the first entry is marked
                        // CONNECTED and returned, and the others are dropped.
                        it.message.firstOrNull()?.apply {
                            logged = ServerConnectionState.CONNECTED
                        }
                    }
                }
                else -> {
                    Logger.e { "$tag: ${response.bodyAsText()}" }
                    null
                }
            }
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }
            null
        }
    }

}
