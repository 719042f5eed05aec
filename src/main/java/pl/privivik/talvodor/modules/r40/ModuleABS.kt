/*
 * Reads stored faults and a live-data block from the MODULE_ABS unit for CarType.R40, sending each
 * request through ModuleDS2's interfaceWrite. getAllErrors asks for identification first, then
 * sends 0x04 0x01 and turns a counted list of fault records into ModuleError entries carrying
 * count, speed and four flag details. readLiveData sends 0x0B only after a valid reply to 0x00,
 * then trims the reply and reorders its bytes into a one-entry map. startLiveDataRead does no
 * setup and reports success.
 */
package pl.privivik.talvodor.modules.r40

import kotlin.collections.HashMap
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.abs_error_detail_00
import talvodor.composeapp.generated.resources.abs_error_detail_01
import talvodor.composeapp.generated.resources.abs_error_detail_02
import talvodor.composeapp.generated.resources.abs_error_detail_03
import talvodor.composeapp.generated.resources.abs_error_detail_04
import talvodor.composeapp.generated.resources.abs_error_detail_05
import talvodor.composeapp.generated.resources.abs_error_detail_06
import talvodor.composeapp.generated.resources.abs_error_detail_07
import talvodor.composeapp.generated.resources.module_abs
import talvodor.composeapp.generated.resources.module_description_abs

class ModuleABS(
    protocolDS2: ProtocolDS2
) : ModuleDS2(
    protocolDS2,
    ModuleAddress.MODULE_ABS,
    listOf(CarType.R40)
), IModuleLiveData {
    override val koinName: KoinNames
        get() = KoinNames.ModuleR40Abs
    override val imageResource: DrawableResource
        get() = Res.drawable.module_abs
    override val moduleDescription: StringResource
        get() = Res.string.module_description_abs

    /**
     * Returns null when the reply is invalid or has three bytes or fewer, and an empty list when
     * the count byte is zero. Each fault gets six details in a fixed order: occurrence-count text,
     * speed text, then one string for each of flag bits 0x10, 0x20, 0x40 and 0x80.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        var errors: MutableList<ModuleError>? = null
        getIdentification()
        val command = byteArrayOf(0x04, 0x01)
        val obdMessage = interfaceWrite(command)
        if (obdMessage.isValid && obdMessage.answer.size > 3) {
            errors = mutableListOf<ModuleError>()
            // Byte 3 holds the number of fault records and is read unsigned, so values of 0x80 and
            // above count up to 255. Record i is read from offset 4+4i (code) through offset 8+4i
            // (low speed byte).
            val count = obdMessage.answer[3].toInt() and 0xFF
            for (i in 0 until count) {
                // The code is the record's first byte as two uppercase hex digits, so 0x0A becomes
                // "0A".
                val code = "%02X".format(obdMessage.answer[4 + 4 * i])
                val fault: MutableList<Pair<StringResource, Any?>> = mutableListOf()
                fault.add(ResourceHelper.getErrorDescriptionCount(obdMessage.answer[6 + 4 * i].toInt() and 0xFF))
                // Big-endian 16-bit value scaled by 1/16: bytes 0x01 and 0x40 give 320 * 0.0625 =
                // 20.0.
                val speed =
                    0.0625 * (((obdMessage.answer[7 + 4 * i].toInt() and 0xFF) shl 8) + (obdMessage.answer[8 + 4 * i].toInt() and 0xFF))
                fault.add(ResourceHelper.getErrorDescriptionSpeed(speed))
                // Each flag bit of the byte at 5+4i picks one string from a pair, so a set bit and
                // a cleared bit both add a detail line.
                if ((obdMessage.answer[5 + 4 * i].toInt() and 0x10) == 0x10)
                    fault.add(Res.string.abs_error_detail_00 to null)
                else
                    fault.add(Res.string.abs_error_detail_01 to null)
                if ((obdMessage.answer[5 + 4 * i].toInt() and 0x20) == 0x20)
                    fault.add(Res.string.abs_error_detail_02 to null)
                else
                    fault.add(Res.string.abs_error_detail_03 to null)
                if ((obdMessage.answer[5 + 4 * i].toInt() and 0x40) == 0x40)
                    fault.add(Res.string.abs_error_detail_04 to null)
                else
                    fault.add(Res.string.abs_error_detail_05 to null)
                if ((obdMessage.answer[5 + 4 * i].toInt() and 0x80) == 0x80)
                    fault.add(Res.string.abs_error_detail_06 to null)
                else
                    fault.add(Res.string.abs_error_detail_07 to null)
                errors.add(ModuleError(moduleCode = ModuleAddress.MODULE_ABS, errorCode = code, errorDetails = fault))
            }
        }
        return errors
    }

    /**
     * Returns null unless the 0x00 request and the 0x0B request that follows both get valid
     * replies; otherwise the map holds the single key 0.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val result: MutableMap<Int, ByteArray>? = HashMap()
        var res: ByteArray
        var byte: Byte
        val obd = interfaceWrite(byteArrayOf(0x00))
        if (obd.isValid) {
            val java = interfaceWrite(byteArrayOf(0x0B))
            if (java.isValid) {
                // Drops the first three reply bytes and the last one; the swaps below then expect
                // at least 16 bytes to remain.
                res = java.answer.copyOfRange(3, java.answer.size - 1)
                // swap byte order of the first four words and of the word at 14
                var i = 0
                // For example, bytes 0x12 0x34 at indices 0 and 1 become 0x34 0x12, and indices
                // 2–3, 4–5 and 6–7 are swapped the same way.
                while (i < 8) {
                    byte = res[i]
                    res[i] = res[i + 1]
                    res[i + 1] = byte
                    i += 2
                }
                byte = res[14]
                res[14] = res[15]
                res[15] = byte
                result?.set(0, res)
            } else
                return null
        } else
            return null
        return result
    }

    /**
     * This module needs no preparation, so the call returns success without sending anything.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }
}
