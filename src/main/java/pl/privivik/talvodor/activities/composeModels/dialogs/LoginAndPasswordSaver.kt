/*
 * Pushes the access point name and password from Compose state to the interface and records in
 * operationSaveResult whether that succeeded.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

/**
 * Saver dla DialogToafWifiAccessPointConfiguration.
 */
internal class LoginAndPasswordSaver(
  private val twi: ToafWifiInterface?,
  private val twiAccessPointName: MutableState<String>,
  private val twiAccessPointPassword: MutableState<String>,
  private val operationSaveResult: MutableState<Boolean>
) {
  suspend fun execute() {
    // A null twi skips the call and yields false.
    val res = twi?.setSsidAndPassword(
      twiAccessPointName.value,
      twiAccessPointPassword.value
    ) ?: false
    operationSaveResult.value = res
  }
}
