/*
 * Fetches one backup by its numeric id by delegating to readBackup.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.network.ToafApi

suspend fun readBackupAction(toafApi: ToafApi, backupId: Int) : Any? {
    return readBackup(toafApi, backupId)
}
