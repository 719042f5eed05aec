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
import java.util.Currency
import java.util.Locale
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.billing.StripeProductInfo
import pl.privivik.talvodor.billing.StripeProductInfoResponse

class ToafApi(
  private val client: HttpClient,
  private val tag: String,
  private val url: String
) {

  suspend fun getStripeProductInfo(productName: String): StripeProductInfo? {
    if (!isCredentialValid()) {
      return null
    } else {
      try {
        // Get device currency code, default to EUR if not supported
        val supportedCurrencies = listOf("PLN", "EUR", "USD")
        val deviceCurrency = try {
          // Currency.getInstance throws when the default locale has no country or an unsupported
          // one, hence the EUR fallback.
          Currency.getInstance(Locale.getDefault()).currencyCode
        } catch (e: Exception) {
          "EUR"
        }
        val currency = if (deviceCurrency in supportedCurrencies) deviceCurrency else "EUR"

        val bod = buildJsonObject {
          // The product name is sent lowercased, so callers may pass any case.
          put("productName", productName.lowercase())
          put("currency", currency)
        }

        val response = client.post("$url/payments/products") {
          contentType(ContentType.Application.Json)
          setBody(bod.toString())
        }

        // Only 200 counts as success; any other status is logged with its body and yields null.
        if (response.status != HttpStatusCode.OK) {
          Logger.e { "$tag: ${response.bodyAsText()}" }
          return null
        } else {
          val responseWrapper: StripeProductInfoResponse = response.body()
          return responseWrapper.data
        }
      } catch (e: Exception) {
        Logger.i { "$tag: $e" }
        return null
      }
    }
  }

}
