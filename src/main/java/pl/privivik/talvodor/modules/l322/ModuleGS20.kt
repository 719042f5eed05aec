/*
 * Reads identification, live data and fault memory from the L322 gearbox unit at MODULE_GS20 over
 * DS2. Each public method sends one fixed request through interfaceWrite and decodes the reply by
 * fixed byte offsets. getIdentification turns the 0x00 reply into ModuleInfo text. readLiveData
 * hands the raw 0x0B 0x03 payload to the caller. getAllErrors unpacks the 0x04 0x01 reply into
 * ModuleError entries using three tables: errorDetails for status bits, errorMatrix for which
 * freeze-frame values a fault code carries, and errorFreezeFrame for how each value is masked or
 * scaled.
 */
package pl.privivik.talvodor.modules.l322

import java.util.Locale

import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.StringResource

import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.containers.GS20FreezeFrameData
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.coding_active
import talvodor.composeapp.generated.resources.coding_not_active
import talvodor.composeapp.generated.resources.dde_error_freeze_frame_number
import talvodor.composeapp.generated.resources.gs20_live_data_value_1_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_5_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_5_to_4
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_to_3
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_to_2
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_to_1
import talvodor.composeapp.generated.resources.gs20_live_data_value_1_to_2
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_to_3
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_to_4
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_to_5
import talvodor.composeapp.generated.resources.gs20_live_data_value_pn_to_d
import talvodor.composeapp.generated.resources.gs20_live_data_value_r_to_d
import talvodor.composeapp.generated.resources.gs20_live_data_value_pn_to_r
import talvodor.composeapp.generated.resources.gs20_live_data_value_d_to_r
import talvodor.composeapp.generated.resources.gs20_live_data_value_rom
import talvodor.composeapp.generated.resources.gs20_live_data_value_program
import talvodor.composeapp.generated.resources.gs20_live_data_value_data
import talvodor.composeapp.generated.resources.module_gearbox
import talvodor.composeapp.generated.resources.module_description_gs20
import talvodor.composeapp.generated.resources.module_info_change_type
import talvodor.composeapp.generated.resources.module_info_product_number

/**
 * Registered only for CarType.L322; live data needs no setup request, so startLiveDataRead sends
 * nothing.
 */
class ModuleGS20(protocolDS2: ProtocolDS2) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_GS20, listOf(CarType.L322)), IModuleLiveData {
    private var tag: String = "ModuleGS20"

    /**
     * getAllErrors reduces any nonzero masked flag to 1 before looking it up, so keys 0 and 1
     * serve every bit position. That reduction is tied to this exact map instance, because the
     * check is by identity, not by content.
     */
    private val booleanMap = mapOf(0 to Res.string.coding_not_active, 1 to Res.string.coding_active)
    /**
     * Keys sit in bits 5 to 7 because they are compared with the unshifted value under mask 0xE0;
     * for example, raw 0x47 masks to 0x40, which gives the second-gear text.
     */
    private val gearMap = mapOf(0x20 to Res.string.gs20_live_data_value_1_gear, 0x40 to Res.string.gs20_live_data_value_2_gear, 0x60 to Res.string.gs20_live_data_value_3_gear, 0x80 to Res.string.gs20_live_data_value_4_gear, 0xA0 to Res.string.gs20_live_data_value_5_gear)
    /**
     * Read under mask 0x7F (entry 33). For example, raw 0xA1 masks to 0x21, which gives the 2-to-3
     * text. Codes not listed here add no line.
     */
    private val lastChangeMap = mapOf(0x14 to Res.string.gs20_live_data_value_5_to_4, 0x15 to Res.string.gs20_live_data_value_4_to_3, 0x16 to Res.string.gs20_live_data_value_3_to_2, 0x17 to Res.string.gs20_live_data_value_2_to_1, 0x20 to Res.string.gs20_live_data_value_1_to_2,
        0x21 to Res.string.gs20_live_data_value_2_to_3, 0x22 to Res.string.gs20_live_data_value_3_to_4, 0x23 to Res.string.gs20_live_data_value_4_to_5, 0x48 to Res.string.gs20_live_data_value_pn_to_d, 0x49 to Res.string.gs20_live_data_value_r_to_d, 0x4A to Res.string.gs20_live_data_value_pn_to_r, 0x4B to Res.string.gs20_live_data_value_d_to_r)
    /**
     * Read under mask 0x07 (entry 34); masked values 3 to 7 have no key and add nothing.
     */
    private val checksumErrorMap = mapOf(0x00 to Res.string.gs20_live_data_value_rom, 0x01 to Res.string.gs20_live_data_value_program, 0x02 to Res.string.gs20_live_data_value_data)

