package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

suspend fun fillLoginAndPassword(twi: ToafWifiInterface?,
                                 twiAccessPointName: MutableState<String>,
                                 twiAccessPointPassword: MutableState<String>): Boolean {
    // A null twi or a null result leaves both fields unchanged and gives false; otherwise first
    // fills the name and second the password.
    return twi?.getSsidAndPassword()?.let {
        twiAccessPointName.value = it.first
        twiAccessPointPassword.value = it.second
        true
    } ?: false
}
