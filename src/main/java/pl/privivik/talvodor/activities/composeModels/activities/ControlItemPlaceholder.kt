/*
 * Passes a present element to the module's control call and returns its result, or null when there
 * is no element.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleControl

internal suspend fun controlItemPlaceholder(
    item: ControlElement?,
    module: IModule
): Boolean? {
    return if (item != null) {
        (module as IModuleControl).control(item)
    } else {
        null
    }
}
