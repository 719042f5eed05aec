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
import pl.privivik.talvodor.protocols.ProtocolKWPStarEMS2K
import pl.privivik.talvodor.tools.JsonSupport

/**
 * Petrol engine (EMS) over KWP2000*: answers are [0x80 + length, 0xF7, 0x13, service + 0x40,
 * data..., sum], so the data of an answer starts at index 4. Every function opens the
 * communication with 0x81 first.
 */
class ModuleEMS(protocolKWPStarEMS2K: ProtocolKWPStarEMS2K) : KwpModule(protocolKWPStarEMS2K, 4), IModuleLiveData {
    override val koinName = KoinNames.ModuleR40Ems
    override val moduleAddress = ModuleAddress.MODULE_EMS
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = null
    override val moduleDescription: StringResource? = null
    override val supportedCarTypes = listOf(CarType.R40)

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/ems_live_data.json
    private val liveDataBlocks = intArrayOf(0x01, 0x02, 0x03)

    override suspend fun startCommunication() = write(0x81).isValid

    override suspend fun getAllErrors(): List<ModuleError>? {
        val d = readFaultData() ?: return null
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

    override suspend fun readLiveData(): Map<Int, ByteArray>? = readLocalIdentifiers(*liveDataBlocks)

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true
}
