package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.network.ToafApi

/**
 * Consumes BCU key in the background mode.
 *
 * @param toafApi API to connect.
 * @param moduleVin Vin number of currently selected module.
 * @param newBarcode Barcode of scanned key.
 */
internal suspend fun CoroutineScope.consumeBcuKeyInBackground(
    toafApi: ToafApi,
    moduleVin: MutableState<String?>,
    newBarcode: MutableState<String>
): Boolean {
    return withContext(Dispatchers.IO) {
        consumeBcuKey(
            toafApi = toafApi,
            moduleVin = moduleVin,
            newBarcode = newBarcode
        )
    }
}
