/*
 * Drives an R40 SMAC module over DS2. Each operation builds a short request whose first byte
 * selects the service, sends it through interfaceWrite, and reads fields from message.answer at
 * fixed offsets. Coding goes out in the same list layout that readCoding returns: writeCoding
 * patches a checksum into block 9, writes every block in order and then calls reset. Fault reading
 * scans three pages, and the VIN is built from text plus hex bytes in a single answer.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_smac
import talvodor.composeapp.generated.resources.module_smac

class ModuleSMAC(protocolDS2: ProtocolDS2) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_SMAC,listOf(CarType.R40)), IModuleCoding, IModuleControl {
    override val koinName: KoinNames
        get() = KoinNames.ModuleR40Smac
    override val imageResource: DrawableResource
        get() = Res.drawable.module_smac
    override val moduleDescription: StringResource
        get() = Res.string.module_description_smac
    override suspend fun control(controlElement: ControlElement): Boolean {
        // The value lands at index byteInBlock + 2, so byteInBlock 1 sets index 3. A byteInBlock
        // above 4 falls outside the seven-byte frame and throws.
        val message = interfaceWrite(
            byteArrayOf(
                0x0C ,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00
            ).also { it[controlElement.byteInBlock + 2] = controlElement.value.toByte() }
        )
        return message.isValid
    }
    override suspend fun readCoding(): List<ByteArray>? {
        val result = mutableListOf<ByteArray>()

        // One invalid answer returns null and drops the blocks already read. Each kept block omits
        // the first three answer bytes and the last byte.
        for (i in 0 until 12) {
            val message = interfaceWrite(
                byteArrayOf(
                    0x08,
                    i.toByte(),
                )
            )
            result += if (!message.isValid) return null else {
                message.answer.copyOfRange(3, message.answer.size - 1)
            }
        }

        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        // XOR checksum over all coding bytes, stored in the last byte of block 9
        var crc = 0
        for (i in dataToSave.indices) {
            for (j in dataToSave[i].indices) {
                crc = crc xor dataToSave[i][j].toInt()
            }
        }

        // apply returns the same list and writes into the caller's arrays. It needs at least ten
        // blocks, with block 9 not empty.
        val dataToSaveWithCRC = dataToSave.apply {
            crc = crc xor dataToSave[9][dataToSave[9].size - 1].toInt()
            dataToSave[9][dataToSave[9].size - 1] = crc.toByte()
        }


        for (i in dataToSaveWithCRC.indices) {
            val message = interfaceWrite(arrayOf(
                byteArrayOf(
                    0x09,
                    i.toByte(),
                ),
                dataToSaveWithCRC[i]
            ))
            // A failed block stops here without a reset, and the blocks before it stay written.
            if (!message.isValid) {
                return false
            }
        }
        reset()
        return true
    }


    override suspend fun getAllErrors(): List<ModuleError>? {
        val foundErrors = mutableListOf<ModuleError>()
        var anyPageRead = false


        for (page in 0 until 3) {
            val request = byteArrayOf(
                0x04,
                page.toByte(),
            )
            val message = interfaceWrite(request)
            // A failed page is skipped, so one readable page is enough for a non-null result.
            if (!message.isValid) {
                continue
            } else {
                anyPageRead = true
                // Each page holds seven two-byte entries starting at answer[3]: a code, then a
                // status byte. A code of 0xFF marks an empty slot. For status 0x25, the count is 5
                // and the static flag is set.
                for (it in 0 until 7) {
                    if(message.answer[3 + (it * 2)].toUByte().toInt() == 0xFF) continue
                    val errorCode = String.format("%02X", message.answer[3 + (it * 2)])
                    val errorDescription = listOf(
                        ResourceHelper.getErrorDescriptionCount(message.answer[4 + (it * 2)].toInt() and 0x1F),
                        ResourceHelper.getErrorDescriptionIsStatic((message.answer[4 + (it * 2)].toInt() and 0x20) == 0x20)
                    )
                    foundErrors += ModuleError(ModuleAddress.MODULE_SMAC, errorCode, errorDescription)
                }
            }
        }
        // Null when every page failed; pages read with no faults give an empty list.
        return if (anyPageRead) foundErrors else null
    }

    override suspend fun getVIN(): String? {
        val message = interfaceWrite(byteArrayOf(0x02))
        // Bytes 3 to 13 are decoded as 11 characters. Bytes 14 to 16 are appended as two-digit
        // hex, so 0x12 0x34 0x56 adds "123456".
        return if (message.isValid) {
            "%s%02X%02X%02X".format(
                message.answer.copyOfRange(3,14).decodeToString(), message.answer[14],message.answer[15],message.answer[16]
            )
        } else null
    }
}
