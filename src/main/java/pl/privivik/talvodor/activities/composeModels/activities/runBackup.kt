/*
 * Starts a backup by handing the current coding, description and public flag to doBackup, and
 * returns its result unchanged.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi

internal suspend fun runBackup(
    toafApi: ToafApi,
    currentModule: IModule?,
    ewsModule: IModule?,
    ipkModule: IModule?,
    description: String,
    isPublic: Boolean,
    currentCoding: MutableState<List<ByteArray>>,
) : Any? {
    // The list is read once, so a later reassignment of the state does not reach this backup.
    val codingBytes = currentCoding.value
    return doBackup(
        toafApi,
        currentModule,
        ewsModule,
        ipkModule,
        codingBytes,
        description,
        isPublic
    )
}
