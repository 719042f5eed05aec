/*
 * Reads and writes the R40 immobiliser over DS2 through interfaceWrite. The VIN and odometer come
 * from the 02 00 answer, the one coding block is read with 08 00 and written with 09 00, live data
 * comes from one 0B answer and faults from 04. getVIN and getOdometer each send their own 02 00
 * request. An invalid answer gives null or false.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.ews_error_sporadic
import talvodor.composeapp.generated.resources.ews_error_static
import talvodor.composeapp.generated.resources.module_bcu

/**
 * R40 immobiliser. Its VIN and odometer go into coding backups; both come from the 02 answer laid
 * out as in the L322 LSM: bytes 4-5 two characters, 6-8 six hex digits, 9-10 the odometer / 100.
 */
class ModuleEWS(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_EWS, listOf(CarType.R40)), IModuleCoding,
    IModuleLiveData
{
    override val koinName = KoinNames.ModuleR40Ews
    override val imageResource = Res.drawable.module_bcu

    override suspend fun getVIN(): String?
    {
        val message = interfaceWrite(byteArrayOf(0x02, 0x00))
        // Index 10 is the last byte used, so an answer under 11 bytes gives null instead of
        // throwing.
        if (!message.isValid || message.answer.size < 11) return null
        // Example: bytes 'S', 'A', 0x12, 0x34, 0x56 at indexes 4-8 give "SA123456".
        return "%c%c%02X%02X%02X".format(message.answer[4].toInt().toChar(), message.answer[5].toInt().toChar(),
            message.answer[6], message.answer[7], message.answer[8])
    }

    override suspend fun getOdometer(): String?
    {
        val message = interfaceWrite(byteArrayOf(0x02, 0x00))
        if (!message.isValid || message.answer.size < 11) return null
        // Big-endian hundreds times 100: 0x01 0x2C is 300, shown as "30000".
        return "%d".format((((message.answer[9].toInt() and 0xFF) shl 8) or (message.answer[10].toInt() and 0xFF)) * 100)
    }

    override suspend fun readCoding(): List<ByteArray>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x08, 0x00))
        if (!msgResponse.isValid) return null
        // Keeps the bytes from index 3 up to, but not including, the last one; writeCoding sends a
        // block back exactly as given.
        return listOf(msgResponse.answer.copyOfRange(3, msgResponse.answer.size - 1))
    }

    // Only the first block of the list is written, after the 09 00 header; an empty list throws.
    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean =
        interfaceWrite(arrayOf(byteArrayOf(0x09, 0x00), dataToSave[0])).isValid

    override suspend fun readLiveData(): Map<Int, ByteArray>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x0B))
        if (!msgResponse.isValid) return null
        // The answer from index 3 to its end is the one live-data block, stored under key 0.
        return mapOf(0 to msgResponse.answer.copyOfRange(3, msgResponse.answer.size))
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (!msgResponse.isValid) return null
        // Count at byte 3, then a code byte and a status byte per error: low five bits the count,
        // bit 0x20 static.
        val result = mutableListOf<ModuleError>()
        // Example: answer[3] = 1 with 0x07 0x22 at indexes 4 and 5 gives code 07, count 2 and the
        // static text.
        for (i in 0 until (msgResponse.answer[3].toInt() and 0xFF)) {
            val status = msgResponse.answer[5 + i * 2].toInt()
            val errorDescriptions = listOf<Pair<StringResource, Any?>>(
                ResourceHelper.getErrorDescriptionCount(status and 0x1F),
                Pair(if (status and 0x20 == 0x20) Res.string.ews_error_static else Res.string.ews_error_sporadic, null)
            )
            result.add(ModuleError(ModuleAddress.MODULE_EWS, "%02X".format(msgResponse.answer[4 + i * 2]), errorDescriptions))
        }
        return result
    }
}
