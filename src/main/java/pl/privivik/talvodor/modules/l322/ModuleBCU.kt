/*
 * Drives a DS2 body control unit for the L322: reading and writing three coding blocks, collecting
 * fault entries, and reading or writing EEPROM. Every operation sends a command array through
 * interfaceWrite and checks isValid on the reply before using it. Payloads are read from the
 * answer starting at index 3. Coding writes recompute each block's last byte before sending, then
 * reset the module.
 */
package pl.privivik.talvodor.modules.l322

import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.protocols.ProtocolDS2

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_bcu
import talvodor.composeapp.generated.resources.module_description_bcu

class ModuleBCU(protocolDS2 : ProtocolDS2) : ModuleDS2(
    protocolDS2,
    ModuleAddress.MODULE_BCU_L322,
    listOf(CarType.L322),
), IModuleCoding, IModuleEepromProgramming{

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Bcu
    override val imageResource: DrawableResource
        get() = Res.drawable.module_bcu
    override val moduleDescription: StringResource
        get() = Res.string.module_description_bcu

    override suspend fun readCoding(): List<ByteArray>? {
        val codingData = mutableListOf<ByteArray>()

        // Blocks are requested with indexes 0, 1 and 2; any invalid reply discards the blocks
        // already read and yields null.
        repeat(3) { i ->
            val message = interfaceWrite(byteArrayOf(0x08, i.toByte()))
            if (!message.isValid) return null

            // Drops the first three answer bytes and the final byte, so a 20-byte answer yields
            // bytes 3 to 18, which is 16 bytes.
            codingData.add(message.answer.copyOfRange(3, message.answer.size - 1))
        }
        return codingData
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        // The last byte of each coding block holds the XOR of all preceding bytes
        for(i in dataToSave.indices){
            var checkSum = 0
            for(j in 0 until dataToSave[i].size - 1){
                checkSum = checkSum xor dataToSave[i][j].toInt()
            }
            // The caller's arrays are modified in place; for example, a block [0x01, 0x03, x] has
            // its last byte set to 0x02.
            dataToSave[i][dataToSave[i].size - 1] = checkSum.toByte()
        }

        for(i in dataToSave.indices){
            val message = interfaceWrite(arrayOf(
                byteArrayOf(0x09, i.toByte()),
                dataToSave[i]
            ))
            // Blocks already sent stay written when a later one fails, and reset is skipped.
            if(!message.isValid) return false
        }
        reset()
        return true
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        var errors: MutableList<ModuleError>? = null
        var message = interfaceWrite(byteArrayOf(0x04, 0x00))
        // An invalid first reply skips both branches and ends with null, while a zero at answer[3]
        // gives an empty list.
        if(message.isValid && (message.answer[3].toInt() and 0xFF) == 0){
            return mutableListOf<ModuleError>()
        } else if(message.isValid && (message.answer[3].toInt() and 0xFF) > 0){
            // Only indexes 1 and 2 are queried for entries.
            for(i in 1 until 3){
                message = interfaceWrite(byteArrayOf(0x04, i.toByte()))
                if(message.isValid && message.answer.size > 4){
                    // Each error entry is a code byte followed by a status byte; 0xFF marks an empty slot
                    for(j in 0 until ((message.answer.size - 4) / 2)){
                        if(((message.answer[3+j*2].toInt() and 0xFF)) != 255){
                            val errorCode = String.format("%02X", message.answer[3+j*2])
                            // The status byte's low five bits give the count, and bit 0x20 gives
                            // the static flag.
                            val description = listOf(
                                ResourceHelper.getErrorDescriptionCount(message.answer[4+j*2].toInt() and 0x1F),
                                ResourceHelper.getErrorDescriptionIsStatic(message.answer[4+j*2].toInt() and 0x20 == 0x20)
                            )
                            if(errors == null) errors = mutableListOf()
                            errors.add(ModuleError(ModuleAddress.MODULE_BCU_L322, errorCode, description))
                        }
                    }
                }
            }
        }

        // Stays null if the entry pages hold only 0xFF slots or are invalid.
        return errors
    }

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        // For address 0x0123, the high byte becomes 0x0D+0x01 = 0x0E and the low byte becomes
        // 0x23.
        val messageToSend = byteArrayOf(0x06, 0x03, 0x00, 0x00, 0x00,
            (0x0D + (address shr 8)).toByte(), address.toByte(), size.toByte())
        val message = interfaceWrite(messageToSend)
        if(message.isValid) return message.answer.copyOfRange(3, size+3)
        return null
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        val messageToSend = byteArrayOf(0x07, 0x03, 0x00, 0x00, 0x00,
            (0x0D + (address shr 8)).toByte(), address.toByte(), data.size.toByte())

        // The data follows the eight-byte header, and its length is carried in the last header
        // byte.
        val message = interfaceWrite(messageToSend + data)
        return message.isValid
    }

    /**
     * 768 is 0x300, so address high parts 0 to 2 map to 0x0D through 0x0F.
     */
    override val eepromSize: Int get() = 768
    override val eepromReadSize: Int get() = 16
    override val eepromWriteSize: Int get() = 8
}