    /**
     * Keyed by decimal type id, while errorMatrix writes the same ids in hex, so 0x1D there means
     * entry 29 here and 0x21 means entry 33. An entry with a nonzero mask is shown as text from
     * its map. An entry with a zero mask is shown as a scaled number with its unit.
     */
    private val errorFreezeFrame = mapOf(
        1 to GS20FreezeFrameData("", 0x00, 1f, 0f, 0f, null),
        2 to GS20FreezeFrameData("%", 0x00, 100f, 255f, 0f, null),
        3 to GS20FreezeFrameData("%", 0x00, 100f, 255f, 0f, null),
        4 to GS20FreezeFrameData("rpm", 0x00, 16f, 1f, 0f, null),
        5 to GS20FreezeFrameData("rpm", 0x00, 32f, 1f, 0f, null),
        6 to GS20FreezeFrameData("rpm", 0x00, 32f, 1f, 0f, null),
        7 to GS20FreezeFrameData("ºC", 0x00, 1f, 1f, -40f, null),
        8 to GS20FreezeFrameData("ºC", 0x00, 1f, 1f, -40f, null),
        9 to GS20FreezeFrameData("V", 0x00, 1f, 10f, 0f, null),
        10 to GS20FreezeFrameData("km", 0x00, 10f, 1f, 0f, null),
        11 to GS20FreezeFrameData("", 0x80.toByte(), 1f, 1f, 0f, booleanMap),
        12 to GS20FreezeFrameData("", 0x40, 1f, 1f, 0f, booleanMap),
        13 to GS20FreezeFrameData("", 0x20, 1f, 1f, 0f, booleanMap),
        14 to GS20FreezeFrameData("", 0x02, 1f, 1f, 0f, booleanMap),
        15 to GS20FreezeFrameData("", 0x01, 1f, 1f, 0f, booleanMap),
        16 to GS20FreezeFrameData("", 0x80.toByte(), 1f, 1f, 0f, booleanMap),
        17 to GS20FreezeFrameData("", 0x40, 1f, 1f, 0f, booleanMap),
        18 to GS20FreezeFrameData("", 0x20, 1f, 1f, 0f, booleanMap),
        19 to GS20FreezeFrameData("", 0x10, 1f, 1f, 0f, booleanMap),
        20 to GS20FreezeFrameData("", 0x08, 1f, 1f, 0f, booleanMap),
        21 to GS20FreezeFrameData("", 0x04, 1f, 1f, 0f, booleanMap),
        22 to GS20FreezeFrameData("", 0x02, 1f, 1f, 0f, booleanMap),
        23 to GS20FreezeFrameData("", 0x01, 1f, 1f, 0f, booleanMap),
        24 to GS20FreezeFrameData("", 0xE0.toByte(), 1f, 1f, 0f, gearMap),
        25 to GS20FreezeFrameData("", 0x10, 1f, 1f, 0f, booleanMap),
        26 to GS20FreezeFrameData("", 0x08, 1f, 1f, 0f, booleanMap),
        27 to GS20FreezeFrameData("", 0x02, 1f, 1f, 0f, booleanMap),
        28 to GS20FreezeFrameData("", 0x01, 1f, 1f, 0f, booleanMap),
        29 to GS20FreezeFrameData("", 0x80.toByte(), 1f, 1f, 0f, booleanMap),
        30 to GS20FreezeFrameData("", 0x40, 1f, 1f, 0f, booleanMap),
        33 to GS20FreezeFrameData("", 0x7F, 1f, 1f, 0f, lastChangeMap),
        34 to GS20FreezeFrameData("", 0x07, 1f, 1f, 0f, checksumErrorMap),
        35 to GS20FreezeFrameData("", 0x04, 1f, 1f, 0f, booleanMap),
        36 to GS20FreezeFrameData("rpm", 0x00, 32f, 1f, 0f, null),
        37 to GS20FreezeFrameData("", 0x00, 1f, 1f, 0f, null)
    )

