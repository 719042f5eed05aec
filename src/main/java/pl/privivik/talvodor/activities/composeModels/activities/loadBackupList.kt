/*
 * Reads the backup list for the module and the backup type currently selected in state, giving an
 * empty list when readBackupList returns null.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi

internal suspend fun loadBackupList(
    toafApi: ToafApi,
    currentModule: IModule?,
    backupType: MutableState<BackupType>
) : List<BackupElement> = readBackupList(currentModule, toafApi, backupType.value) ?: emptyList()
