/*
 * Writes the coding held in Compose state to the module and returns the result of the write.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleCoding

internal suspend fun writeCurrentCoding(
    currentModule: IModule?,
    currentCoding: MutableState<List<ByteArray>>,
) : Any? {
    // A null module, or one without IModuleCoding, makes this cast throw.
    val moduleCoding = currentModule as IModuleCoding
    val codingBytes = currentCoding.value
    return moduleCoding.writeCoding(codingBytes)
}