    /**
     * Key is the fault code byte. Each entry holds four slots, one per data byte of a freeze
     * frame. A slot lists every type id decoded from that same byte, so [0x1D, 0x21] reads flag 29
     * and last change 33 out of one byte. Every entry ends with slot 0x0A, a 16-bit value that
     * also uses the frame's fifth byte. Codes missing here still get status and counters, but no
     * freeze frames.
     */
    private val errorMatrix = mapOf(
        0x01 to arrayOf(
            byteArrayOf(0x1D, 0x21),
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17),
            byteArrayOf(0x09),
            byteArrayOf(0x0A)
        ),
        0x04 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x10 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x11 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x12 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x13 to arrayOf(
            byteArrayOf(0x0B, 0x0C, 0x0D, 0x23, 0x0E, 0x0F), byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x20 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x24), byteArrayOf(0x0A)
        ),
        0x21 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x05), byteArrayOf(0x0A)
        ),
        0x22 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x07), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x30 to arrayOf(
            byteArrayOf(0x25), byteArrayOf(0x08), byteArrayOf(0x0B, 0x0C, 0x0D, 0x23, 0x0E, 0x0F), byteArrayOf(0x0A)
        ),
        0x32 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x34 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x35 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x36 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x37 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x3B to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x02), byteArrayOf(0x0A)
        ),
        0x3C to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x3D to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x07), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x3F to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x50 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x22), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x51 to arrayOf(
            byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x52 to arrayOf(
            byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x53 to arrayOf(
            byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x54 to arrayOf(
            byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x60 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x07), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x70 to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x06), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x71 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x02), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x72 to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x25), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x78 to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x06), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x80 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x81 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x82 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x83 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x90 to arrayOf(
            byteArrayOf(0x01), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x91 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x05), byteArrayOf(0x03), byteArrayOf(0x0A)
        ),
        0x92 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x06), byteArrayOf(0x02), byteArrayOf(0x0A)
        ),
        0x93 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x06), byteArrayOf(0x05), byteArrayOf(0x0A)
        ),
        0x94 to arrayOf(
            byteArrayOf(0x06), byteArrayOf(0x08), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x95 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x96 to arrayOf(
            byteArrayOf(0x1D, 0x21), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        ),
        0x97 to arrayOf(
            byteArrayOf(0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17), byteArrayOf(0x05), byteArrayOf(0x09), byteArrayOf(0x0A)
        )
    )

    /**
     * Each entry is tested as a whole pattern against the status byte, so multi-bit entries such
     * as 0x03 or 0xFE match only when all of their bits are set. Status 0x07 yields 0x01, 0x02,
     * 0x03, 0x04, 0x05 and 0x06. Java's formatter prints a negative Byte as unsigned, so 0xFE
     * builds the key suffix "FE".
     */
    private val errorDetails = byteArrayOf(0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x0A, 0x0B, 0x0C, 0x0D, 0x10, 0x20, 0x40, 0x80.toByte(), 0xFE.toByte())

    override val koinName get() = KoinNames.ModuleL322Gs20

    override val imageResource get() = Res.drawable.module_gearbox

    override val moduleDescription get() = Res.string.module_description_gs20

    /**
     * Returns a single entry under key 0 holding the reply from index 3 onward, the same offset
     * where the other readers start their payload; decoding is left to the caller. Returns null
     * when the reply is invalid.
     */
    override suspend fun readLiveData(): MutableMap<Int, ByteArray>? {
        val result = mutableMapOf<Int, ByteArray>()
        val request = byteArrayOf(0x0B, 0x03)
        val message = interfaceWrite(request)

        if (message.isValid) {
            result[0] = message.answer.copyOfRange(3, message.answer.size)

            return result
        }

        return null
    }

    /**
     * Always reports success without touching the unit; readLiveData fetches the whole block
     * whatever elements were requested.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    /**
     * Fills ModuleInfo from fixed ASCII ranges of the 0x00 reply. The reply must be at least 46
     * bytes long, or copyOfRange throws. Bytes 9 and 32 are skipped.
     */
    override suspend fun getIdentification(): ModuleInfo? {
        val mi = ModuleInfo()
        val request = byteArrayOf(0x00)
        val message = interfaceWrite(request)

        if (message.isValid) {
            val answer = message.answer

            // Three characters from bytes 3 to 5, followed by bytes 6 to 8 as six hex digits; for
            // example, 0x01 0x2A 0xFF becomes "012AFF".
            mi.id1 = String(answer.copyOfRange(3, 6)) + String.format("%02X%02X%02X", answer[6], answer[7], answer[8])
            mi.hw = String(answer.copyOfRange(10, 12))
            mi.ci = String(answer.copyOfRange(12, 14))
            mi.di = String(answer.copyOfRange(14, 16))
            mi.bi = String(answer.copyOfRange(16, 18))
            // Two 2-character groups joined with a slash.
            mi.date = String(answer.copyOfRange(18, 20)) + "/" + String(answer.copyOfRange(20, 22))
            mi.serial = String(answer.copyOfRange(22, 32))
            mi.sw = String(answer.copyOfRange(33, 35))

            // Change type and product number go into additionalInfo as label-and-text pairs; the
            // list is replaced on every successful call.
            val ai = Pair(Res.string.module_info_change_type, String(answer.copyOfRange(35, 37)))
            val prod = Pair(Res.string.module_info_product_number, String(answer.copyOfRange(37, 46)))

            mi.additionalInfo = mutableListOf()
            mi.additionalInfo.add(ai)
            mi.additionalInfo.add(prod)
        }

        // Also reached when the reply was invalid. It resets the unit, waits one second, asks
        // again once and returns the generic ModulesFunction parse instead of this offset layout.
        // There is no further retry.
        if (mi.ci == "") {
            reset()
            delay(1000)
            return ModulesFunction.getModuleInfo(interfaceWrite(byteArrayOf(0x00)))
        }

        return mi
    }

    /**
     * Returns null for an invalid reply and an empty list when the count byte is 0. Each record is
     * 19 bytes from offset 4: code, status bits, count, logistic counter, then three freeze frames
     * of 5 bytes each.
     */
    override suspend fun getAllErrors(): MutableList<ModuleError>? {
        // 19 = 4 header bytes + 3 frames × 5 bytes.
        val errorRecordSize = 19
        var result: MutableList<ModuleError>? = null
        val request = byteArrayOf(0x04, 0x01)
        val message = interfaceWrite(request)

        if (message.isValid) {
            result = mutableListOf()

            // Count byte read unsigned; the reply must hold 4 + count × 19 bytes, or indexing
            // throws.
            for (i in 0 until message.answer[3].toUByte().toInt()) {
                // For example, code byte 0x3C gives "3C"; the same byte, unsigned, is the
                // errorMatrix key below.
                val errorCode = String.format("%02X", message.answer[4 + i * errorRecordSize].toUByte().toInt())
                val errorDescription = mutableListOf<Pair<StringResource, Any?>>()

                for (k in errorDetails.indices) {
                    // `and` binds tighter than `==`, so this checks that all bits of the pattern
                    // are set in the status byte.
                    if (message.answer[5 + i * errorRecordSize].toUByte().toInt() and errorDetails[k].toUByte().toInt() == errorDetails[k].toUByte().toInt()){
                        // A pattern with no matching string resource adds nothing.
                        ResourceMapper.stringResource(String.format("gs20_error_detail_%02X", errorDetails[k]))?.let {
                            errorDescription.add(Pair(it, null))
                        }
                    }
                }

                // Record bytes 2 and 3; ResourceHelper turns them into label-and-value pairs.
                errorDescription.add(ResourceHelper.getErrorDescriptionCount(message.answer[6 + i * errorRecordSize].toUByte().toInt()))
                errorDescription.add(ResourceHelper.getErrorDescriptionLogisticCounter(message.answer[7 + i * errorRecordSize].toUByte().toInt()))

                errorMatrix[message.answer[4 + i * errorRecordSize].toUByte().toInt()]?.let {
                    // Each of the three frames starts with a header line numbered 1 to 3.
                    for (freezeFrameNumber in 0 until 3) {
                        errorDescription.add(Pair(Res.string.dde_error_freeze_frame_number, (freezeFrameNumber + 1).toString()))

                        for (k in it.indices) {
                            // Frame f of record i starts at 8 + i × 19 + f × 5. For i = 1, f = 2,
                            // k = 3 this is 40. The 16-bit read then also takes byte 41, which is
                            // 4 + 19 + 18, the record's last byte.
                            val currentByte = ((k + 8) + i * errorRecordSize) + freezeFrameNumber * 5
                            // Reset from the slot's own byte for every slot, so a 16-bit value
                            // from slot 3 never leaks into other slots.
                            var temp = message.answer[currentByte].toUByte().toInt()

                            for (l in it[k].indices) {
                                // Converted unsigned so hex ids match the decimal keys; an id with
                                // no entry leaves data null and is skipped.
                                val data = errorFreezeFrame[it[k][l].toUByte().toInt()]

                                // Type 0x0A is a 16-bit value spanning two bytes
                                if (it[k][l].toUByte().toInt() == 0x0a) {
                                    // High byte first; for example, 0x01 0x23 gives 291.
                                    temp = (message.answer[currentByte].toUByte().toInt() shl 8) + message.answer[currentByte + 1].toUByte().toInt()
                                }

                                if (data != null) {
                                    if (data.mask.toUByte().toInt() != 0) {
                                        // mask.toInt() sign-extends negative bytes (0x80 becomes
                                        // 0xFFFFFF80). For a one-byte temp this gives the same
                                        // result as masking with 0x80 alone.
                                        val d = (temp and data.mask.toInt()).let { v -> if (data.values === booleanMap && v != 0) 1 else v }

                                        // The masked value is not shifted down, so map keys must
                                        // sit at the same bit position as the mask, as gearMap
                                        // does with 0x20..0xA0. Boolean flags are reduced to 0 or
                                        // 1 first. A value with no key adds nothing.
                                        if (data.values != null && data.values.containsKey(d)) {
                                            // The label resource is chosen by the type id in hex;
                                            // the shown value is the map's StringResource.
                                            ResourceMapper.stringResource(String.format("gs20_error_detail_freeze_frame_%02X", it[k][l].toUByte().toInt()))?.let {
                                                errorDescription.add(Pair(it, data.values[d]))
                                            }
                                        }
                                    } else {
                                        // Int times Float gives Float, then widened. For example,
                                        // entry 7 with raw 120 gives 120 × 1 / 1 − 40 = 80.
                                        var t: Double = ((temp * data.multiplier) / data.divider + data.adder).toDouble()

                                        ResourceMapper.stringResource(String.format("gs20_error_detail_freeze_frame_%02X", it[k][l].toUByte().toInt()))?.let {
                                            // Formatted with the default locale, so the decimal
                                            // separator follows the device; the unit follows after
                                            // a space.
                                            errorDescription.add(Pair(it, String.format(Locale.getDefault(), "%.2f %s", t, data.unit)))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // One ModuleError per record, whether or not its code had freeze-frame data.
                result.add(ModuleError(ModuleAddress.MODULE_GS20, errorCode, errorDescription))
            }
        }

        // Null only when the reply was invalid.
        return result
    }
}
