/*
 * Fills a Compose state with coding element definitions looked up by module address and ci, then
 * returns whatever the module's readCoding gives back.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.tools.JsonSupport

// Refreshes the coding element definitions for the module, then reads its current coding.
internal suspend fun loadCodingElementsFromEntry(
    currentModule: IModule?,
    codingElements: MutableState<List<CodingElement>>,
) : List<*>?{
    // With no module, the state is left unchanged and null is returned.
    if (currentModule == null)
        return null

    val moduleIdentification : ModuleInfo? = currentModule.getIdentification()

    // A missing or non-hex ci falls back to 0.
    codingElements.value = JsonSupport.getCodingList(currentModule.moduleAddress, moduleIdentification?.ci?.toIntOrNull(16) ?: 0)
    // Throws if the module does not implement IModuleCoding.
    val moduleCoding = currentModule as IModuleCoding
    return moduleCoding.readCoding()
}
