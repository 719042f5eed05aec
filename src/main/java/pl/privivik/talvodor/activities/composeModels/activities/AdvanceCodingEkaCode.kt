package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleEKA
import pl.privivik.talvodor.network.ToafApi

/**
 * Reads the EKA code once the account still holds an EKA code token. Returns the code, null when
 * the module gave no answer, or Unit when the server is unreachable (the message is shown) or no
 * token is left (the buy dialog opens).
 */
internal suspend fun readEkaCode(
    toafApi: ToafApi,
    onShowResult: (Boolean, String?, String?) -> Unit,
    serverConnectionFailedText: String,
    currentModule: IModule?,
    showInformationDialog: MutableState<Boolean>,
    ekaCode: MutableState<String?>
): Any? {
    val userInfo = toafApi.getUserInfo()
    if (userInfo == null) {
        onShowResult(false, null, serverConnectionFailedText)
        return Unit
    }
    if (userInfo.ekaKeys == 0) {
        showInformationDialog.value = true
        return Unit
    }
    // The module gives "" for a failed read; null reports the read error and consumes no code.
    ekaCode.value = (currentModule as IModuleEKA).readEKACode().ifEmpty { null }
    return ekaCode.value
}

// Uses up one EKA code token on the account after a code was read.
internal suspend fun checkEkaCode(toafApi: ToafApi): Boolean = toafApi.consumeEkaCode()

internal suspend fun writeEkaCode(currentModule: IModule?, ekaCode: MutableState<String?>): Boolean =
    (currentModule as IModuleEKA).writeEKACode(ekaCode.value!!.toInt())
