/*
 * Reads a module's whole EEPROM in fixed-size blocks and reports each step by appending lines to a
 * shared status text. It then names a backup file, passes that name to a save launcher and starts
 * an upload of the bytes. The module must identify itself before any block is read. Reading stops
 * at the first block that fails, and only a total byte count equal to the EEPROM size leads to
 * saving and upload.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.network.ToafApi

internal suspend fun runEepromRead(
    currentModule: IModule?,
    eepromReadStartText: String,
    eepromReadGetIdentificationText: String,
    eepromReadProgressText: String,
    eepromReadErrorText: String,
    eepromReadEndText: String,
    eepromReadEepromSizeText: String,
    saveFileLauncher: (String) -> Unit,
    scope: CoroutineScope,
    eepromReadSizeMismatchErrorText: String,
    eepromProgrammingEndText: String,
    eepromReadData: MutableState<ByteArray>,
    statusText: MutableState<String>,
    moduleIdentification: MutableState<ModuleInfo?>,
    fileName: MutableState<String>,
    toafApi: ToafApi,
    eepromBackupResultText: String,
    eepromResultOkText: String,
    eepromResultFailedText: String,
) {
    // Each call adds its message on a new line below the current status, so the order of calls is
    // the order shown.
    fun appendStatus(line: String) {
        statusText.value = statusText.value + "\n" + line
    }

    // Clearing the buffer first keeps bytes from an earlier read from being counted or uploaded
    // with this one.
    eepromReadData.value = ByteArray(0)
    // The module must implement the programming interface, or this cast throws before any status
    // is written.
    val moduleProgramming = currentModule as IModuleEepromProgramming
    val eepromSize = moduleProgramming.eepromSize
    val eepromReadSize = moduleProgramming.eepromReadSize
    statusText.value = eepromReadStartText
    appendStatus(eepromReadGetIdentificationText)
    // The blocking identification call runs on the IO dispatcher, and its result is kept in state
    // for the filename and payload.
    moduleIdentification.value = withContext(Dispatchers.IO) {
        currentModule.getIdentification()
    }
    if (moduleIdentification.value == null) {
        appendStatus(eepromReadErrorText)
    } else {
        appendStatus("ID: " + moduleIdentification.value!!.id1)
        var i = 0
        // At least one block is always read, even for an empty EEPROM size
        do {
            // Progress is computed for the end of the block about to be read: with size 4096 and
            // block 256, the first pass shows (256/4096)*100 = 6%.
            val percent = (((i + eepromReadSize).toFloat() / eepromSize.toFloat()) * 100f).toInt()
            appendStatus(eepromReadProgressText.format(String.format(Locale.US, "%2d%%", percent)))
            val eepromReadPart = withContext(Dispatchers.IO) {
                moduleProgramming.readEeprom(i, eepromReadSize)
            }
            if (eepromReadPart == null) {
                appendStatus(eepromReadErrorText)
                appendStatus(eepromReadEndText)
                break
            }
            // Concatenating creates a new array, so each assignment gives the state a new value as
            // it grows.
            eepromReadData.value = eepromReadData.value + eepromReadPart
            i += eepromReadSize
        } while (i < eepromSize)
        // Success needs an exact match, so a read stopped early or an overshooting last block both
        // count as a size mismatch.
        val finishedSuccessfully = eepromReadData.value.size == eepromSize
        if (!finishedSuccessfully) {
            appendStatus(eepromReadErrorText)
            appendStatus(eepromReadSizeMismatchErrorText)
        } else {
            appendStatus(eepromReadEepromSizeText.format(eepromReadData.value.size))
            val sdfDate = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
            val currentDate = sdfDate.format(Calendar.getInstance().time)
            // The name joins module name, first identifier and a local timestamp with underscores,
            // with an empty identifier when none is known.
            fileName.value = String.format(
                "%s_%s_%s.bin",
                currentModule.moduleName,
                moduleIdentification.value?.id1 ?: "",
                currentDate
            )
            saveFileLauncher.invoke(fileName.value)
            val payload = buildJsonObject {
                put("vin", currentModule.moduleName)
                put("module", currentModule.moduleName)
                put("id1", moduleIdentification.value?.id1)
                put("id2", moduleIdentification.value?.id2)
            }
            // The upload runs in its own coroutine, so the end message below usually appears
            // before the upload result, and any exception is shown as a failed result.
            scope.launch {
                try {
                    uploadEepromBackup(toafApi, payload, eepromBackupResultText, eepromResultOkText,
                        eepromResultFailedText, eepromReadData, statusText)
                } catch (_: Exception) {
                    appendStatus(eepromBackupResultText.format(eepromResultFailedText))
                }
            }
        }
    }
    // This line is reached on every path, including a failed identification.
    appendStatus(eepromProgrammingEndText)
}
