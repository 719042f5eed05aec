/*
 * Reads fault memory and live data from the L322 HEVAC unit over DS2 through the inherited
 * interfaceWrite. getAllErrors walks three pages and decodes two nine-byte entries from each
 * usable reply. It expands each entry's status bits into texts found through ResourceMapper.
 * readLiveData gathers five raw blocks, keyed by request position. startLiveDataRead sends nothing
 * and reports success.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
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
import talvodor.composeapp.generated.resources.module_ac
import talvodor.composeapp.generated.resources.module_description_hevac

/**
* Heater and AC module
*/
@ExperimentalResourceApi
@OptIn(ExperimentalStdlibApi::class)
class ModuleHEVAC(
    protocolDS2: ProtocolDS2
) : ModuleDS2(
    protocol = protocolDS2,
    moduleAddress = ModuleAddress.MODULE_HEVAC,
    supportedCarTypes = listOf(CarType.L322)
), IModuleLiveData {

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Hevac
    override val imageResource: DrawableResource
        get() = Res.drawable.module_ac
    override val moduleDescription: StringResource
        get() = Res.string.module_description_hevac

    /**
     * Sends 0x04 with 1, 3 and 5. Every valid reply longer than five contributes two entries.
     * Null only when no reply is valid.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        var result: MutableList<ModuleError>? = null
        for (param in 1..5 step 2) {
            val message = interfaceWrite(byteArrayOf(4, param.toByte()))
            // Checks message.length, not answer.size; a reply must be longer than five to be
            // decoded.
            if (message.isValid && message.length > 5) {
                for (i in 0..1) {  // two error entries per reply, 9 bytes each
                    if (result == null)
                        result = arrayListOf()
                    // Entry i uses code byte 4+9i, status bits at 5+9i and count byte 6+9i, whose
                    // low five bits are the count. So entry 0 reads bytes 4, 5 and 6, and entry 1
                    // reads bytes 13, 14 and 15.
                    result.add(
                        ModuleError(
                            moduleCode = ModuleAddress.MODULE_HEVAC,
                            errorCode = "%02X".format(message.answer[4 + i * 9]),
                            errorDetails = listOf<Pair<StringResource, Any?>>(
                                ResourceHelper.getErrorDescriptionCount(
                                    message.answer[6 + i * 9].toInt() and 0xFF and 0x1F
                                ))
                            + buildList {
                                // one detail text per set status bit
                                for (j in 0 until 8) {
                                    // Kotlin binds infix and tighter than ==, so this tests bit j
                                    // alone. A status of 0x05 sets bits 0 and 2 and looks up
                                    // hevac_error_detail_01 and hevac_error_detail_04.
                                    if (message.answer[5 + i * 9].toInt() and (1 shl j) == (1 shl j))
                                        // A null lookup adds nothing, so a set bit with no
                                        // matching string leaves no detail.
                                        ResourceMapper.stringResource(
                                                "hevac_error_detail_%02X".format(1 shl j)
                                        )?.let { add(Pair(it, null)) }
                                }
                            }

                        )
                    )
                }
            }
            // A valid reply without entries still counts as read.
            if (message.isValid && result == null)
                result = arrayListOf()
        }
        return result
    }

    /**
     * Requests 0x0B with 1, 2, 3, 4 and 7 in turn; any invalid reply returns null and drops the
     * blocks already read.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val params = byteArrayOf(0x01, 0x02, 0x03, 0x04, 0x07)
        val result = HashMap<Int, ByteArray>()
        // Keys are positions 0..4, not the request byte, so the reply to 7 is stored under key 4.
        // Each value drops the first three answer bytes.
        for ((idx, param) in params.withIndex()) {
            val message = interfaceWrite(byteArrayOf(0x0B, param))
            if (!message.isValid)
                return null
            else
                result[idx] = message.answer.copyOfRange(3, message.answer.size)
        }
        return result
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean = true
}
