/*
 * Thin suspend wrappers over module and network calls for an EEPROM backup: identifying the
 * current module, reading one EEPROM block, and uploading the collected bytes while appending the
 * outcome to a shared status state.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.network.ToafApi

/**
 * Returns the module's identification result unchanged, so a null from the module reaches the
 * caller as null.
 */
private suspend fun identifyModule(currentModule: IModule): ModuleInfo? {
    return currentModule.getIdentification()
}

/**
 * Uploads the EEPROM data read so far on the IO dispatcher and appends the
 * upload result to the status text.
 */
internal suspend fun uploadEepromBackup(
    toafApi: ToafApi,
    jsonObject: JsonObject,
    eepromBackupResultText: String,
    eepromResultOkText: String,
    eepromResultFailedText: String,
    eepromReadData: MutableState<ByteArray>,
    statusText: MutableState<String>
) {
    withContext(Dispatchers.IO) {
        // Sends the byte array held in the state at this moment, so the caller must finish filling
        // it before calling.
        val isBackupUploaded = toafApi.uploadFlash(jsonObject, eepromReadData.value)
        // The result text is a format string whose placeholder takes the ok or failed text; for
        // example "Backup: %s" with "OK" appends "\nBackup: OK".
        statusText.value = statusText.value + "\n" + eepromBackupResultText.format(
            if (isBackupUploaded) {
                eepromResultOkText
            } else {
                eepromResultFailedText
            }
        )
    }
}

/**
 * Reads bytesToRead bytes starting at address and passes a null from the module straight through.
 */
private suspend fun readEepromBlock(
    eepromModule: IModuleEepromProgramming,
    address: Int,
    bytesToRead: Int
): ByteArray? {
    return eepromModule.readEeprom(address, bytesToRead)
}
