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
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.backup.BackupElementResponse

class ToafApi(private val client: HttpClient, private val tag: String, private val url: String) {



    /**
     * Fetches the coding list. Returns null when the credentials are not valid,
     * the server does not answer with OK, or the request fails.
     */
    suspend fun getCodingList(data: JsonObject, isPublic: Boolean): List<BackupElement>? {
        if (!isCredentialValid()) return null

        // The public flag only chooses the endpoint path.
        val urlBackup = if (isPublic) "$url/coding/list/public" else "$url/coding/list"

        try {
            val response = client.post(urlBackup) {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            // Only 200 counts as success; any other status, including other 2xx codes, is logged
            // with its body and yields null.
            if (response.status != HttpStatusCode.OK) {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                return null
            }

            return response.body<BackupElementResponse>().message
        } catch (e: Exception) {
            // Network and deserialization errors end up here and fall through to null, so callers
            // cannot tell them from a refused request.
            Logger.i { "$tag: $e" }
        }
        return null
    }

}
