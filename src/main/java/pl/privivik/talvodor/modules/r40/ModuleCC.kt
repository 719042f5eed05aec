/*
 * Reads the R40 cruise control's live data and faults over DS2 through interfaceWrite. Live data
 * is one 0B answer kept under key 0, from index 3 to its end. Faults come from one 04 answer with
 * three bytes per fault. An invalid answer gives null, and a fault gets a detail text only when a
 * resource named after its detail byte exists.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.cc_error_permanent
import talvodor.composeapp.generated.resources.cc_error_sporadic
import talvodor.composeapp.generated.resources.module_mfl

/**
 * R40 cruise control.
 */
class ModuleCC(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_CC, listOf(CarType.R40)), IModuleLiveData
{
    override val koinName = KoinNames.ModuleR40Cc
    override val imageResource = Res.drawable.module_mfl

    override suspend fun readLiveData(): Map<Int, ByteArray>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x0B))
        if (!msgResponse.isValid) return null
        return mapOf(0 to msgResponse.answer.copyOfRange(3, msgResponse.answer.size))
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (!msgResponse.isValid) return null
        // Count at byte 3, then three bytes per error: code, status (bit 0x20 permanent) and a
        // detail number naming cc_error_detail_<number>.
        val result = mutableListOf<ModuleError>()
        // Example: with answer[3] = 2 the faults sit at indexes 4-6 and 7-9; a status with bit
        // 0x20 set gives the permanent text, otherwise the sporadic one.
        for (i in 0 until (msgResponse.answer[3].toInt() and 0xFF)) {
            val status = msgResponse.answer[5 + i * 3].toInt()
            val errorDescriptions = mutableListOf<Pair<StringResource, Any?>>(
                Pair(if (status and 0x20 == 0x20) Res.string.cc_error_permanent else Res.string.cc_error_sporadic, null)
            )
            // %02x prints the byte unsigned and in lower case, so detail 0x0A looks up
            // cc_error_detail_0a; a name that has no resource adds nothing.
            ResourceMapper.stringResource("cc_error_detail_%02x".format(msgResponse.answer[6 + i * 3]))?.let {
                errorDescriptions.add(Pair(it, null))
            }
            result.add(ModuleError(ModuleAddress.MODULE_CC, "%02X".format(msgResponse.answer[4 + i * 3]), errorDescriptions))
        }
        return result
    }
}
