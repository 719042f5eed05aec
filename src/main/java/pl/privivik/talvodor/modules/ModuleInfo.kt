/*
 * Holds a module's identification fields and extra labelled values, and renders them two ways.
 * Callers fill the mutable fields after construction, and both outputs read them when called.
 * getFormattedInfo builds localized "label: value" lines and must run inside composition. toJson
 * builds an object with fixed keys plus the name, VIN and odometer supplied by the caller.
 */
package pl.privivik.talvodor.modules

import androidx.compose.runtime.Composable
import co.touchlab.kermit.Logger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_bi
import talvodor.composeapp.generated.resources.alert_module_info_ci
import talvodor.composeapp.generated.resources.alert_module_info_date
import talvodor.composeapp.generated.resources.alert_module_info_di
import talvodor.composeapp.generated.resources.alert_module_info_hw
import talvodor.composeapp.generated.resources.alert_module_info_id1
import talvodor.composeapp.generated.resources.alert_module_info_id2
import talvodor.composeapp.generated.resources.alert_module_info_serial_number
import talvodor.composeapp.generated.resources.alert_module_info_sw
import talvodor.composeapp.generated.resources.module_part_producer

class ModuleInfo {
    var id1 = ""

    var id2 = ""

    var hw = ""

    var ci = ""

    var di = ""

    var bi = ""

    var sw = ""

    var date = ""

    var serial: String = ""

    /**
     * Nullable, unlike the other fields: the formatted text skips it when null or empty, and
     * toJson then writes a JSON null.
     */
    var producer: String? = ""

    /**
     * Each pair is a label resource and a raw value, shown after the fixed fields in insertion
     * order.
     */
    var additionalInfo: MutableList<Pair<StringResource, Any?>> = mutableListOf()

    /**
     * Composable because stringResource resolves labels through the current composition.
     */
    @Composable
    fun getFormattedInfo(): String {
        val result = StringBuilder()

        // This list fixes the output order, in which sw comes before ci.
        val infoList = listOfNotNull(
            Pair(id1, Res.string.alert_module_info_id1),
            Pair(id2, Res.string.alert_module_info_id2),
            Pair(hw, Res.string.alert_module_info_hw),
            Pair(sw, Res.string.alert_module_info_sw),
            Pair(ci, Res.string.alert_module_info_ci),
            Pair(bi, Res.string.alert_module_info_bi),
            Pair(di, Res.string.alert_module_info_di),
            Pair(date, Res.string.alert_module_info_date),
            Pair(serial, Res.string.alert_module_info_serial_number),
            Pair(producer, Res.string.module_part_producer),
        )

        // Empty or null values produce no line, but additionalInfo entries below are never
        // filtered, so a null value still prints "Label: ".
        infoList.filter { !it.first.isNullOrEmpty() }.forEach {
            result
                .append(stringResource(it.second))
                .append(": ")
                .append(it.first)
                .appendLine()
        }

        additionalInfo.forEach {
            // Only String, Int and Float are formatted. A Float 3.14159 becomes "3.14", using the
            // default locale's separator. Any other type, such as Double, is logged and printed as
            // an empty value.
            val value = when (val second = it.second) {
                null -> ""

                is String -> second

                is Int -> second.toString()

                is Float -> "%.2f".format(second)

                else -> {
                    Logger.e { "ModuleInfo : no format for data type ${second::class.simpleName}" }
                    ""
                }
            }
            result
                .append(stringResource(it.first))
                .append(": ")
                .append(value)
                .appendLine()
        }

        return result.toString()
    }

    /**
     * A null vin or odometer becomes an empty string.
     */
    fun toJson(moduleName: String, vin: String?, odometer: String?): JsonObject {
        return buildJsonObject {
            put("name", moduleName)
            put("id1", id1)
            put("id2", id2)
            put("hw", hw)
            put("sw", sw)
            put("ci", ci)
            put("di", di)
            put("bi", bi)
            put("data", date)
            put("serial", serial)
            put("producer", producer)
            put("vin", vin ?: "")
            put("odometer", odometer ?: "")
        }
    }
}
