/*
 * Records the module's VIN, copies the keys read from it into currentBcuKey by id, and reports
 * whether the read succeeded.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys

suspend fun advanceCodingBcuKeysLoadKeys(currentModule: IModule?, moduleVin: MutableState<String?>, currentBcuKey: SnapshotStateList<BCUKey>): Boolean
{
    moduleVin.value = currentModule?.getVIN()

    val bcuKeys = (currentModule as IModuleBcuKeys).readKeys()
    if(null != bcuKeys)
    {
        for(k in bcuKeys)
            // Setting by index replaces an existing entry, so the list must already have an
            // element at every returned id, or the set throws.
            currentBcuKey[k.id] = k
    }
    return null != bcuKeys
}
