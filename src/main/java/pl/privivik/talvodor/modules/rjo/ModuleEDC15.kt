package pl.privivik.talvodor.modules.rjo

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.KwpModule
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.protocols.ProtocolEDC15

/**
 * Diesel engine (EDC15) over KWP2000*: answers are [0x80 + length, 0xF7, 0x15, service + 0x40,
 * data..., sum], so the data of an answer starts at index 4. The protocol wakes the ECU only
 * before 0x81, so every function opens the communication with it first.
 */
class ModuleEDC15(protocolEDC15: ProtocolEDC15) : KwpModule(protocolEDC15, 4) {
    override val koinName = KoinNames.ModuleRJOEdc15
    override val moduleAddress = ModuleAddress.MODULE_EDC15
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = null
    override val moduleDescription: StringResource? = null
    override val supportedCarTypes = listOf(CarType.RJO)

    override suspend fun startCommunication() = write(0x81).isValid

    override suspend fun getAllErrors(): List<ModuleError>? {
        val d = readFaultData() ?: return null
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status; the
        // code is shown in decimal
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val code = ((d[1 + 3 * i].toInt() and 0xFF) shl 8) or (d[2 + 3 * i].toInt() and 0xFF)
            ModuleError(moduleAddress, "%04d".format(code), listOf())
        }
    }
}
