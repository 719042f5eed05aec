/*
 * Starts buying one BCU key, either through buyElement or by requesting a Stripe session and
 * opening its URL in a browser.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.network.NetworkTools

internal suspend fun buyBcuKey(
    toafBilling: IToafBilling,
    activity: Any?,
    stripeSession: MutableState<StripeSession?>
): Boolean {
    if (PlatformType.Android == PlatformType.Desktop) {
        toafBilling.buyElement(
            productName = "toaf_bcu_key"
        )
    } else {
        toafBilling.getElementPrice(
            elementName = "toaf_bcu_key"
        )
        stripeSession.value = toafBilling.getStripeSession("toaf_bcu_key")
        // A missing session or URL returns early without opening the browser, so every path
        // returns true.
        NetworkTools.openUrlInBrowser(stripeSession.value?.url ?: return true)
    }
    return true
}
