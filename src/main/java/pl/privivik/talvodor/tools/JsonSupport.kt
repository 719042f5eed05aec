/*
 * Loads the bundled JSON files describing coding options, live data values, control actions and
 * freeze frame fields, and converts them into the app's element objects. Each loader reads a file
 * whose path comes from a module name and decodes it with kotlinx.serialization. It then maps each
 * entry to a domain object, turning hex or decimal strings into numbers through decodeHexToInt and
 * decodeHexToLong and fetching a description from ResourceMapper under a key built from module and
 * entry names. Reading and decoding errors reach the caller, while most loaders log failures
 * inside their try blocks and return null. No state is kept between calls.
 */
package pl.privivik.talvodor.tools

import co.touchlab.kermit.Logger

import java.util.Locale

import kotlinx.serialization.json.Json

import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.coding.CodingElementContainerJson
import pl.privivik.talvodor.coding.CodingElementJson
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.control.ControlElementContainerJson
import pl.privivik.talvodor.control.ControlElementJson
import pl.privivik.talvodor.control.ControlSetValue
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.livedata.LiveDataElementContainerJson
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.livedata.LiveDataElementJson
import pl.privivik.talvodor.livedata.LiveDataFormat
import pl.privivik.talvodor.modules.DDEFreezeFrame
import pl.privivik.talvodor.modules.DDEFreezeFrameContainerJson
import pl.privivik.talvodor.modules.FreezeFrameElement
import pl.privivik.talvodor.modules.FreezeFrameElementContainerJson
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress

import talvodor.composeapp.generated.resources.Res

private const val tag = "JSONSupport"

object JsonSupport {

    /**
     * Builds the coding options of one module that are visible and apply to moduleCodingIndex.
     * There is no try block here, so a missing file, malformed JSON or any other thrown error
     * leaves this method; unparsable numbers do not throw but become 0 through decodeHexToInt.
     */
    suspend fun getCodingList(moduleAddress: ModuleAddress, moduleCodingIndex: Int): List<CodingElement> {
        // The file path is lowercased with the root locale, and resource keys below use
        // lowercase(), so neither depends on the device locale.
        val file = "files/Coding/${moduleAddress.moduleName.lowercase(Locale.ROOT)}_coding.json"
        val jsonBytes = Res.readBytes(file)
        val jsonString = jsonBytes.decodeToString()
        // Each decoded entry is copied field by field into a CodingElementJson before conversion;
        // the values are kept unchanged.
        val jsonObj = Json.decodeFromString<CodingElementContainerJson>(jsonString).elements.map {
            CodingElementJson().apply {
                name = it.name
                block = it.block
                byte = it.byte
                mask = it.mask
                codingIndex = it.codingIndex
                codingValues = it.codingValues
                codingCustomValues = it.codingCustomValues
                visible = it.visible
            }
        }
        // Each entry becomes a CodingElement whose hex or decimal strings become Ints. For
        // example, block "0x0A" gives 10 and "12" gives 12, while a missing or unparsable value
        // gives 0.
        val codingElementList = jsonObj.map {
            CodingElement().let { codingElement ->
                val resKey = "${moduleAddress.moduleName.lowercase()}_coding_${it.name}".lowercase()
                codingElement.name = it.name.lowercase()
                codingElement.description = ResourceMapper.stringResource(resKey)
                codingElement.block = decodeHexToInt(it.block)
                codingElement.byteInBlock = decodeHexToInt(it.byte)
                codingElement.mask = decodeHexToInt(it.mask)
                // Each listed index is decoded and appended; a missing list leaves codingIndex
                // untouched.
                it.codingIndex?.forEach { codingIndex ->
                    codingElement.codingIndex.add(decodeHexToInt(codingIndex))
                }
                // The option list is reset before filling, so entries without codingValues end
                // with an empty list. Each option pairs the decoded data value with the text found
                // under "coding_" plus the lowercased text, and a null text yields the key
                // "coding_null".
                codingElement.codingValues = mutableListOf()
                it.codingValues?.forEach { codingValues ->
                    codingElement.codingValues.add(
                        Pair(
                            decodeHexToInt(codingValues.data),
                            ResourceMapper.stringResource("coding_${codingValues.text?.lowercase()}")
                        )
                    )
                }
                // A custom range is set only when the entry has one; a missing min or max becomes
                // 0.
                it.codingCustomValues?.let { customs ->
                    codingElement.codingCustomValues = Pair(
                        customs.min?.toInt() ?: 0,
                        customs.max?.toInt() ?: 0
                    )
                }
                // Only exact "true" or "false" are read; any other text, such as "yes" or "",
                // leaves the entry visible.
                codingElement.visible = it.visible.toBooleanStrictOrNull() ?: true
                codingElement
            }
        }
        // Hidden entries are dropped, as are entries whose decoded index list lacks
        // moduleCodingIndex; e.g. indexes [1, 2] keep the entry for index 2 but not for index 3.
        return codingElementList.filter { it.visible && it.codingIndex.contains(moduleCodingIndex) }
    }

