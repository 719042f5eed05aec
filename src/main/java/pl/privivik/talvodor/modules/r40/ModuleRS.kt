/*
 * Reads live data, runs one fixed control sequence and reads faults for the MODULE_RS unit on R40
 * cars, all through ModuleDS2's interfaceWrite. Each method sends fixed request bytes, keeps no
 * state between calls, and the methods can be called in any order.
 */
package pl.privivik.talvodor.modules.r40

import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_rs
import talvodor.composeapp.generated.resources.module_rs

class ModuleRS(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_RS, listOf(CarType.R40)), IModuleControl,
    IModuleLiveData
{
    override val koinName = KoinNames.ModuleR40Rs
    override val imageResource = Res.drawable.module_rs
    override val moduleDescription = Res.string.module_description_rs

    // Returns a map whose only key is 0, holding the answer from index 3 to its end, or null when
    // the answer is not valid.
    override suspend fun readLiveData(): Map<Int, ByteArray>?
    {
        val result = mutableMapOf<Int, ByteArray>()

        val msgResponse = interfaceWrite(byteArrayOf(0x1B))

        if (msgResponse.isValid) {
            result[0] = msgResponse.answer.copyOfRange(3, msgResponse.answer.size)
        } else return null

        return result
    }

    override suspend fun control(controlElement: ControlElement): Boolean
    {
        // Only block 0 is handled, by running moduleInit; any other block returns false without
        // sending anything.
        return when (controlElement.block) {
            0 -> moduleInit()
            else -> false
        }
    }

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val result = mutableListOf<ModuleError>()

        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        // At most one error is reported, from a valid answer whose byte 3 is non-zero; an invalid
        // answer gives an empty list, not null.
        if (msgResponse.isValid && msgResponse.answer[3].toInt() != 0) {
            val errorCode = "%02X".format(msgResponse.answer[3])
            val errorDescriptions = mutableListOf(
                ResourceHelper.getErrorDescriptionCount(msgResponse.answer[5].toInt() and 0xFF)
            )
            result.add(ModuleError(ModuleAddress.MODULE_RS, errorCode, errorDescriptions))
        }

        return result
    }

    private suspend fun moduleInit(): Boolean
    {
        // Sends 07 01 block FF for blocks 01, 04 and 05 in that order; the first invalid answer
        // returns false and the later blocks are not sent.
        val secondBlocks = byteArrayOf(0x01, 0x04, 0x05)
        for (block in secondBlocks) {
            val msgResponse = interfaceWrite(byteArrayOf(0x07, 0x01, block, 0xFF.toByte()))
            if (!msgResponse.isValid)
                return false
        }
        return true
    }
    // Returns true without sending a request; readLiveData makes its own request on each call.
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true    //empty implementation
}
