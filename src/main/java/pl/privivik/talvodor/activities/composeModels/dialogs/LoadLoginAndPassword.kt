package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

suspend fun loadLoginAndPassword(scope: CoroutineScope,
                                 twi: ToafWifiInterface?,
                                 twiAccessPointName: MutableState<String>,
                                 twiAccessPointPassword: MutableState<String>): Boolean {
    // Runs the lookup on the IO dispatcher and suspends until it finishes, so callers may stay on
    // their own dispatcher; false when the device gave no answer.
    return withContext(Dispatchers.IO) {
        fillLoginAndPassword(twi, twiAccessPointName, twiAccessPointPassword)
    }
}
