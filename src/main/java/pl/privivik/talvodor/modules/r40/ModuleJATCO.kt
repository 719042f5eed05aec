package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.KwpModule
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolKWPStar
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_gs20
import talvodor.composeapp.generated.resources.module_gearbox

/**
 * Automatic gearbox (JATCO) over KWP2000*: answers are [0x80 + length, 0xF7, 0x18, service + 0x40,
 * data..., sum], so the data of an answer starts at index 4.
 */
class ModuleJATCO(protocolKWPStar: ProtocolKWPStar) : KwpModule(protocolKWPStar, 4), IModuleLiveData {
    override val koinName = KoinNames.ModuleR40Jatco
    override val moduleAddress = ModuleAddress.MODULE_JATCO
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = Res.drawable.module_gearbox
    override val moduleDescription: StringResource? = Res.string.module_description_gs20
    override val supportedCarTypes = listOf(CarType.R40)

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/jatco_live_data.json
    private val liveDataBlocks = intArrayOf(0x01)

    override suspend fun getAllErrors(): List<ModuleError>? {
        val d = readFaultData() ?: return null
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val status = d[3 + 3 * i].toInt() and 0xFF
            val details = mutableListOf<Pair<StringResource, Any?>>()
            for (bit in 0..7) if (status and (1 shl bit) != 0) {
                ResourceMapper.stringResource("jatco_error_description_%02x".format(1 shl bit))?.let { details.add(Pair(it, null)) }
            }
            ModuleError(moduleAddress, "%02X%02X".format(d[1 + 3 * i], d[2 + 3 * i]), details)
        }
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? = readLocalIdentifiers(*liveDataBlocks)

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true
}
