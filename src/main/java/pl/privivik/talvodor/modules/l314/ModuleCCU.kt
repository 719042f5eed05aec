package pl.privivik.talvodor.modules.l314

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolKWPStar
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_bcu
import talvodor.composeapp.generated.resources.module_description_bcu

/**
 * Central control unit (CCU) over KWP2000* at 0x40: answers are [0x80, 0xF7, 0x40, length,
 * service + 0x40, data..., sum], so the data of an answer starts at index 5.
 */
class ModuleCCU(protocolKWPStar: ProtocolKWPStar) : IModule, IModuleCoding, IModuleControl, IModuleLiveData {
    override val koinName = KoinNames.ModuleL20Ccu
    override val moduleAddress = ModuleAddress.MODULE_CCU
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = Res.drawable.module_bcu
    override val moduleDescription: StringResource? = Res.string.module_description_bcu
    override var moduleProtocol: IProtocol = protocolKWPStar
    override val supportedCarTypes = listOf(CarType.L314)

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/ccu_live_data.json
    private val liveDataBlocks = intArrayOf(0x01, 0x02)
    private val codingBlock = 0xF0

    private suspend fun write(command: Int, data: ByteArray): OBDMessage =
        moduleProtocol.write(moduleAddress.address, command.toByte(), data)

    private suspend fun write(command: Int, vararg data: Int): OBDMessage =
        write(command, ByteArray(data.size) { data[it].toByte() })

    // Data bytes after the positive service byte, without the checksum
    private fun OBDMessage.data() = answer.copyOfRange(5, answer.size - 1)

    override suspend fun getIdentification(): ModuleInfo? {
        val message = write(0x1A, 0x80)
        if (!message.isValid) return null
        val d = message.data()
        return ModulesFunction.getKwpModuleInfo(d)
    }

    override suspend fun getVIN(): String? = null

    override suspend fun getOdometer(): String? = null

    override suspend fun getAllErrors(): List<ModuleError>? {
        val message = write(0x18, 0x02, 0xFF, 0xFF)
        if (!message.isValid) return null
        val d = message.data()
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val code = ((d[1 + 3 * i].toInt() and 0xFF) shl 8) or (d[2 + 3 * i].toInt() and 0xFF)
            ModuleError(moduleAddress, "%04X".format(code), listOf())
        }
    }

    override suspend fun clearAllErrors(): Boolean = write(0x14, 0xFF, 0x00).isValid

    override suspend fun reset(): Boolean = write(0x11, 0x01).isValid

    override suspend fun readLiveData(): Map<Int, ByteArray>? {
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
        write(0x30, controlElement.block, controlElement.value).isValid

    override suspend fun readCoding(): List<ByteArray>? {
        val message = write(0x21, codingBlock)
        return if (message.isValid) listOf(message.data().let { it.copyOfRange(1, it.size) }) else null
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean =
        write(0x3B, byteArrayOf(codingBlock.toByte()) + dataToSave[0]).isValid
}
