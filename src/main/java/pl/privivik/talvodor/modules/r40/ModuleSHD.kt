/*
 * Reads live data, reads and writes coding, and lists faults for the MODULE_SHD unit on R40 cars
 * through ModuleDS2's interfaceWrite. Each method sends one request and returns null, or false,
 * when the answer is not valid. readCoding returns a one-element list, and writeCoding sends only
 * the first element of the list it is given. No state is kept between calls.
 */
package pl.privivik.talvodor.modules.r40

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
import talvodor.composeapp.generated.resources.module_description_shd
import talvodor.composeapp.generated.resources.module_sunroof

class ModuleSHD(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_SHD, listOf(CarType.R40)), IModuleCoding,
    IModuleLiveData
{
    override val koinName = KoinNames.ModuleR40Shd
    override val imageResource = Res.drawable.module_sunroof
    override val moduleDescription = Res.string.module_description_shd

    // Returns a map whose only key is 0, holding the answer from index 3 onward, or null when the
    // answer is not valid.
    override suspend fun readLiveData(): MutableMap<Int, ByteArray>?
    {
        val result = hashMapOf<Int, ByteArray>()

        val msgResponse = interfaceWrite(byteArrayOf(0x0B))

        if (msgResponse.isValid) {
            result[0] = msgResponse.answer.copyOfRange(3, msgResponse.answer.size)
        } else return null

        return result
    }

    // Returns true without sending a request.
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true  //empty implementation

    override suspend fun readCoding(): List<ByteArray>?
    {
        val result = mutableListOf<ByteArray>()

        val msgResponse = interfaceWrite(byteArrayOf(0x08))

        if (msgResponse.isValid) {
            // Drops the first three bytes and the last one, so a 10-byte answer yields bytes 3 to
            // 8, six bytes in all.
            result.add(msgResponse.answer.copyOfRange(3, msgResponse.answer.size - 1))
        } else return null

        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean
    {
        // Only dataToSave[0] is passed with 0x09; other elements are ignored, and an empty list
        // throws IndexOutOfBoundsException.
        val msgResponse = interfaceWrite(arrayOf(byteArrayOf(0x09), dataToSave[0]))

        return msgResponse.isValid
    }

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        // Stays null when the response is invalid; zero errors give an empty list.
        var result: MutableList<ModuleError>? = null

        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (msgResponse.isValid) {
            result = mutableListOf()
            // Read unsigned, so the count runs from 0 to 255; each entry takes two bytes starting
            // at index 4.
            val numberOfErrors = msgResponse.answer[3].toInt() and 0xFF
            for (i in 0 until numberOfErrors) {
                // Entry i has its code at 4 + 2i and its second byte at 5 + 2i, so two errors use
                // bytes 4 and 5, then 6 and 7; a second byte of 0x23 gives count 3 and static
                // true.
                val errorCode = "%02X".format(msgResponse.answer[4 + i*2])
                // The low five bits of the second byte give the count (0 to 31). Bit 0x20 of the
                // same byte is passed as the static flag.
                val errorDescriptions = mutableListOf(
                    ResourceHelper.getErrorDescriptionCount(msgResponse.answer[5 + i*2].toInt() and 0x1F),
                    ResourceHelper.getErrorDescriptionIsStatic(msgResponse.answer[5 + i*2].toInt() and 0x20 == 0x20)
                )
                result = result ?: mutableListOf()
                // The code is formatted as two uppercase hex digits, so a code byte of 0x0A is
                // stored as "0A".
                result.add(ModuleError(ModuleAddress.MODULE_SHD, errorCode, errorDescriptions))
            }
        }

        return result
    }
}
