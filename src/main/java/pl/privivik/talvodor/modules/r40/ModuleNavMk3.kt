/*
 * Reads and codes a navigation module over the DS2 protocol for R40 and L322 cars. Each operation
 * sends a short command through interfaceWrite or interfaceWriteWithAddress from ModuleDS2, checks
 * isValid, and slices fields at fixed offsets after the answer's first three bytes.
 * Identification, live data and fault codes go to this module's own address. Coding is read and
 * written at the MODULE_GT address instead.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_navi
import talvodor.composeapp.generated.resources.module_navigation

class ModuleNavMk3(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_NAVMK3, listOf(CarType.R40, CarType.L322)), IModuleCoding,
    IModuleLiveData {
    override val koinName: KoinNames
        get() = KoinNames.ModuleR40NavMk3
    override val imageResource: DrawableResource
        get() = Res.drawable.module_navigation
    override val moduleDescription: StringResource
        get() = Res.string.module_description_navi

    /**
     * Splits the answer into two-byte text fields at fixed offsets. The date joins bytes 18–19 and
     * 20–21 with "/", bytes 22–31 are skipped, and the producer is the fixed code 0x56 whatever
     * the answer says. An invalid answer gives null.
     */
    override suspend fun getIdentification(): ModuleInfo? {
        val msg: OBDMessage = interfaceWrite(byteArrayOf(0), 200L)
        if (msg.isValid) {
            val i = ModuleInfo()
            i.id1 = ModulesFunction.decodeModuleID(msg.answer.copyOfRange(3, 10))
            i.hw = String(msg.answer.copyOfRange(10, 12), Charsets.UTF_8)
            i.ci = String(msg.answer.copyOfRange(12, 14), Charsets.UTF_8)
            i.di = String(msg.answer.copyOfRange(14, 16), Charsets.UTF_8)
            i.bi = String(msg.answer.copyOfRange(16, 18), Charsets.UTF_8)
            i.date = (String(msg.answer.copyOfRange(18, 20), Charsets.UTF_8)) + "/" + (String(
                msg.answer.copyOfRange(20, 22),
                Charsets.UTF_8
            ))
            i.sw = String(msg.answer.copyOfRange(32, 34), Charsets.UTF_8)
            i.producer = ModulesFunction.getProducer(0x56)
            return i
        } else return null
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val retVal: HashMap<Int, ByteArray> = HashMap()
        // Poll until a valid answer arrives or the module answers with code 0xA1. ProtocolDS2
        // hands on any invalid answer, a missing one included, as an empty message; that ends the
        // read with null too, so a module that stops answering cannot hold the loop.
        do {
            val msg: OBDMessage = interfaceWrite(byteArrayOf(0x0B), 200L)
            if (msg.isValid) {
                // Key 0 holds everything from byte 3 through the last byte. readCoding, by
                // contrast, drops the final byte.
                retVal[0] = msg.answer.copyOfRange(3, msg.answer.size)
                return retVal
            }
            if (msg.answerCode == 0xA1.toByte() || msg.answer.isEmpty()) return null
        } while (true)
    }

    /**
     * The element list is not used; success means only that the 0x00 request got a valid answer.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        val msgStart: OBDMessage = interfaceWrite(byteArrayOf(0x00))
        return msgStart.isValid
    }


    /**
     * Sends two requests, 4,1 and 20,1, and parses both answers the same way into one list. The
     * result is null only when both are invalid, and it is empty when the valid answers report
     * zero entries.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        var retVal: ArrayList<ModuleError>? = null
        val msg1: OBDMessage = interfaceWrite(byteArrayOf(4, 1))
        if (msg1.isValid) {
            retVal = ArrayList()
            // Byte 3 is the entry count, and each entry is three bytes starting at byte 4: code,
            // status, occurrence count. With a count of 2, entries sit at bytes 4–6 and 7–9.
            // Status bit 0x20 marks the fault as present, and the count byte is read unsigned.
            for (i in 0 until msg1.answer[3]) {
                val strCode = String.format("%02X", msg1.answer[(4 + 3 * i).toInt()])
                val list1 = ArrayList<Pair<StringResource, Any?>>()
                list1.add(ResourceHelper.getErrorDescriptionCount(msg1.answer[(6 + 3 * i).toInt()].toInt() and 0xFF))
                list1.add(ResourceHelper.getErrorDescriptionIsPresent((msg1.answer[(5 + 3 * i).toInt()].toInt() and 32) == 32))
                retVal.add(ModuleError(ModuleAddress.MODULE_NAVMK3, strCode, list1))
            }
        }
        val msg2: OBDMessage = interfaceWrite(byteArrayOf(20, 1))
        if (msg2.isValid) {
            if (retVal == null) retVal = ArrayList()
            for (i in 0 until msg2.answer[3]) {
                val strCode = String.format("%02X", msg2.answer[(4 + 3 * i).toInt()])
                val list1 = ArrayList<Pair<StringResource, Any?>>()
                list1.add(ResourceHelper.getErrorDescriptionCount(msg2.answer[(6 + 3 * i).toInt()].toInt() and 0xFF))
                list1.add(ResourceHelper.getErrorDescriptionIsPresent((msg2.answer[(5 + 3 * i).toInt()].toInt() and 32) == 32))
                retVal.add(ModuleError(ModuleAddress.MODULE_NAVMK3, strCode, list1))
            }
        }
        return retVal
    }

    //Modu≈Çy Coding obu line ============
    override suspend fun getVIN(): String? {
        // The VIN is the seven bytes 4–10 of the first coding block.
        val coding = readCoding() ?: return null
        return String(coding[0].copyOfRange(4, 11), Charsets.UTF_8)
    }

    /**
     * Command 8,0,0,0 goes to the MODULE_GT address. The result is a single block with the first
     * three bytes and the last byte removed.
     */
    override suspend fun readCoding(): List<ByteArray>? {
        val retVal = ArrayList<ByteArray>()
        val msg: OBDMessage =
            interfaceWriteWithAddress(ModuleAddress.MODULE_GT.address, byteArrayOf(8, 0, 0, 0), 200L)
        if (msg.isValid) {
            retVal.add(msg.answer.copyOfRange(3, msg.answer.size - 1))
            return retVal
        }
        return null
    }

    /**
     * Sends 0x00 to the MODULE_GT address and then to this module, ignoring both results, before
     * the write. Only dataToSave[0] is appended to command 9,0,0,0. An empty list throws
     * IndexOutOfBoundsException.
     */
    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        interfaceWriteWithAddress(ModuleAddress.MODULE_GT.address, byteArrayOf(0x00), 500L)
        interfaceWrite(byteArrayOf(0x00), 500L)

        // Zapis
        val msg: OBDMessage =
            interfaceWriteWithAddress(ModuleAddress.MODULE_GT.address, byteArrayOf(9, 0, 0, 0) + dataToSave[0], 500L)
        return msg.isValid
    }
}
