/*
 * Handles the R40 body control unit over DS2 requests sent with interfaceWrite. Coding blocks 0 to
 * 2 are read with 08 and written with 09, live data is one 0B answer stored under key 0, control
 * sends 0C with block, byte and value, and 04 returns the fault list. Remote keys and the EKA code
 * go through readCells and writeCells, which address EEPROM cells by offset, so key slot n sits at
 * keysAddress + 3n. An invalid answer gives null, false, an empty list or an empty string, and
 * multi-request methods stop at the first failure.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleEKA
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.bcu_error_sporadic
import talvodor.composeapp.generated.resources.bcu_error_static
import talvodor.composeapp.generated.resources.module_bcu
import talvodor.composeapp.generated.resources.module_description_bcu

/**
 * R40 body control unit. Remote keys (5 slots of 3 bytes) and the 4-digit EKA code (2 BCD bytes)
 * are read and written as EEPROM cells with the same 06/07 frames the L322 BCU uses.
 */
class ModuleBCU(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_BCU, listOf(CarType.R40)), IModuleCoding,
    IModuleLiveData, IModuleControl, IModuleBcuKeys, IModuleEKA
{
    override val koinName = KoinNames.ModuleR40Bcu
    override val imageResource = Res.drawable.module_bcu
    override val moduleDescription = Res.string.module_description_bcu

    // Cell offset of the key table: five 3-byte slots, so 15 cells starting here.
    private val keysAddress = 0x40
    // Cell offset of the EKA code, two BCD bytes: the code 1234 is stored as 0x12 0x34.
    private val ekaAddress = 0x50

    override suspend fun readCoding(): List<ByteArray>?
    {
        val result = mutableListOf<ByteArray>()
        // Blocks 0, 1 and 2 are read in that order; one invalid answer discards the blocks already
        // read and gives null.
        for (i in 0 until 3) {
            val msgResponse = interfaceWrite(byteArrayOf(0x08, i.toByte()))
            if (!msgResponse.isValid) return null
            // Keeps the answer bytes from index 3 up to, but not including, the last byte.
            result.add(msgResponse.answer.copyOfRange(3, msgResponse.answer.size - 1))
        }
        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean
    {
        // List entry i goes to coding block i, so the list must keep readCoding's order; writing
        // stops at the first refused block, and the blocks before it stay written.
        for (i in dataToSave.indices) {
            if (!interfaceWrite(arrayOf(byteArrayOf(0x09, i.toByte()), dataToSave[i])).isValid) return false
        }
        return true
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x0B))
        if (!msgResponse.isValid) return null
        // The live-data block is stored under key 0 and holds the answer from index 3 to its end.
        return mapOf(0 to msgResponse.answer.copyOfRange(3, msgResponse.answer.size))
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun control(controlElement: ControlElement): Boolean
    {
        // A chosen set value (controlSetValue) takes precedence over the element's own value; only
        // the low 8 bits of block, byte and value reach the frame.
        val value = controlElement.controlSetValue?.value ?: controlElement.value
        return interfaceWrite(byteArrayOf(0x0C, controlElement.block.toByte(),
            controlElement.byteInBlock.toByte(), value.toByte())).isValid
    }

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (!msgResponse.isValid) return null
        // Count at byte 3, then a code byte and a status byte per error: low five bits the count,
        // bit 0x20 static.
        val result = mutableListOf<ModuleError>()
        // Example: answer[3] = 2 puts the first error's code and status at indexes 4 and 5 and the
        // second's at 6 and 7; a status of 0x23 gives count 3 and the static text.
        for (i in 0 until (msgResponse.answer[3].toInt() and 0xFF)) {
            val status = msgResponse.answer[5 + i * 2].toInt()
            val errorDescriptions = listOf<Pair<StringResource, Any?>>(
                ResourceHelper.getErrorDescriptionCount(status and 0x1F),
                Pair(if (status and 0x20 == 0x20) Res.string.bcu_error_static else Res.string.bcu_error_sporadic, null)
            )
            // %02X on a Byte prints its unsigned value, so the code byte 0xA4 shows as A4.
            result.add(ModuleError(ModuleAddress.MODULE_BCU, "%02X".format(msgResponse.answer[4 + i * 2]), errorDescriptions))
        }
        return result
    }

    private suspend fun readCells(address: Int, size: Int): ByteArray? {
        // Only the low 8 bits of address and size go into the frame, so the cell offset and count
        // must each stay below 0x100.
        val msgResponse = interfaceWrite(byteArrayOf(0x06, 0x03, 0x00, 0x00, 0x00, 0x0D, address.toByte(), size.toByte()))
        // Takes exactly size bytes after the first three; an answer shorter than 3 + size makes
        // copyOfRange throw instead of returning null.
        return if (msgResponse.isValid) msgResponse.answer.copyOfRange(3, 3 + size) else null
    }

    // Same frame as readCells but with 07 and the data appended; the length byte keeps only the
    // low 8 bits of data.size.
    private suspend fun writeCells(address: Int, data: ByteArray): Boolean =
        interfaceWrite(byteArrayOf(0x07, 0x03, 0x00, 0x00, 0x00, 0x0D, address.toByte(), data.size.toByte()) + data).isValid

    /**
     * An unreadable key table gives an empty list; an empty slot (FF FF FF) gives an empty code.
     */
    override suspend fun readKeys(): List<BCUKey>
    {
        val cells = readCells(keysAddress, 15) ?: return emptyList()
        // Always five entries, one per slot, each with its slot index as the position.
        return (0 until 5).map { i ->
            val key = cells.copyOfRange(i * 3, i * 3 + 3)
            // Example: cells 0A 1B 2C in slot 1 give BCUKey(1, "0A1B2C").
            BCUKey(i, if (key.all { it == 0xFF.toByte() }) "" else "%02X%02X%02X".format(key[0], key[1], key[2]))
        }
    }

    // keyCode is six hex digits split into three bytes: position 2 with "A1B2C3" writes A1 B2 C3
    // at cell 0x46; a non-hex pair throws NumberFormatException.
    override suspend fun addKeyAt(position: Int, keyCode: String): Boolean =
        writeCells(keysAddress + position * 3, keyCode.chunked(2).map { it.toInt(16).toByte() }.toByteArray())

    // FF FF FF marks the slot empty, which readKeys then shows as an empty code.
    override suspend fun removeKeyAt(position: Int): Boolean =
        writeCells(keysAddress + position * 3, byteArrayOf(-1, -1, -1))

    override suspend fun readEKACode(): String
    {
        val cells = readCells(ekaAddress, 2) ?: return ""
        // The two BCD bytes print as the four digits, so 0x12 0x34 reads back as "1234".
        return "%02X%02X".format(cells[0], cells[1])
    }

    override suspend fun writeEKACode(eka: Int): Boolean {
        // Formats eka as four decimal digits and parses them as hex, giving BCD: 1234 becomes
        // 0x1234, sent as 0x12 and 0x34; values outside 0..9999 do not fit the two bytes.
        val bcd = "%04d".format(eka).toInt(16)
        return writeCells(ekaAddress, byteArrayOf((bcd shr 8).toByte(), bcd.toByte()))
    }
}
