/*
 * Desktop billing: a price lookup caches the product info from the injected API, and checkout is
 * offered only for that cached product, so the price lookup must come first.
 */
package pl.privivik.talvodor.billing

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.privivik.talvodor.network.ToafApi

class DesktopToafBilling : KoinComponent, IToafBilling {
    private val toafApi  : ToafApi by inject()
    private var lastProductInfo : StripeProductInfo? = null
    override suspend fun getElementPrice(elementName: String): String? {
        lastProductInfo = toafApi.getStripeProductInfo(elementName)
        return lastProductInfo?.let { "${it.amount} ${it.currency}" }
    }

    override suspend fun getStripeSession(elementName: String) : StripeSession? {
        // Matches only when the cached name equals the uppercased argument, e.g. info named "GOLD"
        // allows "gold"; otherwise null.
        if (lastProductInfo != null && lastProductInfo?.productName == elementName.uppercase()) {
            return toafApi.createStripeCheckout(priceId =  lastProductInfo?.priceId ?: "", productName = elementName)
        }
        return null
    }

    override fun buyElement(productName: String) {
        // No-op on desktop.
    }

}
