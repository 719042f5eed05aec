/*
 * Reads faults and the single coding block of the second R40 airbag module over DS2, with no login
 * step. Fault codes keep only their low 12 bits and are shown as three hex digits.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_srs
import talvodor.composeapp.generated.resources.module_srs

/**
 * Second R40 airbag module generation: 12-bit fault codes, one coding block.
 */
class ModuleSRS2(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_SRS2, listOf(CarType.R40)), IModuleCoding
{
    override val koinName = KoinNames.ModuleR40Srs2
    override val imageResource = Res.drawable.module_srs
    override val moduleDescription = Res.string.module_description_srs

    override suspend fun readCoding(): List<ByteArray>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x08, 0x00))
        if (!msgResponse.isValid) return null
        // Block 0 without the three leading answer bytes and the last one.
        return listOf(msgResponse.answer.copyOfRange(3, msgResponse.answer.size - 1))
    }

    // dataToSave must hold at least one block. Only the first block is sent, as block 0.
    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean =
        interfaceWrite(arrayOf(byteArrayOf(0x09, 0x00), dataToSave[0])).isValid

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (!msgResponse.isValid) return null
        // Count at byte 3, then three bytes per error: the code (low 12 bits of the first two) and
        // a status byte, low five bits the count, bit 0x20 static.
        val result = mutableListOf<ModuleError>()
        for (i in 0 until (msgResponse.answer[3].toInt() and 0xFF)) {
            // Example: bytes 0xA1 0x23 give 0xA123, and masking with 0xFFF leaves 0x123, shown as
            // "123".
            val code = (((msgResponse.answer[4 + i * 3].toInt() and 0xFF) shl 8) or (msgResponse.answer[5 + i * 3].toInt() and 0xFF)) and 0xFFF
            // Example: status 0x23 gives count 3 and a static fault.
            val status = msgResponse.answer[6 + i * 3].toInt()
            val errorDescriptions = listOf<Pair<StringResource, Any?>>(
                ResourceHelper.getErrorDescriptionCount(status and 0x1F),
                ResourceHelper.getErrorDescriptionIsStatic(status and 0x20 == 0x20)
            )
            result.add(ModuleError(ModuleAddress.MODULE_SRS2, "%03X".format(code), errorDescriptions))
        }
        return result
    }
}
