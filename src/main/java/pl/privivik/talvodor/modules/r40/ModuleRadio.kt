/*
 * Drives the radio module over DS2 for the R40 car type, turning raw replies into identification
 * details, fault entries and control results. getIdentification builds on the base identification,
 * adding a model name looked up from the hex di code and a serial read with a separate request.
 * getAllErrors decodes a counted list of two-byte fault entries. control first runs the base
 * identification, then sends a command only for block 0x0C.
 */
package pl.privivik.talvodor.modules.r40

import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.protocols.ProtocolDS2

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_radio
import talvodor.composeapp.generated.resources.module_radio
import talvodor.composeapp.generated.resources.radio_module_info_name

/**
 * The protected constructor lets subclasses pass their own car type list; the public one below
 * fixes it to R40 only.
 */
open class ModuleRadio protected constructor(protocolDS2: ProtocolDS2?, carTypeList: List<CarType>) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_RADIO, carTypeList), IModuleControl {

    constructor(protocolDS2: ProtocolDS2?) : this(protocolDS2, listOf(CarType.R40))

    override val koinName: KoinNames
        get() = KoinNames.ModuleR40Radio

    /**
     * Keys are decimal values of the parsed di code; codes with no entry, such as 6 and 56, simply
     * add no model name.
     */
    private val radioType: Map<Int, String> = mapOf(
        0 to "C23 MID ECE",
        1 to "C23 BM ECE",
        2 to "C23 MID US",
        3 to "C23 BM JPN",
        4 to "C33 JPN",
        5 to "C23 BM OCN",
        7 to "CD23",
        8 to "C24 DIN",
        9 to "C24 MID",
        10 to "C34",
        11 to "C32",
        12 to "CD33",
        13 to "C33 ECE",
        14 to "C33 US",
        15 to "C33 OCN",
        16 to "C43 ECE",
        17 to "CD43",
        18 to "C43 USA",
        19 to "C43 JPN",
        20 to "C43 OCN",
        21 to "C44",
        22 to "C24 BM",
        23 to "C42",
        24 to "C42R-RD1 Euro",
        25 to "RC42-Tempest US",
        26 to "RD42-Tempest Ja",
        27 to "RC43-RD1 Jap",
        28 to "RC43-RD1 Euro",
        29 to "RC43-Tempest US",
        30 to "RC43-Tempest Ja",
        31 to "RC43-Tempest Eu",
        32 to "RC43-38a Euro",
        33 to "RC43-38a US",
        34 to "RC43-38a Jap",
        35 to "C43 US E38",
        36 to "C43 US E39",
        37 to "C43 US BM",
        38 to "CD43 E39",
        39 to "C42 R50",
        40 to "C53 MID L30",
        41 to "CD53 L30",
        42 to "MD53 L30",
        43 to "CD54 L30",
        44 to "CD54 E39",
        45 to "CD54 E46",
        46 to "C53 R50",
        47 to "CD53 R50",
        48 to "MD53 R50",
        49 to "C53 MID E39",
        50 to "BM53",
        51 to "C53 E46",
        52 to "MD53 E46",
        53 to "CD53 E46",
        54 to "CD53 E39",
        55 to "MD53 E39",
        57 to "BM54",
        58 to "C53 MIR E46",
        59 to "MIR E52",
        60 to "C33B E39 CKD",
        61 to "C33B E46 CKD",
        62 to "BM24 MMC",
        63 to "C52 E39",
        64 to "C52 E53",
        65 to "C53 E39",
        66 to "C53 E53",
        67 to "CD62 E85",
        68 to "MD53 CID",
        69 to "CD53 E46 VDO",
        70 to "CD53 E85",
        71 to "MIR E85",
        72 to "CD53 CID E85",
        73 to "MD53 CID E85",
        74 to "CD53 R50 VDO"
    )

    override val imageResource: DrawableResource
        get() = Res.drawable.module_radio

    override val moduleDescription: StringResource
        get() = Res.string.module_description_radio

    override suspend fun getIdentification(): ModuleInfo {
        // The non-null assertion throws if the base identification returns null.
        val moduleInfo = super.getIdentification()!!
        // di is parsed as hexadecimal, so "1A" gives 26 and maps to "RC42-Tempest US"; a di that
        // is not valid hex throws NumberFormatException.
        val radioCode = moduleInfo.di.toInt(16)
        if (radioType.containsKey(radioCode))
            moduleInfo.additionalInfo.add(
                Res.string.radio_module_info_name to
                        (radioType[radioCode] ?: "")
            )
        // The serial is set only when this reply is valid; otherwise whatever the base
        // identification left in serial is kept.
        val message = interfaceWrite(byteArrayOf(0x53))
        if (message.isValid) {
            // Serial number is stored in answer bytes 3..7
            val answer = message.answer
            // Masking with 0xFF keeps negative bytes as two hex digits, so byte -1 prints "FF" and
            // the serial is always ten characters.
            moduleInfo.serial = "%02X%02X%02X%02X%02X".format(
                answer[3].toInt() and 0xFF,
                answer[4].toInt() and 0xFF,
                answer[5].toInt() and 0xFF,
                answer[6].toInt() and 0xFF,
                answer[7].toInt() and 0xFF
            )
        }
        return moduleInfo
    }

    override suspend fun getAllErrors(): List<ModuleError> {
        val result = ArrayList<ModuleError>()
        val message = interfaceWrite(byteArrayOf(0x04, 0x01))
        if (message.isValid) {
            // Byte 3 holds the entry count; entry i takes bytes 4+2i (code) and 5+2i (status), so
            // entry 1 uses bytes 6 and 7.
            val errorCount = message.answer[3].toInt()
            for (i in 0 until errorCount) {
                val errorCode = "%02X".format(message.answer[4 + 2 * i])
                // The low five status bits (mask 0x1F) give the occurrence count and bit 0x20
                // marks the fault as present; status 0x23 yields count 3, present.
                val errorDescription = mutableListOf<Pair<StringResource, Any?>>(
                    ResourceHelper.getErrorDescriptionCount(message.answer[5 + 2 * i].toInt() and 0x1F),
                    ResourceHelper.getErrorDescriptionIsPresent(message.answer[5 + 2 * i].toInt() and 0x20 == 0x20)
                )
                result.add(ModuleError(ModuleAddress.MODULE_RADIO, errorCode, errorDescription))
            }
        }
        // An invalid reply yields an empty list rather than an error.
        return result
    }

    override suspend fun control(controlElement: ControlElement): Boolean {
        // The identification result is discarded; the call only runs before the command is sent.
        super.getIdentification()
        // Any other block returns false without sending anything.
        if (controlElement.block != 0x0C)
            return false
        if (controlElement.byteInBlock != 0x0A) {
            val message =
                interfaceWrite(byteArrayOf(0x0C, controlElement.byteInBlock.toByte()))
            // Success is just the validity of the module's reply.
            return message.isValid
        } else {
            // The non-null assertion throws if no set value was given for byte 0x0A.
            val setValue = controlElement.controlSetValue!!.value
            // Only the low 24 bits are sent, high byte first: 0x012345 becomes 0x01, 0x23, 0x45.
            val message =
                interfaceWrite(
                    byteArrayOf(
                        0x0C,
                        0x0A,
                        (setValue shr 16).toByte(),
                        (setValue shr 8).toByte(),
                        setValue.toByte()
                    )
                )
            return message.isValid
        }
    }
}
