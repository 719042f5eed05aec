/*
 * Loads the module's control elements and its stored fast actions into screen state, then clears
 * the loading flag.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.tools.JsonSupport

internal suspend fun loadControlModelData(
    currentModule: IModule,
    database: Database,
    controlElements: MutableState<List<ControlElement>>,
    databaseElements: MutableState<List<FastControlElement>>,
    isLoading: MutableState<Boolean>
) {
    // A null result from JSON support becomes an empty list.
    controlElements.value = JsonSupport.getControlElements(currentModule.moduleName) ?: listOf()
    databaseElements.value =
        database.selectFastControlElementsForModule(currentModule.moduleName)
    // Cleared last, after both lists are assigned.
    isLoading.value = false
}
