package pl.privivik.talvodor.activities.composeModels.activities

import co.touchlab.kermit.Logger
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.Tools

private val tag = "ActivityModuleCodingModel"

/**
 * Gathers the VIN, odometer and identification of the EWS, IPK and current modules,
 * builds a checksum and hex dump of the coding, and sends the backup through the API.
 * Returns false when building or sending the backup fails.
 */
public suspend fun doBackup(
    toafApi: ToafApi,
    currentModule: IModule?,
    ewsModule: IModule?,
    ipkModule: IModule?,
    currentCoding: List<ByteArray>?,
    description: String,
    isPublic: Boolean
): Boolean {
    val tag = "ActivityCodingModel.doBackup"

    // Absent modules and null VIN or odometer values are sent as empty strings, not as JSON null.
    var ewsVin = ""
    var ewsOdometer = ""
    var ipkVin = ""
    var ipkOdometer = ""
    var moduleVin = ""
    var moduleOdometer = ""

    var moduleInfo: ModuleInfo? = null

    if (ewsModule != null) {
        ewsVin = ewsModule.VIN ?: ""
        ewsOdometer = ewsModule.odometer ?: ""
    }

    if (ipkModule != null) {
        ipkVin = ipkModule.VIN ?: ""
        ipkOdometer = ipkModule.odometer ?: ""
    }

    if (currentModule != null) {
        moduleInfo = currentModule.identification
        moduleVin = currentModule.VIN ?: ""
        moduleOdometer = currentModule.odometer ?: ""
    }

    val codingData = StringBuilder()
    // byte.toInt() sign-extends, so cs can go negative, but only its low byte is sent. For
    // example, bytes 0x12 and 0x34 give 0x26, sent as "26". An empty coding list gives "00".
    var cs = 0

    // XOR of all coding bytes, used as checksum
    currentCoding!!.forEach {
        it.forEach { byte ->
            cs = cs.xor(byte.toInt())
        }
    }

    currentCoding.forEach {
        val hex = Tools.byteArrayToHexString(it)
        // Every chunk is followed by ";", including the last one. Two chunks give
        // "<hex1>;<hex2>;".
        codingData.append(hex).append(";")
    }

    // Failures while building the JSON or calling addCoding are logged and return false. A null
    // currentCoding throws before this point, so it is not caught here.
    return try {
        val data = buildJsonObject {
            putJsonObject(key = "coding") {
                put("data", codingData.toString())
                put(
                    "checksum",
                    String.format("%02X", cs.and(0xFF))
                )
            }
            put("public", (if (isPublic) "Y" else "N"))
            put("description", description)
            putJsonObject(key = "ews") {
                put("vin", ewsVin)
                put("odometer", ewsOdometer)
            }
            putJsonObject(key = "ipk") {
                put("vin", ipkVin)
                put("odometer", ipkOdometer)
            }
            // This is JSON null when there is no current module or it has no identification.
            put("module", moduleInfo?.toJson(currentModule?.moduleName, moduleVin, moduleOdometer) ?: JsonNull)
            put("toaf_version", BuildKonfig.VERSION_CODE.toString())
        }

        toafApi.addCoding(data)
    } catch (e: Exception) {
        Logger.e("$tag : $e")
        false
    }
}
