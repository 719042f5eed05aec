/*
 * Handles the R40 instrument pack over DS2 through interfaceWrite. The VIN and odometer come from
 * the 02 00 answer, the odometer is written with 03, and there are two coding blocks, control with
 * 0C and the fault list from 04. getVIN and getOdometer each send their own 02 00 request, and an
 * invalid answer gives null or false.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleOdometer
import pl.privivik.talvodor.modules.interfaces.ITemperatureGauge
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_bmbt

/**
 * R40 instrument pack. VIN and odometer come from the 02 answer laid out as in the L322 LSM: bytes
 * 4-5 two characters, 6-8 six hex digits, 9-10 the odometer / 100; 03 writes the odometer / 100.
 */
class ModuleIPK(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_IPK, listOf(CarType.R40)), IModuleCoding,
    IModuleControl, IModuleOdometer, ITemperatureGauge
{
    override val koinName = KoinNames.ModuleR40Ipk
    override val imageResource = Res.drawable.module_bmbt

    override suspend fun getVIN(): String?
    {
        val message = interfaceWrite(byteArrayOf(0x02, 0x00))
        // Indexes 4 through 10 are read, so an answer under 11 bytes gives null.
        if (!message.isValid || message.answer.size < 11) return null
        return "%c%c%02X%02X%02X".format(message.answer[4].toInt().toChar(), message.answer[5].toInt().toChar(),
            message.answer[6], message.answer[7], message.answer[8])
    }

    override suspend fun getOdometer(): String?
    {
        val message = interfaceWrite(byteArrayOf(0x02, 0x00))
        if (!message.isValid || message.answer.size < 11) return null
        // Big-endian hundreds times 100, so 0x04 0xD2 gives "123400".
        return "%d".format((((message.answer[9].toInt() and 0xFF) shl 8) or (message.answer[10].toInt() and 0xFF)) * 100)
    }

    override suspend fun writeOdometer(odometer: Long): Boolean
    {
        // Integer division drops the last two digits: 123456 becomes 1234 (0x04D2), sent as 03 04
        // D2; only the low 16 bits of the hundreds reach the frame.
        val hundreds = odometer / 100
        return interfaceWrite(byteArrayOf(0x03, (hundreds shr 8).toByte(), hundreds.toByte())).isValid
    }

    override suspend fun readCoding(): List<ByteArray>?
    {
        val result = mutableListOf<ByteArray>()
        // Coding blocks 0 and 1 are read in order; one invalid answer discards both and gives
        // null.
        for (i in 0 until 2) {
            val msgResponse = interfaceWrite(byteArrayOf(0x08, i.toByte()))
            if (!msgResponse.isValid) return null
            // Keeps the bytes from index 3 up to, but not including, the last one.
            result.add(msgResponse.answer.copyOfRange(3, msgResponse.answer.size - 1))
        }
        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean
    {
        // List entry i goes to block i; writing stops at the first refused block, and the blocks
        // before it stay written.
        for (i in dataToSave.indices) {
            if (!interfaceWrite(arrayOf(byteArrayOf(0x09, i.toByte()), dataToSave[i])).isValid) return false
        }
        return true
    }

    override suspend fun control(controlElement: ControlElement): Boolean
    {
        // A chosen set value takes precedence over the element's own value; only the low 8 bits of
        // block, byte and value are sent.
        val value = controlElement.controlSetValue?.value ?: controlElement.value
        return interfaceWrite(byteArrayOf(0x0C, controlElement.block.toByte(),
            controlElement.byteInBlock.toByte(), value.toByte())).isValid
    }

    override suspend fun getAllErrors(): List<ModuleError>?
    {
        val msgResponse = interfaceWrite(byteArrayOf(0x04))
        if (!msgResponse.isValid) return null
        // Count at byte 3, then a code byte and a status byte per error. The status's low six bits
        // are a state (ipk_error_desc_01..04), bits 0x40 and 0x80 flags with texts of their own.
        val result = mutableListOf<ModuleError>()
        for (i in 0 until (msgResponse.answer[3].toInt() and 0xFF)) {
            // Masked to 0..255 so the parts below format as unsigned hex.
            val status = msgResponse.answer[5 + i * 2].toInt() and 0xFF
            // Example: status 0x42 looks up ipk_error_desc_02, ipk_error_desc_40 and
            // ipk_error_desc_00; a name without a resource adds nothing, so a clear flag adds text
            // only if a _00 resource exists.
            val errorDescriptions = listOf(status and 0x3F, status and 0x40, status and 0x80)
                .mapNotNull { part -> ResourceMapper.stringResource("ipk_error_desc_%02x".format(part)) }
                .map { Pair<StringResource, Any?>(it, null) }
            result.add(ModuleError(ModuleAddress.MODULE_IPK, "%02X".format(msgResponse.answer[4 + i * 2]), errorDescriptions))
        }
        return result
    }
}
