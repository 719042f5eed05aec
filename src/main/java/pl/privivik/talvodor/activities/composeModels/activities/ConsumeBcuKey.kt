/*
 * Marks the selected BCU key as consumed. On the IO dispatcher it reports the key and VIN to the
 * server and decrements the user's key count. It then saves the new count to the server and the
 * local settings. Finally it writes the key back into the observable list and resets the selection
 * state.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.network.UserInfo

suspend fun consumeBcuKey(
    toafApi: ToafApi,
    userInfo: UserInfo,
    database: Database,
    currentBcuKeys: SnapshotStateList<BCUKey>,
    moduleVinState: MutableState<String?>,
    keyCodeToProcessState: MutableState<String?>,
    keyIdToProcessState: MutableIntState
){
    val moduleVin by moduleVinState
    var keyCodeToProcess by keyCodeToProcessState
    var keyIdToProcess by keyIdToProcessState
    withContext(Dispatchers.IO) {
        toafApi.userConsumeBcuKey(moduleVin, keyCodeToProcess)
        userInfo.bcuKeys--
        toafApi.updateUserInfo(userInfo)
        database.updateIntSettingByName(DatabaseSettingFields.TOAF_BCU_KEYS, userInfo.bcuKeys)

        // The selected id serves as both list index and key id, so it must be in range; a null
        // code is stored as empty.
        currentBcuKeys[keyIdToProcess] = BCUKey(keyIdToProcess, keyCodeToProcess?:"")
        keyIdToProcess = -1
        keyCodeToProcess = ""
    }
}
