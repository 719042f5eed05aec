/*
 * Clears a Compose snapshot list and refills it with the live data elements that JsonSupport
 * returns for the current module's name.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.tools.JsonSupport

internal suspend fun loadLiveDataElements(
    liveDataElements: SnapshotStateList<LiveDataElement>,
    currentModule: IModule
) {
    liveDataElements.clear()
    // A null result from JsonSupport leaves the list empty.
    JsonSupport.getLiveDataElements(currentModule.moduleName)?.forEach { liveDataElements.add(it) }
}
