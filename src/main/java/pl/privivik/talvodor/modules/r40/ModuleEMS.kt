package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.FreezeFrameElement
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolKWPStarEMS2K
import pl.privivik.talvodor.tools.JsonSupport

/**
 * Petrol engine (EMS) over KWP2000*: answers are [0x80 + length, 0xF7, 0x13, service + 0x40,
 * data..., sum], so the data of an answer starts at index 4. Every function opens the
 * communication with 0x81 first.
 */
class ModuleEMS(protocolKWPStarEMS2K: ProtocolKWPStarEMS2K) : IModule, IModuleControl, IModuleLiveData {
    override val koinName = KoinNames.ModuleR40Ems
    override val moduleAddress = ModuleAddress.MODULE_EMS
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = null
    override val moduleDescription: StringResource? = null
    override var moduleProtocol: IProtocol = protocolKWPStarEMS2K
    override val supportedCarTypes = listOf(CarType.R40)

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/ems_live_data.json
    private val liveDataBlocks = intArrayOf(0x01, 0x02, 0x03)

    private suspend fun write(command: Int, vararg data: Int): OBDMessage =
        moduleProtocol.write(moduleAddress.address, command.toByte(), ByteArray(data.size) { data[it].toByte() })

    private suspend fun startCommunication() = write(0x81).isValid

    // Data bytes after the positive service byte, without the checksum
    private fun OBDMessage.data() = answer.copyOfRange(4, answer.size - 1)

    override suspend fun getIdentification(): ModuleInfo? {
        if (!startCommunication()) return null
        val message = write(0x1A, 0x80)
        if (!message.isValid) return null
        val d = message.data()
        return ModulesFunction.getKwpModuleInfo(d)
    }

    override suspend fun getVIN(): String? = null

    override suspend fun getOdometer(): String? = null

    override suspend fun getAllErrors(): List<ModuleError>? {
        if (!startCommunication()) return null
        val message = write(0x18, 0x02, 0xFF, 0xFF)
        if (!message.isValid) return null
        val d = message.data()
        val freezeFrame = JsonSupport.getEMSErrorFreezeFrame() ?: emptyList()
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val code = "%02X%02X".format(d[1 + 3 * i], d[2 + 3 * i])
            val status = d[3 + 3 * i].toInt() and 0xFF
            val details = mutableListOf<Pair<StringResource, Any?>>()
            for (bit in 0..7) if (status and (1 shl bit) != 0) {
                ResourceMapper.stringResource("ems_error_detail_%02x".format(1 shl bit))?.let { details.add(Pair(it, null)) }
            }
            // 0x17 answer data: number of faults, code high, code low, status, freeze frame
            val ff = write(0x17, d[1 + 3 * i].toInt(), d[2 + 3 * i].toInt())
            if (ff.isValid) {
                val f = ff.data()
                freezeFrame.forEach { item ->
                    item.description?.let { details.add(Pair(it, freezeFrameValue(f.copyOfRange(4, f.size), item))) }
                }
            }
            ModuleError(moduleAddress, code, details)
        }
    }

    private fun freezeFrameValue(block: ByteArray, element: FreezeFrameElement): Float {
        var mask = element.mask
        val length = (64 - java.lang.Long.numberOfLeadingZeros(mask) + 7) / 8
        var value = block.copyOfRange(element.byteInBlock, element.byteInBlock + length)
            .fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) } and mask
        while (mask and 1L == 0L) {
            mask = mask shr 1
            value = value shr 1
        }
        return element.factorA * value + element.factorB
    }

    override suspend fun clearAllErrors(): Boolean = startCommunication() && write(0x14, 0xFF, 0x00).isValid

    override suspend fun reset(): Boolean = startCommunication() && write(0x11, 0x01).isValid

    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        if (!startCommunication()) return null
        val result = mutableMapOf<Int, ByteArray>()
        for (block in liveDataBlocks) {
            val message = write(0x21, block)
            if (!message.isValid) return null
            result[block] = message.data().let { it.copyOfRange(1, it.size) }
        }
        return result
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun control(controlElement: ControlElement): Boolean =
        startCommunication() && write(0x30, controlElement.block, controlElement.value).isValid
}
