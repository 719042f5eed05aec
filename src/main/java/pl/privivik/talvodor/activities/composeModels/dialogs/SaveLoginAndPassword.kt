package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

/**
 * This function starts no coroutines of its own; scope is not used.
 */
suspend fun saveLoginAndPassword(onSaveOperationResult: (Boolean) -> Unit,
                                 scope: CoroutineScope,
                                 twi: ToafWifiInterface?,
                                 twiAccessPointName: MutableState<String>,
                                 twiAccessPointPassword: MutableState<String>,
                                 operationSaveResult: MutableState<Boolean>) {
    // A name that isn't 4 characters or a password under 8 is refused without asking the device.
    if (twiAccessPointName.value.length != 4 || twiAccessPointPassword.value.length < 8)
        return onSaveOperationResult(false)
    // The callback reads operationSaveResult after this block. If nothing writes it here, the
    // previous value is reported.
    withContext(Dispatchers.IO) {
        LoginAndPasswordSaver(twi, twiAccessPointName,
            twiAccessPointPassword, operationSaveResult).execute()
    }

    // Reported back on the caller's dispatcher, after the IO work has finished
    onSaveOperationResult(operationSaveResult.value)
}
