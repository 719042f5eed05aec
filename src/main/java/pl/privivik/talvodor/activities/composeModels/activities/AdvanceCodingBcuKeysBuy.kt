/*
 * Starts a purchase of the toaf_bcu_key product, either through billing directly or by storing a
 * Stripe session in stripeSession and opening its URL. It returns true in every case, so success
 * must be judged from billing state or stripeSession.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.network.NetworkTools

suspend fun advanceCodingBcuKeysBuy(toafBilling: IToafBilling, activity: Any?, stripeSession: MutableState<StripeSession?>): Boolean
{
    // Android buys through in-app billing, other platforms open a Stripe checkout page
    if (PlatformType.Desktop == PlatformType.Android)
    {
        toafBilling.buyElement("toaf_bcu_key")
    }
    else
    {
        toafBilling.getElementPrice("toaf_bcu_key")
        stripeSession.value = toafBilling.getStripeSession("toaf_bcu_key")
        // A null session opens nothing, but it still replaces any earlier session held in
        // stripeSession.
        stripeSession.value?.let {
            NetworkTools.openUrlInBrowser(it.url)
        }
    }
    return true
}
