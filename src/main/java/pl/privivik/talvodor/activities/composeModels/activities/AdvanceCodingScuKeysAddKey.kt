/*
 * Checks a scanned barcode and the user's BCU key count from ToafApi, then records the module VIN
 * and adds the key to the module.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleScuKeys
import pl.privivik.talvodor.network.ToafApi

internal suspend fun addKey(
    toafApi: ToafApi,
    onShowResult: (Boolean?, String?, String) -> Unit,
    serverConnectionFailedText: String,
    currentModule: IModule?,
    newBarcode: MutableState<String>,
    showInformationDialog: MutableState<Boolean>,
    moduleVin: MutableState<String?>
): Any? {
    // An invalid barcode returns false, while the other early exits return Unit, so callers can
    // tell the two cases apart.
    val isBarcodeValid = validateBarcode(newBarcode.value)
    if (!isBarcodeValid) {
        return false
    }
    val localUserInfo = toafApi.getUserInfo()
    if (localUserInfo == null) {
        onShowResult(false, null, serverConnectionFailedText)
        return Unit
    }
    if (localUserInfo.bcuKeys == 0) {
        showInformationDialog.value = true
        return Unit
    }
    moduleVin.value = currentModule?.getVIN()
    // currentModule must implement IModuleScuKeys, or this cast throws.
    return (currentModule as IModuleScuKeys).addKey(newBarcode.value)
}
