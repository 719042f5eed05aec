package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.tools.JsonSupport

// Refreshes the coding element definitions for the module, then reads its current coding.
internal suspend fun loadCodingElements(currentModule: IModule?, codingElements: MutableState<List<CodingElement>>) : List<*>? {
    // A null module returns null and leaves codingElements unchanged.
    if (currentModule == null)
        return null

    val moduleIdentification : ModuleInfo? = currentModule.getIdentification()

    // The ci is hex text (e.g. "0A"); if there is no identification or no ci, 0 is passed instead.
    codingElements.value = JsonSupport.getCodingList(currentModule.moduleAddress, moduleIdentification?.ci?.toIntOrNull(16) ?: 0)
    // This cast throws ClassCastException if the module lacks IModuleCoding, after codingElements
    // was already replaced.
    val moduleCoding = currentModule as IModuleCoding
    return moduleCoding.readCoding()
}