    /**
     * Loads the live data definitions of one module. Reading and JSON decoding happen before the
     * try block, so their failures propagate. A failure while converting entries, such as an
     * unknown car type or format name, is logged and yields null instead of a partial list.
     */
    suspend fun getLiveDataElements(
        moduleName: String
    ): List<LiveDataElement>? {
        val file = "files/LiveData/${moduleName.lowercase(Locale.ROOT)}_live_data.json"
        val jsonBytes = Res.readBytes(file)
        val jsonString = jsonBytes.decodeToString()

        val liveDataElementJsonList = Json.decodeFromString<LiveDataElementContainerJson>(jsonString).livedata.map {
            LiveDataElementJson().apply {
                name = it.name
                block = it.block
                byte = it.byte
                mask = it.mask
                factorA = it.factorA
                factorB = it.factorB
                unit = it.unit
                values = it.values
                visible = it.visible
                u2 = it.u2
                invertA = it.invertA
                carType = it.carType
                format = it.format
            }
        }

        try {
            val liveDataElementList = liveDataElementJsonList.map { elementJson ->
                val resKey =
                    "${moduleName.lowercase()}_live_data_${elementJson.name.lowercase()}"
                LiveDataElement()
                    .also {
                        it.name = elementJson.name
                        it.descriptionResKey = ResourceMapper.stringResource(resKey)
                        it.block = decodeHexToInt(elementJson.block)
                        it.byteInBlock = decodeHexToInt(elementJson.byte)
                        // A null or empty mask becomes 0; otherwise it is decoded as a Long, e.g.
                        // "0xFF00" gives 65280.
                        it.mask = if (elementJson.mask.isNullOrEmpty()) 0.toLong() else decodeHexToLong(elementJson.mask)
                        // A missing factorA defaults to 1 and a missing factorB defaults to 0.
                        it.factorA = elementJson.factorA?.toFloat() ?: 1f
                        it.factorB = elementJson.factorB?.toFloat() ?: 0f
                        it.unit = elementJson.unit ?: ""
                        // The value list is created only when the entry has values; otherwise
                        // values stays as LiveDataElement sets it. Each value's key lowercases its
                        // text and appends it to the module's live data value prefix.
                        elementJson.values?.let { values ->
                            it.values = mutableListOf()
                            values.forEach { single ->
                                val vKey = "${moduleName.lowercase()}_live_data_value_${single.text.lowercase()}"
                                it.values?.add(
                                    Pair(
                                        decodeHexToInt(single.data),
                                        ResourceMapper.stringResource(vKey)
                                    )
                                )
                            }
                        }
                        // Visibility goes through setVisible, and only exact "true" or "false"
                        // count, so anything else or a missing flag means visible; u2 and invertA
                        // default to false in the same way.
                        it.setVisible(elementJson.visible?.toBooleanStrictOrNull() ?: true)
                        it.u2 = elementJson.u2?.toBooleanStrictOrNull() ?: false
                        it.invertA = elementJson.invertA?.toBooleanStrictOrNull() ?: false
                        // Car type names must match a CarType constant exactly, because valueOf
                        // throws on any other name; that ends in the catch below and a null result
                        // for the whole module.
                        elementJson.carType?.let { carType ->
                            it.supportedCarType = mutableListOf()
                            carType.forEach { car ->
                                it.supportedCarType?.add(
                                    CarType.valueOf(car)
                                )
                            }
                        }
                        // A missing or empty format means Standard; any other text must name a
                        // LiveDataFormat constant exactly, or the whole call returns null.
                        it.liveDataFormat = elementJson.format?.let { format ->
                            if (format.isEmpty()) LiveDataFormat.Standard
                            else LiveDataFormat.valueOf(format)
                        } ?: LiveDataFormat.Standard
                    }
            }
            return liveDataElementList
        } catch (ex: Exception) {
            Logger.e { "$tag : getLiveDataElements(), $ex"  }
        }
        return null
    }

