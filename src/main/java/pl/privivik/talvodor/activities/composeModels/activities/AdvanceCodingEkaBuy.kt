/*
 * Starts buying the eka code element through the billing interface, publishing any Stripe session
 * to Compose state and opening its page in a browser.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.network.NetworkTools

internal suspend fun advanceCodingEkaBuy(
    toafBilling: IToafBilling,
    activity: Any?,
    stripeSessionDelegate: MutableState<StripeSession?>
): Boolean =
    // Android buys through in-app billing; other platforms open a Stripe checkout page
    if (PlatformType.Desktop == PlatformType.Android) {
        toafBilling.buyElement("toaf_eka_code")
        true
    } else {
        toafBilling.getElementPrice("toaf_eka_code")
        var stripeSession = toafBilling.getStripeSession("toaf_eka_code")
        // Storing the session lets observing UI react to it; if the session is null, no page is
        // opened.
        stripeSessionDelegate.value = stripeSession
        stripeSessionDelegate.value?.let {
            NetworkTools.openUrlInBrowser(it.url)
        }
        // Both branches return true whatever the purchase outcome.
        true
    }
