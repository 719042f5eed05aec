package pl.privivik.talvodor.modules.rjo

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.KwpModule
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.modules.interfaces.IModuleScuKeys
import pl.privivik.talvodor.protocols.ProtocolKWPStar
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_bcu
import talvodor.composeapp.generated.resources.module_description_bcu

/**
 * Security control unit (SCU) over KWP2000* at 0x40: answers are [0x80, 0xF7, 0x40, length,
 * service + 0x40, data..., sum], so the data of an answer starts at index 5.
 */
class ModuleSCU(protocolKWPStar: ProtocolKWPStar) : KwpModule(protocolKWPStar, 5), IModuleCoding, IModuleLiveData,
    IModuleScuKeys {
    override val koinName = KoinNames.ModuleRJOScu
    override val moduleAddress = ModuleAddress.MODULE_SCU
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = Res.drawable.module_bcu
    override val moduleDescription: StringResource? = Res.string.module_description_bcu
    override val supportedCarTypes = listOf(CarType.RJO)

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/scu_live_data.json
    private val liveDataBlocks = intArrayOf(0x01)
    private val codingBlock = 0xF0
    private val keyBlock = 0x10

    override suspend fun getVIN(): String? {
        val message = write(0x1A, 0x90)
        return if (message.isValid) message.data().copyOfRange(1, 18).toString(Charsets.US_ASCII) else null
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        val d = readFaultData() ?: return null
        // d[0] is the number of faults, then 3 bytes each: code high, code low, status
        return (0 until (d[0].toInt() and 0xFF)).map { i ->
            val code = ((d[1 + 3 * i].toInt() and 0xFF) shl 8) or (d[2 + 3 * i].toInt() and 0xFF)
            ModuleError(moduleAddress, "%02X".format(code), listOf())
        }
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? = readLocalIdentifiers(*liveDataBlocks)

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun readCoding(): List<ByteArray>? = readLocalIdentifiers(codingBlock)?.values?.toList()

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean = writeLocalIdentifier(codingBlock, dataToSave[0])

    // The bar code is a letter, 20 hex digits and a letter; the 10 bytes of the hex digits are written
    override suspend fun addKey(barCode: String): Boolean {
        val key = barCode.substring(1, 21).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return writeLocalIdentifier(keyBlock, key)
    }
}
