/*
 * Adds a BCU key code at the slot index held in keyIdToProcess, but only after the server returns
 * user info with a nonzero bcuKeys count. A failed lookup reports serverConnectionFailedText
 * through onShowResult, and a zero count only raises showInformationDialog.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys
import pl.privivik.talvodor.network.ToafApi

suspend fun advanceCodingBcuKeysAddKey(toafApi: ToafApi, onShowResult: (success: Boolean, message0: String?, message1: String) -> Unit,
                              serverConnectionFailedText: String,
                              currentModule: IModule?, keyCode: String,
                              showInformationDialog: MutableState<Boolean>,
                              keyIdToProcess: MutableIntState): Any?
{

    val userInfo = toafApi.getUserInfo()
    if(null == userInfo)
    {
        onShowResult(false, null, serverConnectionFailedText)
        return Unit
    }

    if(userInfo.bcuKeys == 0)
    {
        showInformationDialog.value = true
        return Unit
    }

    // The cast throws if currentModule is null or is not an IModuleBcuKeys, and the slot index is
    // read at call time.
    return (currentModule as IModuleBcuKeys).addKeyAt(keyIdToProcess.intValue, keyCode)
}
