/*
 * Wraps the app's HTTP calls to the API server. Every public method except loginUser and addUser
 * first checks that the database holds a non-empty credential pair. Each method then POSTs to a
 * fixed path under AppConfig.API_SERVER_HTTP and turns the outcome into a Boolean, a decoded
 * object, null or a ServerConnectionState. Exceptions from the request or from body decoding are
 * caught inside each method. They are logged at info level, or at error level for the Toaf Wi-Fi
 * and version calls, and become the method's fallback value. Most non-OK answers have their body
 * text logged before that fallback is returned. The only shared state is the injected client and
 * database.
 */
package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.Currency
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.backup.BackupElementResponse
import pl.privivik.talvodor.billing.CheckPurchaseResponse
import pl.privivik.talvodor.billing.StripeProductInfo
import pl.privivik.talvodor.billing.StripeProductInfoResponse
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.billing.StripeSessionResponse
import pl.privivik.talvodor.database.Database

/**
 * The database is used only to read the stored credential pair for the presence check; that pair
 * is never added to a request body or header in this class.
 */
class ToafApi(private val client: HttpClient, private val database: Database) {
    /**
     * Prefixes every log line written by the methods below, so entries can be traced back to this
     * class.
     */
    private val tag = "ToafApi"
    /**
     * Every endpoint is built by appending a path that starts with '/' to this base, for example
     * url + "/user/login".
     */
    private val url = AppConfig.API_SERVER_HTTP

    /**
     * Fails when the database returns null or when either string of the pair is empty, so ("name",
     * "") counts as missing. The check runs before each method's try block, so an exception thrown
     * by the database read is not caught here.
     */
    private suspend fun isCredentialValid(): Boolean {
        val credentials = database.getLoginAndPassword()

        return !(credentials === null || credentials.second.isEmpty() || credentials.first.isEmpty())
    }

