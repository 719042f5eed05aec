/*
 * Drives an LWS control unit on L322 cars over DS2, with each request going through the inherited
 * interfaceWrite. It reads fault codes, three raw live-data blocks and EEPROM chunks, and it
 * writes a fixed seven-block default coding. Adjustment value, id and an eight-character VIN
 * fragment share one record. Each setter reads that record with readAdjustmentData, changes one
 * field and sends it back through writeAdjustmentData, which issues 0x41 and then 0x42. Most
 * operations call getIdentification before their own request.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.containers.LWSAdjustmentData
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleAdvanceCoding
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLWSCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.modules.interfaces.IModuleVIN
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_lws
import talvodor.composeapp.generated.resources.module_lws

class ModuleLWS(protocolDS2: ProtocolDS2) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_LWS, listOf(CarType.L322)), IModuleAdvanceCoding, IModuleEepromProgramming,
    IModuleLWSCoding, IModuleLiveData, IModuleVIN {
    /**
     * Seven blocks of 16 bytes each. writeCoding refuses any list whose size is not seven, so this
     * table must keep that count.
     */
    private val standardCoding = arrayOf(
        byteArrayOf(0x06,0x01,0x3F,0xC7.toByte(),0x6C,0x8B.toByte(),0x3A,0xEB.toByte(),0xED.toByte(),0xFA.toByte(),0x45,0x32,0x20,0x00,0x40,0x93.toByte()),
        byteArrayOf(0x33,0x33,0x3A,0xC0.toByte(),0xAD.toByte(),0x04,0x00,0x30,0x0F,0xA0.toByte(),0xFC.toByte(),0x18,0x4E,0x20,0x4E,0x20),
        byteArrayOf(0x0F,0x6B,0x25,0xAB.toByte(),0x00,0xC8.toByte(),0x00,0x64,0x00,0x20,0x00,0x60,0x14,0x00,0x73,0x0E),
        byteArrayOf(0x01,0x13,0x88.toByte(),0x45,0x53,0x0B,0xB8.toByte(),0x1E,0x15,0x15,0xAB.toByte(),0x8D.toByte(),0x02,0x02,0x10,0x00),
        byteArrayOf(0x3E,0xA8.toByte(),0x0A,0x0A,0x03,0x32,0x5A,0x64,0x64,0x50,0x8C.toByte(),0x50,0x64,0x64,0x64,0x3C),
        byteArrayOf(0x4B,0x0F,0x03,0x50,0xFE.toByte(),0xF0.toByte(),0xFE.toByte(),0xC8.toByte(),0xC8.toByte(),0x05,0x1E,0x55,0x7F,0xFF.toByte(),0xC8.toByte(),0xFF.toByte()),
        byteArrayOf(0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),0x2E,0x2D)
    )

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Lws

    override val imageResource: DrawableResource
        get() = Res.drawable.module_lws

    override val moduleDescription: StringResource
        get() = Res.string.module_description_lws

    /**
     * Returns only the eight-character fragment that readAdjustmentData builds, not a 17-character
     * VIN. Returns null when the read fails.
     */
    override suspend fun getVIN(): String? {
        return readAdjustmentData()?.Vin
    }

    /**
     * Only the last eight characters are stored; see writeVIN.
     */
    override val vinLength: Int get() = 17



    override suspend fun writeVIN(newVin: String): Boolean {
        val lwsAdjustmentData = readAdjustmentData() ?: return false
        // For "WBALM12345A123456", takeLast(8) gives "5A123456". writeAdjustmentData packs this as
        // 0x56, 0x34, 0x12, 'A', '5', and readAdjustmentData rebuilds the same string. Characters
        // three to eight must be hex digits or toInt(16) throws.
        lwsAdjustmentData.Vin = newVin.takeLast(8)
        return writeAdjustmentData(lwsAdjustmentData)
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        getIdentification()
        val msgGetErrors = interfaceWrite(byteArrayOf(0x04, 0x01))
        // Returns null when the answer is invalid or five bytes or shorter.
        if (msgGetErrors.isValid && msgGetErrors.length > 5) {

            val ret = ArrayList<ModuleError>()
            // answer[3] holds the entry count. Each entry takes three bytes from offset 4: code,
            // status, and a third byte that is not read.
            val notFoundErrors = msgGetErrors.answer[3].toInt() and 0xff
            for (ctr in 0 until notFoundErrors) {
                // %02X on a Byte prints it unsigned, so 0xA5 becomes "A5".
                val errorNumber =
                    String.format("%02X", msgGetErrors.answer[4 + 3 * ctr])
                val parameters: MutableList<Pair<StringResource, Any?>> = ArrayList()

                //STATUS
                val error = msgGetErrors.answer[5 + 3 * ctr].toInt() and 0xff
                // Status 0x23 gives counter 3 from the low five bits, and bit 0x20 marks the error
                // as static.
                val errorCounter = error and 0x1F
                val errorIsStatic = error and 0x20 == 0x20

                parameters.add(ResourceHelper.getErrorDescriptionCount(errorCounter))
                parameters.add(ResourceHelper.getErrorDescriptionIsStatic(errorIsStatic))

                ret.add(
                    ModuleError(
                        ModuleAddress.MODULE_LWS,
                        errorNumber,
                        parameters
                    )
                )
            }
            return ret
        }
        return null
    }

    /**
     * The requested elements are ignored. readLiveData always fetches the same three blocks.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        getIdentification()
        return true
    }

    override suspend fun readLiveData(): Map<Int, ByteArray?>? {
        val returnList: MutableMap<Int, ByteArray?> = HashMap()
        getIdentification()

        // Blocks 0 to 2 are read with 0x1B, keyed by block index, with the three-byte header
        // stripped. One failed block returns null and drops the blocks already read.
        for (i in 0..2) {
            val msgListDTCs = interfaceWrite(byteArrayOf(0x1B, i.toByte()))
            if (msgListDTCs.isValid) {
                returnList[i] = msgListDTCs.answer.copyOfRange(3, msgListDTCs.answer.size)
            } else {
                return null
            }
        }
        return returnList
    }

    /**
     * Each block goes out under 0x09 with its index prepended. The loop stops at the first failed
     * write, so earlier blocks stay written.
     */
    private suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        if (dataToSave.size != 7)
            return false

        for (i in dataToSave.indices) {
            val msg = interfaceWrite(0x09, byteArrayOf(i.toByte()) + dataToSave[i])
            if (!msg.isValid) {
                return false
            }
        }
        return true
    }

    override suspend fun writeDefaultCoding(): Boolean {
        return writeCoding(standardCoding.toList())
    }

    /**
     * 256 bytes, read and written in 16-byte chunks.
     */
    override val eepromSize: Int get() = 256
    override val eepromReadSize: Int get() = 16
    override val eepromWriteSize: Int get() = 16

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        // Address and size are cut to their low byte, so address 256 goes out as 0. The data
        // starts after the three-byte answer header.
        val msgRead = interfaceWrite(byteArrayOf(0x06, 0x03, 0x01, address.toByte(), size.toByte()))
        if (msgRead.isValid) {
            return msgRead.answer.copyOfRange(3, size + 3)
        }
        return null
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        val size = data.size
        // The length byte is half the data size, so 16 bytes send 8 and odd sizes round down.
        val bytesToWrite = byteArrayOf(0x07, 0x03, 0x01, address.toByte(), (size / 2).toByte())
        return interfaceWrite(bytesToWrite + data).isValid
    }

    /**
     * Sends 0x40 and parses the answer. Any exception, such as a short answer causing an index
     * error, yields null.
     */
    private suspend fun readAdjustmentData(): LWSAdjustmentData? {
        getIdentification()
        val msgRead: OBDMessage = interfaceWrite(byteArrayOf(0x40))

        if (msgRead.isValid) {
            try {
                // Big-endian. Bytes 0x01 and 0x2C give 300.
                val oldAdjustment = ((msgRead.answer[3].toInt() and 0xFF) shl 8) + (msgRead.answer[4].toInt() and 0xFF)
                val oldId = msgRead.answer[5].toInt() and 0xFF
                // Two characters stored as raw bytes, followed by three bytes shown as hex digits
                val oldVin =
                    String.format("%c%c%02X%02X%02X", msgRead.answer[10], msgRead.answer[9], msgRead.answer[8], msgRead.answer[7], msgRead.answer[6])
                return LWSAdjustmentData(oldAdjustment, oldId, oldVin)
            } catch (ignored: Exception) {
                return null
            }
        } else {
            return null
        }

    }

    private suspend fun writeAdjustmentData(lwsAdjustmentData: LWSAdjustmentData?): Boolean {
        if (lwsAdjustmentData == null)
            return false
        getIdentification()
        var vinData: ByteArray? = null
        val vin = lwsAdjustmentData.Vin
        if (vin != null) {
            val vinBytes = vin.toByteArray()
            // The two raw characters go last in reverse order, and the hex pairs fill indices 2, 1
            // and 0. This mirrors the reversed read in readAdjustmentData.
            vinData = byteArrayOf(0x00, 0x00, 0x00, vinBytes[1], vinBytes[0])
            for (i in 0..2) {
                val s = vin.substring(2 + 2 * i, 4 + 2 * i)
                vinData[2 - i] = s.toInt(16).toByte()
            }
        }
        // Adjustment is sent high byte first, so bits above 16 are lost. Id keeps only its low
        // byte. If Vin is null, vinData!! throws NullPointerException.
        val dataToWrite = byteArrayOf(
            (lwsAdjustmentData.Adjustment shr 8).toByte(),
            lwsAdjustmentData.Adjustment.toByte(),
            lwsAdjustmentData.Id.toByte()
        ) + vinData!!


        // The record is sent with 0x41, and 0x42 follows only if that write succeeded.
        if (!interfaceWrite(0x41, dataToWrite).isValid)
            return false

        // The outcome is taken from the 0x41 and 0x42 responses
        return interfaceWrite(0x42, byteArrayOf()).isValid
    }

    /**
     * Read-modify-write. If the read fails, nothing is sent.
     */
    override suspend fun writeId(id: Int): Boolean {
        val lwsAdjustmentData = readAdjustmentData() ?: return false
        lwsAdjustmentData.Id = id
        return writeAdjustmentData(lwsAdjustmentData)
    }

    /**
     * -1 signals a failed read.
     */
    override suspend fun readId(): Int {
        return (readAdjustmentData()?: return -1).Id
    }

    override suspend fun writeAdjustment(adjustment: Int): Boolean {
        val lwsAdjustmentData = readAdjustmentData() ?: return false
        lwsAdjustmentData.Adjustment = adjustment
        if (!writeAdjustmentData(lwsAdjustmentData))
            return false

        // After writeAdjustmentData has already sent 0x42, another 0x42 goes out through the
        // byte-array overload. Both must succeed for true.
        return interfaceWrite(byteArrayOf(0x42)).isValid
    }

    /**
     * -1 signals a failed read.
     */
    override suspend fun readAdjustment(): Int {
        return (readAdjustmentData()?: return -1).Adjustment
    }
}
