package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming

/**
 * Mechanizm wykonujący programowanie pamięci zewnętrznej.
 * @param currentModule obiekt modułu.
 * @param fileData dane do zaprogramowania.
 * @param eepromReadStartText tekst statusu przy rozpoczęciu procesu.
 * @param eepromReadGetIdentificationText tekst statusu przy pobieraniu identyfikacji z modułu.
 * @param eepromWriteProgressText tekst statusu postępu zapisu.
 * @param eepromWriteErrorText tekst statusu przy błędzie zapisu.
 * @param eepromWriteSkipText tekst statusu przy pominięciu bajtów.
 * @param moduleResetText tekst statusu przy restartowaniu modułu.
 * @param eepromProgrammingWrongFileSizeText tekst statusu przy niewłaściwym rozmiarze pliku.
 * @param eepromReadEndText tekst statusu po zakończeniu procesu.
 * @param statusTextDelegate referencja dla tekstu statusu.
 * @param moduleIdentificationDelegate referencja dla identyfikacji modułu.
 */
suspend fun eepromProgrammingProcess(
    currentModule: IModule?,
    fileData: ByteArray,
    eepromReadStartText: String,
    eepromReadGetIdentificationText: String,
    eepromWriteProgressText: String,
    eepromWriteErrorText: String,
    eepromWriteSkipText: String,
    moduleResetText: String,
    eepromProgrammingWrongFileSizeText: String,
    eepromReadEndText: String,
    statusTextDelegate: MutableState<String>,
    moduleIdentificationDelegate: MutableState<ModuleInfo?>) {
    // currentModule must be non-null and implement IModuleEepromProgramming, otherwise this cast
    // throws before any status is shown.
    val eepromModuleInterface = currentModule as IModuleEepromProgramming
    val eepromSize = eepromModuleInterface.eepromSize
    val eepromWriteSize = eepromModuleInterface.eepromWriteSize
    // Only a file exactly the size of the EEPROM is written. Any other size writes nothing and
    // shows only the size error and the end text.
    if (fileData.size == eepromSize)
    {
        // This assignment replaces earlier status text. Every later step appends a new line.
        statusTextDelegate.value = eepromReadStartText

        statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromReadGetIdentificationText
        moduleIdentificationDelegate.value = withContext(Dispatchers.IO) {
            readModuleIdentification(currentModule)
        }

        // With no identification, nothing is written and the module is not reset, but the end text
        // is still appended.
        moduleIdentificationDelegate.value?.let {
            statusTextDelegate.value = statusTextDelegate.value + "\nID: " + it.id1

            var currentWriteRepeatsCount = 0
            val maxWriteRepeatsCount = 3
            var address = 0
            while (address < eepromSize) {
                // eepromSize must be a multiple of eepromWriteSize, or the last copyOfRange runs
                // past the end of fileData and throws.
                var data = fileData.copyOfRange(address, address + eepromWriteSize)

                val result = withContext(Dispatchers.IO) {
                    eepromModuleInterface.writeEeprom(address, data)
                }

                // Progress counts the block just sent, e.g. size 256, block 16, address 0:
                // 16/256*100 = 6.25, shown as 6.
                val progress = (((address + eepromWriteSize) / eepromSize.toFloat()) * 100).toInt()
                statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromWriteProgressText.format(String.format(Locale.US, "%2d%%", progress))

                if (!result) {
                    statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromWriteErrorText
                    currentWriteRepeatsCount++;
                    if (currentWriteRepeatsCount == maxWriteRepeatsCount) {
                        currentWriteRepeatsCount = 0;
                        statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromWriteSkipText.format(String.format("%2X", address))
                    }
                    else
                    {
                        // cofnięcie adresu, aby powtórzyć zapis tego samego bloku
                        address -= eepromWriteSize
                    }
                }
                else
                {
                    // A success clears the counter, so the limit applies only to consecutive
                    // failures of one block.
                    currentWriteRepeatsCount = 0;
                }

                // After a retry step-back, this advance cancels it and the same block is written
                // again.
                address += eepromWriteSize
            }

            statusTextDelegate.value = statusTextDelegate.value + "\n" + moduleResetText
            currentModule.reset()
        }
    }
    else
    {
        statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromProgrammingWrongFileSizeText
    }
    statusTextDelegate.value = statusTextDelegate.value + "\n" + eepromReadEndText
}
