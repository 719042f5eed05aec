package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

/**
 * Loader dla DialogToafWifiAccessPointConfiguration.
 */
internal class LoginAndPasswordLoader(
  private val twi: ToafWifiInterface,
  private val twiAccessPointName: MutableState<String>,
  private val twiAccessPointPassword: MutableState<String>
) {
  suspend fun execute() {
    // Runs fillLoginAndPassword on the IO dispatcher, so blocking calls leave the caller's thread
    // free; execute returns only after it finishes.
    withContext(Dispatchers.IO) {
      fillLoginAndPassword(twi, twiAccessPointName, twiAccessPointPassword)
    }
  }
}
