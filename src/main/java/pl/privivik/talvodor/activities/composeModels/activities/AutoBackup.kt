/*
 * Starts an automatic backup by passing each argument unchanged to doBackup.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi

suspend fun autoBackup(
    toafApi: ToafApi,
    currentModule: IModule?,
    ewsModule: IModule?,
    ipkModule: IModule?,
    codingToBackup: List<ByteArray>,
) {
    // Fixes the label "Autobackup" and passes false as the last flag, so callers cannot change
    // either.
    doBackup(
        toafApi,
        currentModule,
        ewsModule,
        ipkModule,
        codingToBackup,
        "Autobackup",
        false
    )
}
