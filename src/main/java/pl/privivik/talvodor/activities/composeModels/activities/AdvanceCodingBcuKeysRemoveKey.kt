/*
 * Removes the key at the slot index in keyIdToProcess and returns removeKeyAt's result as is; the
 * cast throws for a null or non-IModuleBcuKeys module.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableIntState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys

suspend fun advanceCodingBcuKeysRemoveKey(currentModule: IModule?, keyIdToProcess: MutableIntState): Any?
{
    return (currentModule as IModuleBcuKeys).removeKeyAt(keyIdToProcess.intValue)
}
