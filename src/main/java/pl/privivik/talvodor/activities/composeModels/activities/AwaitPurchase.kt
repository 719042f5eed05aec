/*
 * Repeatedly asks the server about the current Stripe session and returns the last answer, true
 * only once a check succeeds.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

import co.touchlab.kermit.Logger

import kotlinx.coroutines.delay

import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.network.ToafApi

// Polls the purchase state once a second until it succeeds or the timeout runs out.
suspend fun awaitPurchase(toafApi: ToafApi, stripeSessionState: MutableState<StripeSession?>): Boolean {
    val stripeSession by stripeSessionState
    // Counts attempts, not seconds: at most 300 checks one second apart.
    val timeout: Int = 5 * 60

    var result = false
    var repeatNumber: Int = 0
    while (true) {
        Logger.i { "Checking purchase, $repeatNumber" }
        // The session is re-read from state on every attempt, so a null session throws.
        result = toafApi.checkPurchase(stripeSession?.sessionId!!)
        if (result)
            break
        repeatNumber++
        delay(1000)
        // Checked after the delay, so the last failed check still waits a second.
        if (repeatNumber >= timeout) {
            break
        }
    }
    return result
}
