package pl.privivik.talvodor.modules.rjo

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolEDC15

/**
 * Diesel engine (EDC15) over KWP2000*: answers are [0x80 + length, 0xF7, 0x15, service + 0x40,
 * data..., sum], so the data of an answer starts at index 4. The protocol wakes the ECU only
 * before 0x81, so every function opens the communication with it first.
 */
class ModuleEDC15(protocolEDC15: ProtocolEDC15) : IModule, IModuleControl {
    override val koinName = KoinNames.ModuleRJOEdc15
    override val moduleAddress = ModuleAddress.MODULE_EDC15
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = null
    override val moduleDescription: StringResource? = null
    override var moduleProtocol: IProtocol = protocolEDC15
    override val supportedCarTypes = listOf(CarType.RJO)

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
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status; the
        // code is shown in decimal
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val code = ((d[1 + 3 * i].toInt() and 0xFF) shl 8) or (d[2 + 3 * i].toInt() and 0xFF)
            ModuleError(moduleAddress, "%04d".format(code), listOf())
        }
    }

    override suspend fun clearAllErrors(): Boolean = startCommunication() && write(0x14, 0xFF, 0x00).isValid

    override suspend fun reset(): Boolean = startCommunication() && write(0x11, 0x01).isValid

    override suspend fun control(controlElement: ControlElement): Boolean =
        startCommunication() && write(0x30, controlElement.block, controlElement.value).isValid
}
