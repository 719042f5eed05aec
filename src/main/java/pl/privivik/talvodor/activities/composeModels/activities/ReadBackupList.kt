/*
 * Asks the API for the list of stored backups that match a module, sending a JSON body with the
 * module's name, ci and VIN plus the app version code.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi

suspend fun readBackupList(
    module: IModule?,
    toafApi: ToafApi,
    backupType: BackupType
): List<BackupElement>? {
    val moduleVIN = module?.getVIN()

    val moduleInfo = module?.getIdentification()

    val jsonData = buildJsonObject {
        put("module", buildJsonObject {
            put("name", module?.moduleName)
            // A missing ci or VIN is sent as an empty string, while a null name is sent as JSON
            // null.
            put("ci", moduleInfo?.ci ?: "")
            put("vin", moduleVIN ?: "")
        }
        )
        put("toaf_version", BuildKonfig.VERSION_CODE.toString())
    }

    // Only BackupType.Public sets the flag to true; a null reply gives null, not an empty list.
    return toafApi.getCodingList(jsonData, backupType == BackupType.Public)?.toList()
}
