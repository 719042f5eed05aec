/*
 * Runs LoginAndPasswordSaver on the IO dispatcher, passing its interface and all three states
 * through unchanged.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

/**
 * Setter dla DialogToafWifiAccessPointConfiguration.
 */
internal class LoginAndPasswordSetter(
  private val twi: ToafWifiInterface?,
  private val twiAccessPointName: MutableState<String>,
  private val twiAccessPointPassword: MutableState<String>,
  private val operationSaveResult: MutableState<Boolean>
) {
  suspend fun execute() {
    // Keeps any blocking work in setSsidAndPassword off the caller's thread; execute returns only
    // after operationSaveResult is set.
    withContext(Dispatchers.IO) {
      LoginAndPasswordSaver(twi, twiAccessPointName, twiAccessPointPassword, operationSaveResult).execute()
    }
  }
}