    /**
     * Loads the visible control actions of one module. As in getLiveDataElements, reading and
     * decoding failures propagate, while conversion failures are logged and give null.
     */
    suspend fun getControlElements(
        moduleName: String
    ): List<ControlElement>? {
        val file = "files/Control/${moduleName.lowercase(Locale.ROOT)}_control.json"
        val jsonBytes = Res.readBytes(file)
        val jsonString = jsonBytes.decodeToString()

        val controlElementJsonList = Json.decodeFromString<ControlElementContainerJson>(jsonString).elements.map {
            ControlElementJson().apply {
                name = it.name
                byte = it.byte
                block = it.block
                value = it.value
                visible = it.visible
                controlSetValue = it.controlSetValue
            }
        }

        try {
            val controlElementList = controlElementJsonList.map { elementJson ->
                ControlElement().also { controlElement ->
                    controlElement.name = elementJson.name.toString()
                    val resKey =
                        "${moduleName.lowercase()}_control_${elementJson.name}"
                    controlElement.description = ResourceMapper.stringResource(resKey)
                    controlElement.block = decodeHexToInt(elementJson.block)
                    controlElement.byteInBlock = decodeHexToInt(elementJson.byte)
                    controlElement.value = decodeHexToInt(elementJson.value)
                    // Anything but exact "true" or "false", including a missing flag, leaves the
                    // control visible.
                    controlElement.visibility = elementJson.visible?.toBooleanStrictOrNull()
                        ?: true
                    // A set-value range is built only when the entry has one. A missing min or max
                    // becomes 0, a missing unit becomes an empty string, and the last argument is
                    // always 0.
                    elementJson.controlSetValue?.let { cv ->
                        controlElement.controlSetValue = ControlSetValue(
                            cv.min?.toInt() ?: 0,
                            cv.max?.toInt() ?: 0,
                            cv.unit ?: "",
                            0
                        )
                    }
                }
            }
            // Controls whose visibility ended false are dropped from the returned list.
            return controlElementList.filter { it.visibility }
        } catch (ex: Exception) {
            Logger.e { "$tag : getControlElements, $ex"  }
        }
        return null
    }

