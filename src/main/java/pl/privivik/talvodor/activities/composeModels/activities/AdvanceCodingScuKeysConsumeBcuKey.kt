package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import pl.privivik.talvodor.network.ToafApi

/**
 * Consumes BCU key.
 *
 * @param toafApi API to connect.
 * @param moduleVin Vin number of currently selected module.
 * @param newBarcode Barcode of scanned key.
 */
internal suspend fun CoroutineScope.consumeBcuKey(
    toafApi: ToafApi,
    moduleVin: MutableState<String?>,
    newBarcode: MutableState<String>
): Boolean {
    val consumed = toafApi.userConsumeBcuKey(moduleVin.value, newBarcode.value)
    val userInfo = toafApi.getUserInfo()
    if (userInfo == null) {
        newBarcode.value = ""
        return consumed
    }
    userInfo.bcuKeys = userInfo.bcuKeys - 1
    toafApi.updateUserInfo(
        userInfo = userInfo
    )
    newBarcode.value = ""
    return consumed
}
