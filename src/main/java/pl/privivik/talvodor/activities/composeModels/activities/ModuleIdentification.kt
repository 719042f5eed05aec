/*
 * Suspends while the given module reports its identification and returns its possibly null result
 * unchanged.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule

internal suspend fun readModuleIdentification(currentModule: IModule): ModuleInfo? {
    return currentModule.getIdentification()
}
