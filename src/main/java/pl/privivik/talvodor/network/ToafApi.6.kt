package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class ToafApi {
    private val tag = "Toaf_api"
    private val url = "http://203.0.113.20:4200"

    private val client = HttpClient {
        install(HttpRequestRetry) {
            retryIf(1) { request, response -> response.status.value > 499 }
            retryOnExceptionIf(2) { request, throwable -> true }
        }
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                encodeDefaults = true
                ignoreUnknownKeys = true
            })
        }
    }

    suspend fun updateUserInfo(userInfo: UserInfo): Boolean {
        if (!isCredentialValid()) return false
        try {
            val response: HttpResponse = client.post("$url/user/info/update") {
                contentType(ContentType.Application.Json)
                setBody(userInfo)
            }
            if (response.status == HttpStatusCode.OK) {
                return true
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
            }
        } catch (ex: Exception) {
            Logger.i { "$tag: $ex" }
        }
        return false
    }

    suspend fun userAddPurchases(data: JsonObject): Boolean {
        if (!isCredentialValid()) return false
        try {
            val response: HttpResponse = client.post("$url/user/purchases/add") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            if (response.status == HttpStatusCode.OK) {
                return true
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
            }
        } catch (ex: Exception) {
            Logger.i { "$tag: $ex" }
        }
        return false
    }
}