    /**
     * Unlike most methods, this one skips the credential check and sends no body. Any status other
     * than 200 OK and any thrown exception both give DISCONNECTED, so a caller cannot tell a
     * rejected login from an unreachable server.
     */
    suspend fun loginUser(): ServerConnectionState {
        try {
            val response = client.post(url + "/user/login")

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
                // The JsonObject is sent as its toString() text with a JSON content type, rather
                // than being handed to a serializer; most methods below use the same pattern.
                setBody(data.toString())
            }

            if (response.status != HttpStatusCode.OK) {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                return null
            }

            // If the body does not decode as CodingResponse, the exception is caught below and the
            // method returns null.
            val responseBody: CodingResponse = response.body()
            // Only the first entry of the message list is returned. An empty list also gives null,
            // so "nothing found" looks the same as a failure.
            return responseBody.message.firstOrNull()
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }
            return null
        }
    }

    /**
     * Fetches the coding list. Returns null when the credentials are not valid,
     * the server does not answer with OK, or the request fails.
     */
    suspend fun getCodingList(data: JsonObject, isPublic: Boolean): List<BackupElement>? {
        if (!isCredentialValid()) return null

        // isPublic only chooses between two endpoints; the same request body goes to either one.
        val urlBackup = if (isPublic) "$url/coding/list/public" else "$url/coding/list"

        try {
            val response = client.post(urlBackup) {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            if (response.status != HttpStatusCode.OK) {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                return null
            }

            // The list is returned as the server sent it and may be empty, which differs from the
            // null returned for errors.
            return response.body<BackupElementResponse>().message
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }
        }
        // Reached only after an exception, because both the OK and the non-OK branches return
        // inside the try block.
        return null
    }

    /**
     * Sends coding data to the server
     */
    suspend fun addCoding(codingData: JsonObject): Boolean {
        val isCredentialValid = isCredentialValid()
        if (!isCredentialValid) {
            return false
        }
        return try {
            val urlText = "$url/coding/add/"
            // Built with request {} and an explicit POST method, which has the same effect as the
            // post() calls elsewhere. The path keeps its trailing slash.
            val checkingResponse = client.request {
                url(urlText)
                contentType(ContentType.Application.Json)
                setBody(codingData.toString())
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
            // No body is sent; the request carries only whatever the client itself adds.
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

    /**
     * No credential check here, so this call works even before any login is stored.
     */
    suspend fun addUser(data: JsonObject): Boolean {
        return try {
            val response = client.post("$url/user/add/") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            if(response.status == HttpStatusCode.OK)
                // This return leaves the whole function from inside the try block; the false below
                // is reached only on a non-OK status.
                return true

            Logger.e { "$tag: ${response.bodyAsText()}" }
            false

        } catch (exception: Exception) {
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

    // Returns the first user info entry reported by the server, or null when the
    // credentials are not valid, the server answers with a non-OK status or the request fails.
    suspend fun getUserInfo(): UserInfo? {
        if (!isCredentialValid())
            return null

        return try {
            // Sends no body; the server decides which user's info to return.
            val response = client.post("$url/user/info/get")
            when (response.status) {
                HttpStatusCode.OK -> {
                    response.body<UserInfoResponse>().let {
                        // apply marks the first entry as CONNECTED before it is returned. With an
                        // empty message list nothing is marked, and the result is null.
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

    suspend fun updateUserInfo(userInfo: UserInfo): Boolean {
        if (!isCredentialValid()) return false
        try {
            val response: HttpResponse = client.post("$url/user/info/update") {
                contentType(ContentType.Application.Json)
                // The UserInfo object itself is handed to setBody instead of a string. This needs
                // a serializer from the client's content negotiation; if none applies, the
                // resulting exception is caught below and the method returns false.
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
        // Shared fallback for both a non-OK status and a caught exception.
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

    suspend fun userConsumeBcuKey(vin: String?, keyCode: String?): Boolean {
        val credentialState = isCredentialValid()
        if (!credentialState) {
            return false
        }
        val jsonData = buildJsonObject {
            // A null vin or keyCode is sent as an empty string. For example, vin = null and
            // keyCode = "A1" posts {"vin":"","key_code":"A1"}.
            put("vin", vin ?: "")
            put("key_code", keyCode ?: "")
        }
        try {
            val response = client.post("${url}/user/keys/add") {
                contentType(ContentType.Application.Json)
                setBody(jsonData.toString())
            }
            if (response.status != HttpStatusCode.OK) {
                Logger.e { "${tag}: ${response.bodyAsText()}" }
                return false
            }
        } catch(ex: Exception) {
            Logger.i { "${tag}: ${ex}" }
            return false
        }
        // Reached only when the request did not throw and the status was 200 OK.
        return true
    }

    // Posts the JSON data and the flash image as multipart form data once the credentials are valid.
    suspend fun uploadFlash(data: JsonObject, file: ByteArray): Boolean {
        if (!isCredentialValid()) {
            return false
        }
        return try {
            // Builds two parts, "data.json" with the JSON text as UTF-8 bytes and "flash.bin" with
            // the raw image. Each part has its own content type and a Content-Disposition that
            // gives both a field name and a filename.
            val formData = formData {
                append(
                    key = "data.json",
                    value = data.toString().encodeToByteArray(),
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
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
            // Unlike the other calls, this one sets a per-request timeout, because the body can be
            // a large binary.
            val response = client.request("$url/flash/add/") {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(formData))
                timeout {
                    uploadFlashTimeout(this)
                }
            }
            if (response.status == HttpStatusCode.OK) {
                true
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                false
            }
        } catch (error: Exception) {
            Logger.i { "$tag: $error" }
            false
        }
    }

    // Posts the JSON data to the Toaf Wi-Fi update endpoints and returns the decoded result,
    // or null when the credentials are not valid, the status is not OK or the request fails.
    suspend fun getToafWifiUpdates(data: JsonObject): ToafWifiUpdates? {
        if (!isCredentialValid()) return null

        return try {
            // preparePost creates a statement and the no-argument execute() runs it. The response
            // body is read into memory, so body() can still be called afterwards.
            val response = client.preparePost("${url}/toaf/wifi/check_update") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }.execute()

            // A non-OK status returns null without logging the status or the body, unlike most
            // other methods.
            return if (response.status == HttpStatusCode.OK) {
                response.body<ToafWifiUpdates>()
            } else null
        } catch (e : Exception) {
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
                // Decoded as a list whose elements may themselves be null, so callers must handle
                // null entries as well as a null list.
                response.body<List<ToafWifiUpdateFiles?>>()
            } else null
        } catch (e : Exception) {
            Logger.e("$tag: $e")
            null
        }
    }

    // Sends JSON to the server after the stored credentials are checked, and logs any failure.
    suspend fun setToafWifiUpdate(data: JsonObject): Boolean {
        if (!isCredentialValid()) return false
        return try {
            val response = client.post("$url/toaf/wifi/save_update/") {
                contentType(ContentType.Application.Json)
                setBody(data.toString())
            }
            // Only the status matters here: the response body is never read, and a non-OK answer
            // is not logged.
            response.status == HttpStatusCode.OK
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            false
        }
    }

    /**
     * Returns true only for 200 OK. Any other status gives false without logging, and an exception
     * is logged at error level.
     */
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

  suspend fun getStripeProductInfo(productName: String): StripeProductInfo? {
    if (!isCredentialValid()) {
      return null
    } else {
      try {
        // Get device currency code, default to EUR if not supported
        val supportedCurrencies = listOf("PLN", "EUR", "USD")
        // Currency.getInstance throws for a locale with no country or no currency, for example
        // Locale.ENGLISH. In that case "EUR" is used.
        val deviceCurrency = try {
          Currency.getInstance(Locale.getDefault()).currencyCode
        } catch (e: Exception) {
          "EUR"
        }
        // Examples: a Polish locale gives PLN, Locale.US gives USD, and Locale.UK gives GBP, which
        // is not in the list, so EUR is sent.
        val currency = if (deviceCurrency in supportedCurrencies) deviceCurrency else "EUR"

        val bod = buildJsonObject {
          // lowercase() does not depend on the locale, so "Pro" is always sent as "pro" whatever
          // the device language.
          put("productName", productName.lowercase())
          put("currency", currency)
        }

        val response = client.post("$url/payments/products") {
          contentType(ContentType.Application.Json)
          setBody(bod.toString())
        }

        if (response.status != HttpStatusCode.OK) {
          Logger.e { "$tag: ${response.bodyAsText()}" }
          return null
        } else {
          val responseWrapper: StripeProductInfoResponse = response.body()
          // The product info comes from the data field of the response wrapper, not from a message
          // list as in the coding and user calls.
          return responseWrapper.data
        }
      } catch (e: Exception) {
        Logger.i { "$tag: $e" }
        return null
      }
    }
  }

    /**
     * Creates a Stripe checkout session for the given price and product.
     * Returns null when the credential is not valid, the server does not answer with 200 OK,
     * or the request fails.
     */
    suspend fun createStripeCheckout(priceId: String, productName: String): StripeSession? {
        if (!isCredentialValid()) return null

        return try {
            val payload = buildJsonObject {
                put("priceId", priceId)
                // Lower-cased in the same way as in getStripeProductInfo, so both payment calls
                // send the same product name.
                put("productName", productName.lowercase())
            }

            val response = client.post("$url/payments/create-checkout") {
                contentType(ContentType.Application.Json)
                setBody(payload.toString())
            }

            if (response.status == HttpStatusCode.OK) {
                // The session comes from the data field of the wrapper; a decoding failure throws
                // and is caught below as null.
                response.body<StripeSessionResponse>().data
            } else {
                Logger.e { "$tag: ${response.bodyAsText()}" }
                null
            }
        } catch (e: Exception) {
            Logger.i { "$tag: $e" }
            null
        }
    }

    // Asks the server whether the purchase is known; true only when it echoes the same id back
    suspend fun checkPurchase(purchaseId: String): Boolean {
        if (!isCredentialValid()) return false
        try {
            val request = buildJsonObject {
                put("purchaseId", purchaseId)
            }

            val endpoint = "$url/user/purchases/check"

            val response: HttpResponse = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                setBody(request.toString())
            }

            if (response.status != HttpStatusCode.OK) {
                Logger.e("$tag : ${response.bodyAsText()}")
                return false
            }

            val responseBody: CheckPurchaseResponse = response.body()
            // An OK answer alone is not enough. For example, asking about "p1" and getting data =
            // "p2" or null both return false.
            return responseBody.data != null && responseBody.data == purchaseId

        } catch (e: Exception) {
            Logger.i("$tag: $e")
        }
        // Reached only after an exception, because every path inside the try block returns.
        return false
    }

    suspend fun consumeEkaCode(): Boolean {
        if (!isCredentialValid()) return false
        try {
            val endpoint = "$url/user/eka_codes/consume"

            // The request sends no body, and a non-OK status gives false without logging the
            // response.
            val response: HttpResponse = client.post(endpoint)

            return response.status == HttpStatusCode.OK
        } catch (e: Exception) {
            Logger.i("$tag: $e")
        }
        return false
    }

    // set timeout to 5 seconds
    private fun uploadFlashTimeout(timeout: HttpTimeoutConfig) {
        // The limit covers the whole request, including the upload and the response. A slower
        // exchange makes the request throw, which uploadFlash catches and turns into false.
        timeout.requestTimeoutMillis = 5000L
    }
}
