/*
 * Polls the purchase check once a second until it reports paid, returning false after 300 unpaid
 * checks, which takes about five minutes plus request time.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Logger
import kotlinx.coroutines.delay
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.network.ToafApi

suspend fun checkPurchaseUntilPaid(
    toafApi: ToafApi,
    stripeSession: MutableState<StripeSession?>
): Boolean {
    val timeout = 300

    var repeatNumber = 0;
    while (true) {
        Logger.i("Checking purchase, $repeatNumber")
        var stripeSessionid = stripeSession.value?.sessionId
        // The session id is read again on each round; a null session throws a NullPointerException
        // here.
        var paid = toafApi.checkPurchase(stripeSessionid!!)
        // Null and false both count as unpaid.
        if (paid == true) {
            return true
        }

        repeatNumber += 1;
        delay(1000)
        if (repeatNumber >= timeout) {
            return false
        }
    }
}
