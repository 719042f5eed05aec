/*
 * Drives a heater control unit over the DS2 protocol: it reads three live data blocks, runs
 * control commands, turns up to three stored error slots into ModuleError entries with detail
 * strings, and reads and writes EEPROM. Every method builds a raw command, sends it through
 * interfaceWrite and checks isValid. Reply payloads are taken from index 3 onward. No state is
 * kept between calls, so the methods can be called in any order.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.containers.WebastoFreezeFrameData
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_webasto
import talvodor.composeapp.generated.resources.module_webasto
import talvodor.composeapp.generated.resources.webasto_error_detail_cooling_temperature
import talvodor.composeapp.generated.resources.webasto_error_detail_status

/**
 * The DS2 address and the two supported car types go to the ModuleDS2 constructor.
 */
class ModuleWebasto(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_WEBASTO, listOf(CarType.R40, CarType.L322)),
    IModuleControl,
    IModuleEepromProgramming,
    IModuleLiveData {

    override val koinName: KoinNames get() {
        return KoinNames.ModuleR40Webasto
    }

    override val imageResource: DrawableResource get() {
        return Res.drawable.module_webasto
    }

    override val moduleDescription: StringResource get() {
        return Res.string.module_description_webasto
    }

    /**
     * Sends three requests in turn and stores each valid reply under keys 0, 1 and 2, without its
     * first three bytes. A failed request leaves its key out, so the result is null only when all
     * three fail.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray?>? {
        val response = HashMap<Int, ByteArray?>()

        interfaceWrite(byteArrayOf(0xB)).run {
            if (isValid) {
                response[0x00] = answer.copyOfRange(3, answer.size)
            }
        }

        interfaceWrite(byteArrayOf(0x6, 0x4, 0x2, 0xA5.toByte(), 0x3)).run {
            if (isValid) {
                response[0x01] = answer.copyOfRange(3, answer.size)
            }
        }

        interfaceWrite(byteArrayOf(0x6, 0x4, 0x2, 0xAC.toByte(), 0x3)).run {
            if (isValid) {
                response[0x02] = answer.copyOfRange(3, answer.size)
            }
        }

        if (response.isEmpty()) {
            return null
        }

        return response
    }

    /**
     * Chooses the command from the element's block number. Any unknown block returns false without
     * sending anything.
     */
    override suspend fun control(controlElement: ControlElement): Boolean {
        when (controlElement.block) {
            0x0C -> {
                return interfaceWrite(byteArrayOf(0xC, 0)).isValid
            }

            0x34 -> {
                // Requested value is sent halved
                val byte = (controlElement.controlSetValue!!.value / 2).toByte()

                // For example, a set value of 100 is sent as 50. Above 255 the halved value wraps
                // on toByte, so 300 is sent as 0x96. A null controlSetValue throws.
                return interfaceWrite(byteArrayOf(0x34, byte)).isValid
            }

            0x94 -> {
                return interfaceWrite(byteArrayOf(0x94.toByte(), 0x2)).isValid
            }

            0x9E -> {
                // Two-step sequence, the second command is sent only after the first succeeds
                if (!interfaceWrite(byteArrayOf(0x9E.toByte())).isValid) {
                    return false
                }

                return interfaceWrite(byteArrayOf(0xC, 0xE0.toByte())).isValid
            }

            else -> return false
        }
    }

    /**
     * Sends nothing and always returns true, because readLiveData issues its own requests.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }

    override suspend fun getAllErrors(): MutableList<ModuleError>? {
        // Bit masks tested against answer byte 5. Each mask that is fully set adds a detail
        // resource named from the mask in hex, such as webasto_error_detail_40.
        val statusErrorAdditional = byteArrayOf(
            0x1, 0x2, 0x4, 0x8, 0x40, 0x80.toByte()
        )

        // Stays null only if every slot request is invalid. Once any reply is valid, a list is
        // returned, even an empty one.
        var response: MutableList<ModuleError>? = null

        // There can be 0 - 3 errors
        for (i in 1..3) {
            // Command 0x04 followed by the slot number, 1 to 3.
            interfaceWrite(byteArrayOf(0x4, i.toByte())).run {
                if (!isValid) {
                    return@run
                }

                if (response == null) {
                    response = mutableListOf()
                }

                // Byte 3 of zero means this slot holds no error. Bytes 4 to 8 are read below, so
                // the size check guards every index up to 8.
                if (answer[3].toInt() == 0 || answer.size <= 8) {
                    return@run
                }

                // Byte 4 is formatted as two hex digits, so 0x1A gives "1A".
                val errorCode = String.format("%02X", answer[4])
                val errorDescription = mutableListOf<Pair<StringResource, Any?>>()
                // Bytes are read unsigned, so 0xFF counts as 255 and not -1.
                errorDescription.add(ResourceHelper.getErrorDescriptionCount(answer[6].toUByte().toInt()))
                errorDescription.add(Res.string.webasto_error_detail_cooling_temperature to answer[8].toUByte().toInt())

                // Error status
                val statusByte = answer[7].toUByte().toInt()
                // The status byte is looked up in the first freeze frame table. Its value picks
                // the resource webasto_error_status_<value>. If the key or the resource is
                // missing, no status detail is added.
                WebastoFreezeFrameData().FreezeFrameData[0]?.let {
                    if (it.containsKey(statusByte)) {
                        val status = it[statusByte] as String
                        val stringRes: StringResource? =
                            ResourceMapper.stringResource("webasto_error_status_$status")

                        if (stringRes != null) {
                            errorDescription.add(Res.string.webasto_error_detail_status to stringRes)
                        }
                    }
                }

                for (statusElement in statusErrorAdditional) {
                    // With byte 5 set to 0x41, masks 0x1 and 0x40 match and add details 01 and 40.
                    // For 0x80, Java's hex formatting of a negative Byte gives "80".
                    if ((answer[5].toUByte()
                            .toInt() and statusElement.toUByte().toInt()) == statusElement.toUByte()
                            .toInt()
                    ) {
                        val resName = String.format("webasto_error_detail_%02X", statusElement)
                        val stringRes: StringResource? = ResourceMapper.stringResource(resName)
                        if (stringRes != null) {
                            errorDescription.add(stringRes to null)
                        }
                    }
                }

                // The list was created above, so the add always takes place.
                response?.add(
                    ModuleError(
                        moduleCode = ModuleAddress.MODULE_WEBASTO,
                        errorCode = errorCode,
                        errorDetails = errorDescription
                    )
                )
            }
        }

        return response
    }

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        // Address and size are each cut to one byte. Reading address 0x10 with size 8 returns
        // reply bytes 3 to 10. A reply shorter than 3 + size throws.
        val message = interfaceWrite(byteArrayOf(0x6, 0x3, 0, address.toByte(), size.toByte()))

        return if (message.isValid) {
            message.answer.copyOfRange(3, 3 + size)
        } else {
            null
        }
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        // Header 07 03 00, then the address and the data length, then the data. A length above 255
        // wraps.
        var message = byteArrayOf(0x7, 0x3, 0x0, address.toByte(), data.size.toByte())
        message += data

        return interfaceWrite(message).isValid
    }

    /**
     * 0x100 bytes matches the one-byte address field used by readEeprom and writeEeprom, which
     * covers 0x00 to 0xFF.
     */
    override val eepromSize: Int get() {
        return 0x100
    }

    override val eepromReadSize: Int get() {
        return 0x08
    }

    override val eepromWriteSize: Int get() {
        return 0x04
    }
}
