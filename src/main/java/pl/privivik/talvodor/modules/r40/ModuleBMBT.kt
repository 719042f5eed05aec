/*
 * Talks to the DS2 module at MODULE_BMBT for R40 and L322 cars by sending fixed command byte
 * arrays through the inherited interfaceWrite. Every operation sends one or more requests, treats
 * a reply as usable only when isValid is true, and reads the payload from answer index 3 onward.
 * Live data, output control, fault reading and EEPROM access each build their own request and turn
 * the reply into a map, a flag, a list or bytes.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_bmbt
import talvodor.composeapp.generated.resources.module_description_bmbt

class ModuleBMBT(
    protocolDS2: ProtocolDS2
) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_BMBT, listOf(CarType.R40, CarType.L322)),
    IModuleControl, IModuleEepromProgramming, IModuleLiveData {

    override val koinName get() = KoinNames.ModuleR40Bmbt

    override val imageResource: DrawableResource
        get() = Res.drawable.module_bmbt

    override val moduleDescription: StringResource
        get() = Res.string.module_description_bmbt


    /**
     * Returns null only when neither request gives a valid reply, so one valid block still yields
     * a one-entry map.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val result = HashMap<Int, ByteArray>()
        // Polls blocks 1 and 2 in turn; each number is sent as the second request byte and becomes
        // the map key.
        for (i in 1..2) {
            val message = interfaceWrite(byteArrayOf(0x0B, i.toByte()))
            if (message.isValid) {
                // Drops the first three reply bytes, so a 10-byte answer gives a 7-byte block.
                result[i] = message.answer.copyOfRange(3, message.answer.size)
            }
        }
        return if (result.isEmpty()) null else result
    }

    /**
     * Chooses the request by block number; any block other than 0, 1, 14 and 15 sends nothing and
     * returns false.
     */
    override suspend fun control(controlElement: ControlElement): Boolean {
        return when (controlElement.block) {
            0 -> {
                val message = interfaceWrite(byteArrayOf(0x1C, 0x01, controlElement.value.toByte()))
                message.isValid
            }

            1 -> {
                val message =
                    interfaceWrite(
                        byteArrayOf(
                            0x0C,
                            controlElement.byteInBlock.toByte(),
                            controlElement.value.toByte()
                        )
                    )
                message.isValid
            }

            14 -> {
                val message =
                    interfaceWrite(
                        byteArrayOf(0x9B.toByte(), (controlElement.controlSetValue!!.value shl 1).toByte())
                    )
                message.isValid
            }

            15 -> {
                val message =
                    interfaceWrite(byteArrayOf(0x9C.toByte(), controlElement.value.toByte()), 1000)
                message.isValid
            }

            else -> {
                false
            }
        }
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        // Needs no setup, because readLiveData sends its own requests each time.
        return true
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        // Stays null when the answer is invalid; a valid answer with no faults gives an empty list.
        var result: MutableList<ModuleError>? = null
        val message = interfaceWrite(byteArrayOf(0x04, 0x01))
        if (message.isValid) {
            result = mutableListOf()
            // The count is a signed byte, so a count of 0x80 or more is negative and the loop runs
            // zero times.
            val errorsCount = message.answer[3]
            for (i in 0 until errorsCount) {
                // Each fault uses two bytes from index 4: the code, then a status byte. A code
                // byte of 0x1A becomes the string "1A".
                val errorCode = "%02X".format(message.answer[4 + 2 * i])
                val errorDescription = mutableListOf(
                    ResourceHelper.getErrorDescriptionCount(message.answer[5 + (2 * i)].toInt() and 0b00011111), // Repetition count
                    ResourceHelper.getErrorDescriptionIsPresent(message.answer[5 + (2 * i)].toInt() and 0b00100000 == 0b00100000) // Fault present
                )

                if (result == null) {
                    result = mutableListOf()
                }
                result.add(ModuleError(ModuleAddress.MODULE_BMBT, errorCode, errorDescription))
            }
        }
        return result
    }

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        val message =
            interfaceWrite(byteArrayOf(0x06, 0x03, 0x00, 0x00, address.toByte(), size.toByte()))
        return if (message.isValid) {
            // Returns exactly size bytes after the three header bytes. With size 8, that is
            // indices 3 to 10.
            message.answer.copyOfRange(3, size + 3)
        } else {
            null
        }
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        val dataToWrite =
            byteArrayOf(0x07, 0x03, 0x00, 0x00, address.toByte(), (data.size / 2).toByte()) + data
        val message = interfaceWrite(dataToWrite)
        return message.isValid
    }

    override val eepromSize get() = 256

    /**
     * 256 bytes read in 8-byte chunks gives 32 reads.
     */
    override val eepromReadSize get() = 8

    override val eepromWriteSize get() = 8
}