    /**
     * Joins two bundled files. The first defines every freeze frame field by name, and the second
     * lists, for each error code, which of those fields apply and which detail texts its data
     * values map to. Failures while reading or decoding either file, or while building the field
     * list, propagate; a failure while building the per-code list is logged and gives null.
     */
    suspend fun getFreezeFrameList(): List<DDEFreezeFrame>? {
        // Freeze frame element definitions
        val file =
            "files/dde_errors_ff.json"
        val jsonBytes = Res.readBytes(file)
        val jsonString = jsonBytes.decodeToString()
        val freezeFrameElementJsonList = Json.decodeFromString<FreezeFrameElementContainerJson>(jsonString).list
        val freezeFrameElementList = freezeFrameElementJsonList.map {
            FreezeFrameElement().also { element ->
                val resKey =
                    "dde_error_ff_${it.name.lowercase()}"
                element.name = it.name
                element.description = ResourceMapper.stringResource(resKey)
                element.mask = decodeHexToLong(it.mask)
                element.byteInBlock = decodeHexToInt(it.byteInBlock)
                // Here factorA and factorB are parsed from text, and text that is not a number
                // falls back to 1 and 0 instead of failing.
                element.factorA = it.factorA.toFloatOrNull() ?: 1f
                element.factorB = it.factorB.toFloatOrNull() ?: 0f
                element.u2 = it.u2?.toBooleanStrictOrNull() ?: false
            }
        }
        // Freeze frame items and details for each error code
        val errorFile =
            "files/dde_errors_ff_for_error.json"
        val errorJsonBytes = Res.readBytes(errorFile)
        val errorJsonString = errorJsonBytes.decodeToString()
        val dPFErrorFF = Json.decodeFromString<DDEFreezeFrameContainerJson>(errorJsonString)

        try {
            return dPFErrorFF.list.map {
                DDEFreezeFrame().also { error ->
                    error.code = it.code
                    error.ffItems = mutableListOf()
                    // Each item name is resolved against the field list. A name with no matching
                    // field is skipped, and when several fields share a name the first is used, so
                    // ffItems keeps the file's order minus unknown names.
                    it.ffItems.forEach { itemStr ->
                        freezeFrameElementList.firstOrNull { itemArr -> itemArr.name == itemStr }
                            ?.let { element ->
                                error.ffItems = error.ffItems + element
                            }
                    }
                    error.ffDetails = mutableListOf()
                    // Each detail pairs its decoded data value with its looked-up text; the key
                    // uses details.text as written, without lowercasing.
                    it.ffDetails.forEach { details ->
                        // A detail whose text has no string resource is left out.
                        error.ffDetails = error.ffDetails + listOf(
                            Pair(
                                decodeHexToInt(details.data),
                                ResourceMapper.stringResource("dde_error_ff_detail_${details.text}") ?: return@forEach
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.e { "$tag : getFreezeFrameList, $ex"  }
        }
        return null
    }

    /**
     * Returns the first freeze frame whose code equals code. Optional.get throws
     * NoSuchElementException when nothing matches, so callers must pass a code present in list.
     */
    @JvmStatic
    fun getFreezeFrameForErrorCode(list: List<DDEFreezeFrame>, code: String): DDEFreezeFrame {
        return list.stream().filter { x -> x.code == code }.findFirst().get()
    }

    /**
     * Builds the EMS freeze frame fields from one file in two passes. The first decodes the JSON
     * strings the same way getFreezeFrameList does. The second copies those fields, unit included,
     * into new elements and looks up each description again. Errors in the first pass propagate,
     * while errors in the second are logged and give null.
     */
    suspend fun getEMSErrorFreezeFrame(): List<FreezeFrameElement>? {
        val file =
            "files/ems_error_ff.json"
        val jsonBytes = Res.readBytes(file)
        val jsonString = jsonBytes.decodeToString()
        val emsFieldsOB = Json.decodeFromString<FreezeFrameElementContainerJson>(jsonString).list

        val emsFields = emsFieldsOB.map {
            FreezeFrameElement().also { element ->
                val resKey =
                    "ems_error_ff_${it.name.lowercase()}"
                element.name = it.name
                element.description = ResourceMapper.stringResource(resKey)
                element.mask = decodeHexToLong(it.mask)
                element.byteInBlock = decodeHexToInt(it.byteInBlock)
                element.factorA = it.factorA.toFloatOrNull() ?: 1f
                element.factorB = it.factorB.toFloatOrNull() ?: 0f
                element.u2 = it.u2?.toBooleanStrictOrNull() ?: false
            }
        }
        try {
            return emsFields.map {
                FreezeFrameElement().also { element ->
                    val resKey = "ems_error_ff_${it.name.lowercase()}"
                    element.name = it.name
                    element.description = ResourceMapper.stringResource(resKey)
                    element.byteInBlock = it.byteInBlock
                    element.mask = it.mask
                    element.factorA = it.factorA
                    element.factorB = it.factorB
                    element.unit = it.unit
                    element.u2 = it.u2
                }
            }
        } catch (ex: Exception) {
            Logger.e { "$tag : getFreezeFrameList, $ex" }
        }
        return null
    }

    /**
     * A string starting with lowercase "0x" is read as hex and any other string as decimal, e.g.
     * "0x1F" and "31" both give 31. Null, "0X1F", unparsable text or a value outside the Int range
     * all give 0, and parse failures are logged.
     */
    private fun decodeHexToInt(value: String?): Int {
        var result = 0
        if (value != null) {
            try {
                result = if (value.startsWith("0x")) {
                    value.substring(2).toInt(16)
                } else {
                    value.toInt()
                }
            } catch (e: Exception) {
                Logger.e { "decodeHexToInt: $e" }
            }
        }
        return result
    }

    /**
     * Follows the same rules as decodeHexToInt but returns a Long, so hex masks up to
     * 0x7FFFFFFFFFFFFFFF parse; null or unparsable text gives 0.
     */
    private fun decodeHexToLong(value: String?): Long {
        var result: Long = 0
        if (value != null) {
            try {
                result = if (value.startsWith("0x")) {
                    value.substring(2).toLong(16)
                } else {
                    value.toLong()
                }
            } catch (e: Exception) {
                Logger.e { "decodeHexToLong: $e" }
            }
        }
        return result
    }
}
