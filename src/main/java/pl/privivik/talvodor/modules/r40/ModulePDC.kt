/*
 * Drives the PDC control unit of R40 and RJO cars through interfaceWrite inherited from ModuleDS2,
 * which sends a command byte plus parameters and returns an answer with an isValid flag. Each read
 * checks isValid and returns the answer from offset 3 onward, so the first three answer bytes
 * never reach callers. Coding goes out and comes back as eight numbered blocks, and EEPROM uses a
 * shared three-byte address scheme. Fault pages are decoded through errorsMatrix into string
 * resources. Besides that constant table, no state lives between calls.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_pdc
import talvodor.composeapp.generated.resources.module_pdc

/**
 * PDC module implementation
 *
 * @property errorsMatrix Matrix used for translating error codes to error descriptions
 *
 */
class ModulePDC(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_PDC, listOf(CarType.R40, CarType.RJO)),
    IModuleCoding, IModuleEepromProgramming, IModuleLiveData {
    /**
     * Row index is page*8 + slot and column is a bit of the slot's status byte; each value is the
     * NN in pdc_error_desc_NN. Example: page 2, slot 1 gives row 9, and bit 2 set gives 9, so
     * pdc_error_desc_09. A 255 is used only if ResourceMapper finds pdc_error_desc_255.
     */
    private val errorsMatrix: Array<IntArray> = arrayOf(
        intArrayOf(1, 2, 3, 4, 255, 255, 5, 6), intArrayOf(1, 2, 3, 4, 255, 255, 5, 6),
        intArrayOf(1, 2, 3, 4, 255, 255, 5, 6), intArrayOf(1, 2, 3, 4, 255, 255, 5, 6),
        intArrayOf(1, 2, 3, 4, 255, 255, 5, 6), intArrayOf(1, 2, 3, 4, 255, 255, 5, 6),
        intArrayOf(1, 2, 3, 4, 255, 255, 5, 6), intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(7, 8, 9, 255, 255, 255, 10, 11),
        intArrayOf(12, 13, 14, 255, 255, 255, 15, 16)
    )

    //Overridden properties
    override val koinName = KoinNames.ModuleR40Pdc
    override val imageResource: DrawableResource
        get() = Res.drawable.module_pdc
    override val moduleDescription: StringResource
        get() = Res.string.module_description_pdc

    /**
     * Reads the live data.
     *
     * @return A map with the live data block under key 0, or null if the answer was invalid.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray?>? {
        val result = HashMap<Int, ByteArray?>()
        // Command 0x1B takes no parameters and answers with the whole live data block.
        val message = interfaceWrite(byteArrayOf(0x1B))
        if (message.isValid) {
            result[0] = message.answer.copyOfRange(3, message.answer.size)
        } else {
            return null
        }
        return result
    }

    /**
     * Sends nothing and always reports success, since readLiveData issues its own request on every
     * call.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }

    /**
     * Reads the coding data from the PDC module.
     *
     * @return The coding data as a list of 8 blocks, or null if any answer was invalid.
     */
    override suspend fun readCoding(): List<ByteArray>? {
        val result: MutableList<ByteArray> = ArrayList()
        for (blockNum in 0..7) {
            // Block numbers 0..7 follow command 0x08.
            val message = interfaceWrite(byteArrayOf(0x08, blockNum.toByte()))
            if (message.isValid) {
                // Drops the three leading bytes and the final byte, keeping only the block's
                // payload.
                result.add(message.answer.copyOfRange(3, message.answer.size - 1))
            } else {
                // One invalid answer discards every block already read, so callers never get a
                // partial list.
                return null
            }
        }
        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        // The list position becomes the block number sent with 0x09, so blocks must be in
        // readCoding's order. An empty list sends nothing and returns true.
        for ((blockNum, block) in dataToSave.withIndex()) {
            val message =
                interfaceWrite(arrayOf(byteArrayOf(0x09, blockNum.toByte()), block))
            // Stops at the first rejected block, and blocks written before it stay written.
            if (!message.isValid) {
                return false
            }
        }
        return true
    }


    /**
     * Retrieves all the errors for the module.
     *
     * @return A mutable list of ModuleError objects representing the errors, or null if no page could be read.
     */
    override suspend fun getAllErrors(): MutableList<ModuleError>? {
        // Stays null only when both pages fail, so a valid page without faults yields an empty
        // list, not null.
        var result: MutableList<ModuleError>? = null
        for (x in 0..1) {
            // Fault pages 1 and 2 are requested with command 0x04.
            val message = interfaceWrite(byteArrayOf(0x04, (x + 1).toByte()))
            if (message.isValid) {
                result = result ?: ArrayList()
                for (z in 0..6) {
                    // Each of the seven slots takes three bytes: 5+3z holds status bits and 6+3z
                    // an occurrence count. A zero count means the slot holds no fault.
                    if ((message.answer.get(6 + z * 3).toInt() and 0xFF) <= 0) {
                        continue
                    }
                    // Page 2, slot 3 gives code "23".
                    val errorCode = String.format("%02d", (x + 1) * 10 + z)
                    val errorDescription: MutableList<Pair<StringResource, Any?>> = ArrayList()
                    errorDescription.add(ResourceHelper.getErrorDescriptionCount(message.answer.get(6 + z * 3).toInt() and 0xFF));
                    for (y in 0..<errorsMatrix[x * 8 + z].size) {
                        // Every set bit y of the status byte adds the description from column y,
                        // so one fault can carry several descriptions after its count entry.
                        if ((message.answer[5 + z * 3].toInt() and (1 shl y)) == (1 shl y)) {
                            val stringRes = "pdc_error_desc_%02d".format(errorsMatrix[x * 8 + z][y])
                            val dynamicResource = ResourceMapper.stringResource(stringRes)
                            dynamicResource?.let{
                                errorDescription.add(Pair(it, null))
                            }
                        }
                    }
                    result = result ?: ArrayList()
                    result.add(ModuleError(ModuleAddress.MODULE_PDC, errorCode, errorDescription))
                }
            }
        }
        return result
    }

    //--------------IModuleEepromProgramming---------------------------
    override val eepromSize: Int
        get() = 512
    override val eepromReadSize: Int
        get() = 8
    override val eepromWriteSize: Int
        get() = 4

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        // The address high byte is added to 182, so address 0x1F0 sends 183, 0xF0 and the length.
        val message = interfaceWrite(
            byteArrayOf(
                0x06, 0x03, 0x00,
                (182 + (address shr 8)).toByte(), address.toByte(), size.toByte()
            )
        )
        if (message.isValid) {
            // Returns exactly size bytes following the three-byte prefix.
            return message.answer.copyOfRange(3, size + 3)
        }
        return null
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        // Uses the same address bytes as readEeprom but with command 0x07, and data.size becomes
        // the length byte ahead of the payload.
        val header = byteArrayOf(
            0x07, 0x03, 0x00,
            (182 + (address shr 8)).toByte(), address.toByte(), data.size.toByte()
        )
        val dataToWrite = header + data
        val message = interfaceWrite(dataToWrite)
        return message.isValid
    }
}
