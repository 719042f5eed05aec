/*
 * Serves the MODULE_ATC unit for CarType.R40 through ModuleDS2's interfaceWrite, where each call
 * sends one command and decodes one reply. It overrides getIdentification with its own decoding of
 * the 0x00 reply, reads live data and stored faults, and sends control commands built from a
 * ControlElement's block and value. Fault codes here are bare bytes with no details, and the
 * live-data block keeps every byte after the three-byte header.
 */
package pl.privivik.talvodor.modules.r40

import kotlin.collections.HashMap
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_ac
import talvodor.composeapp.generated.resources.module_description_atc

class ModuleATC(
    protocolDS2: ProtocolDS2
) : ModuleDS2(
    protocolDS2,
    ModuleAddress.MODULE_ATC,
    listOf(CarType.R40)
), IModuleControl, IModuleLiveData {
    override val koinName: KoinNames
        get() = KoinNames.ModuleR40Atc
    override val imageResource: DrawableResource
        get() = Res.drawable.module_ac
    override val moduleDescription: StringResource
        get() = Res.string.module_description_atc

    /**
     * Sends 0x0B 0x00 and stores every reply byte from index 3 to the end under key 0; an invalid
     * reply gives null.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val result: MutableMap<Int, ByteArray>? = HashMap()
        val obd = interfaceWrite(byteArrayOf(0x0B, 0x00))
        if (obd.isValid) {
            result?.set(0,obd.answer.copyOfRange(3, obd.answer.size))
        } else
            return null
        return result
    }

    override suspend fun control(controlElement: ControlElement): Boolean {
        // toByte keeps only the low eight bits of block and value, so 300 goes out as 0x2C;
        // success means only that the reply was valid.
        val obd = interfaceWrite(byteArrayOf(0x1C, 0x01, controlElement.block.toByte(), controlElement.value.toByte()))
        return obd.isValid
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }

    /**
     * Returns null on an invalid reply; otherwise the software field is byte 4 written as two hex
     * digits.
     */
    override suspend fun getIdentification(): ModuleInfo? {
        var result: ModuleInfo? = null
        val obdMessage = interfaceWrite(byteArrayOf(0x00))
        if (obdMessage.isValid) {
            result = ModuleInfo()
            result.sw = "%02X".format(obdMessage.answer[0x04])
            // Read as an unsigned byte, so raw values 0x80 and above stay positive. Values
            // outside 0..99 leave the producer unset.
            val producer = obdMessage.answer[0x03].toInt() and 0xFF
            // producer number is converted to BCD before lookup
            if (producer in 0..99) {
                // For producer 23 the BCD form is (2 shl 4) or 3 = 0x23, which is 35 as an Int.
                result.producer = ModulesFunction.getProducer(producer / 10 shl 4 or producer % 10)
            }
        }
        return result
    }

    /**
     * Each nonzero byte from index 3 up to, but not including, the last byte becomes its own error
     * with an empty detail list, and repeated bytes give repeated entries. The result is null when
     * the reply is invalid or all of those bytes are zero.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        var errors: MutableList<ModuleError>? = null
        val command = byteArrayOf(0x04, 0x00)
        val obdMessage = interfaceWrite(command)
        if (obdMessage.isValid) {
            val size = obdMessage.answer.size - 1
            for (i in 3 until size) if (obdMessage.answer[i] != 0x00.toByte()) {
                if (errors == null) errors = mutableListOf()
                errors.add(ModuleError(moduleCode = ModuleAddress.MODULE_ATC, errorCode = "%02X".format(obdMessage.answer[i]), errorDetails = mutableListOf()))
            }
        }
        return errors
    }
}
