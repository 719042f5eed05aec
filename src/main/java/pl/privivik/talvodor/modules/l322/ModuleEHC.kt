/*
 * Drives the EHC module over the DS2 protocol for the L322 car type. It reads one live-data block,
 * walks the stored fault list entry by entry and sends actuator commands. Every request goes
 * through the inherited interfaceWrite, and an answer's bytes are read only after isValid is true.
 * Fault entries are decoded from fixed byte offsets into pairs of a string resource and a value.
 * The six control fields are filled from JSON by getControlElements, which control calls before it
 * builds each message.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import pl.privivik.talvodor.tools.JsonSupport
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_ehc
import talvodor.composeapp.generated.resources.module_description_ehc
import talvodor.composeapp.generated.resources.ehc_error_detail_mileage
import talvodor.composeapp.generated.resources.ehc_error_detail_voltage
import talvodor.composeapp.generated.resources.ehc_error_detail_pressure
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_front_right
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_front_left
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_rear_right
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_rear_left
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_reservoir
import talvodor.composeapp.generated.resources.ehc_error_detail_valve_exhaust
import talvodor.composeapp.generated.resources.ehc_error_detail_compressor_relay
import talvodor.composeapp.generated.resources.ehc_error_detail_height_pressure_exhaust_valve
import talvodor.composeapp.generated.resources.ehc_error_detail_crosslink_valve_rear
import talvodor.composeapp.generated.resources.ehc_error_detail_crosslink_valve_left
import talvodor.composeapp.generated.resources.ehc_error_detail_compressor_temperature
import talvodor.composeapp.generated.resources.ehc_error_detail_vehicle_speed
import talvodor.composeapp.generated.resources.ehc_error_detail_average_height_of_car

class ModuleEHC(protocolDS2: ProtocolDS2) :
    ModuleDS2(protocolDS2, ModuleAddress.MODULE_EHC, listOf(CarType.L322)), IModuleControl,
    IModuleLiveData {

    /**
     * These names are matched against ControlElement.name in the list JsonSupport returns for
     * moduleName.
     */
    companion object {
        private const val CONTROL_FRONT_LEFT = "valve_front_left"
        private const val CONTROL_FRONT_RIGHT = "valve_front_right"
        private const val CONTROL_REAR_LEFT = "valve_rear_left"
        private const val CONTROL_REAR_RIGHT = "valve_rear_right"
        private const val CONTROL_VALVE_DRAIN = "valve_drain"
        private const val CONTROL_COMPRESSOR_SWITCH = "compressor_switch"
    }

    /**
     * These fields are null until getControlElements gets a non-null list; from then on each holds
     * an element, or a default ControlElement when its name was absent.
     */
    private var controlFrontLeft: ControlElement? = null
    private var controlFrontRight: ControlElement? = null
    private var controlRearLeft: ControlElement? = null
    private var controlRearRight: ControlElement? = null
    private var controlValveDrain: ControlElement? = null
    private var controlCompressorSwitch: ControlElement? = null

    /**
     * When JsonSupport returns null, the fields keep their previous values; with duplicate names,
     * firstOrNull keeps the first match.
     */
    private suspend fun getControlElements() {
        JsonSupport.getControlElements(moduleName)?.let {
            controlFrontLeft = it.firstOrNull { e -> e.name == CONTROL_FRONT_LEFT } ?: ControlElement()
            controlFrontRight = it.firstOrNull { e -> e.name == CONTROL_FRONT_RIGHT } ?: ControlElement()
            controlRearLeft = it.firstOrNull { e -> e.name == CONTROL_REAR_LEFT } ?: ControlElement()
            controlRearRight = it.firstOrNull { e -> e.name == CONTROL_REAR_RIGHT } ?: ControlElement()
            controlValveDrain = it.firstOrNull { e -> e.name == CONTROL_VALVE_DRAIN } ?: ControlElement()
            controlCompressorSwitch =
                it.firstOrNull { e -> e.name == CONTROL_COMPRESSOR_SWITCH } ?: ControlElement()
        }
    }

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Ehc

    override val imageResource: DrawableResource get() = Res.drawable.module_ehc

    override val moduleDescription: StringResource get() = Res.string.module_description_ehc

    /**
     * Only block 0 is requested, as 0x0B followed by the block number. The first three answer
     * bytes are dropped, so a 10-byte answer stores 7 bytes under key 0. One invalid answer makes
     * the whole result null.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val map = mutableMapOf<Int, ByteArray>()
        byteArrayOf(0).forEach {
            val response = interfaceWrite(byteArrayOf(0x0B, it))
            if (response.isValid) {
                map[it.toInt()] = response.answer.copyOfRange(3, response.answer.size)
            } else return null
        }
        return map
    }

    /**
     * Sends no request and always returns true.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }

    /**
     * Request 4,0 returns the fault count in answer byte 3, and entries 1 to that count are then
     * fetched as 4,index. The result is null if the first request fails, and also when the count
     * is zero, because the list is only created once an entry is decoded. When an entry answer is
     * invalid, has zero at byte 3 or is 16 bytes or shorter, the entries gathered so far are
     * returned.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        var errorList: MutableList<ModuleError>? = null
        var response = interfaceWrite(byteArrayOf(4, 0))

        if (response.isValid) {
            var index = 1
            // The bound is taken from the most recent answer on every pass
            while (index < (response.answer[3].toInt() and 0xFF) + 1) {
                // With a first count of 3 and an entry answer whose byte 3 is 1, the next check is
                // 2 < 2, so only one entry is read.
                response = interfaceWrite(byteArrayOf(4, index.toByte()))

                // The size check keeps every read below, up to index 16, inside the answer; and
                // 0xFF turns signed bytes into 0..255.
                if (response.isValid && (response.answer[3].toInt() and 0xFF) > 0 && response.answer.size > 16) {
                    // The code is the entry byte as two upper-case hex digits, for example 0x5A
                    // gives "5A".
                    val errorCode = String.format("%02X", response.answer[4])
                    val errorDescription = mutableListOf<Pair<StringResource, Any?>>()
                    // A mask matches only when all its bits are set in byte 6, so 0x03 matches 1,
                    // 2 and 3. As a sign-extended int, 0xFE matches bytes 0xFE and 0xFF. Each name
                    // is built as ehc_error_detail_ plus the mask in two hex digits, and masks
                    // with no mapped resource are skipped.
                    byteArrayOf(1, 2, 3, 4, 7, 8, 10, 11, 12, 13, 0xFE.toByte()).forEach {
                        if ((response.answer[6].toInt() and it.toInt()) == it.toInt()) {
                            ResourceMapper.stringResource(String.format("ehc_error_detail_%02X", it))?.let { resource ->
                                errorDescription.add(Pair(resource, null))
                            }
                        }
                    }

                    // Byte 7 is passed on as an unsigned count to ResourceHelper.
                    ResourceHelper.getErrorDescriptionCount(response.answer[7].toInt() and 0xFF).let { errorDescription.add(it) }
                    // Byte 9 is the high byte and byte 8 the low byte, in units of 10: 0x01 and
                    // 0x2C give 300, so 3000.
                    errorDescription.add(Pair(Res.string.ehc_error_detail_mileage, 10 * ((response.answer[9].toInt() and 0xFF) * 256 + (response.answer[8].toInt() and 0xFF))))
                    // Voltage and the pressure below both use steps of 0.125, so a raw 112 gives
                    // 14.0.
                    errorDescription.add(Pair(Res.string.ehc_error_detail_voltage, (response.answer[10].toInt() and 0xFF) * 0.125))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_pressure, (response.answer[11].toInt() and 0xFF) * 0.125))
                    // Byte 12 bits 0 to 6 become "1" or "0" valve and relay flags; byte 13 is read
                    // only at bits 0, 2 and 3.
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_front_right, if ((response.answer[12].toInt() and 1) == 1) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_front_left, if ((response.answer[12].toInt() and 2) == 2) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_rear_right, if ((response.answer[12].toInt() and 4) == 4) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_rear_left, if ((response.answer[12].toInt() and 8) == 8) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_reservoir, if ((response.answer[12].toInt() and 16) == 16) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_valve_exhaust, if ((response.answer[12].toInt() and 32) == 32) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_compressor_relay, if ((response.answer[12].toInt() and 64) == 64) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_height_pressure_exhaust_valve, if ((response.answer[13].toInt() and 1) == 1) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_crosslink_valve_rear, if ((response.answer[13].toInt() and 4) == 4) "1" else "0"))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_crosslink_valve_left, if ((response.answer[13].toInt() and 8) == 8) "1" else "0"))
                    // Offset of 40: a raw 100 gives 60. Speed and average height are passed on
                    // raw.
                    errorDescription.add(Pair(Res.string.ehc_error_detail_compressor_temperature, (response.answer[14].toInt() and 0xFF) - 40))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_vehicle_speed, (response.answer[15].toInt() and 0xFF)))
                    errorDescription.add(Pair(Res.string.ehc_error_detail_average_height_of_car, (response.answer[16].toInt() and 0xFF)))

                    if (errorList == null) errorList = mutableListOf()
                    errorList.add(ModuleError(ModuleAddress.MODULE_EHC, errorCode, errorDescription))
                    // The index advances only after an entry has been decoded; every other outcome
                    // returns first.
                    index++
                } else return errorList
            }
        } else return null
        return errorList
    }

    /**
     * Blocks 0 and 1 produce the same 0x1C message, with the value in the third byte and the block
     * number not sent. Block 2 sends 0x0C,1 followed by six zeros, with the value written at
     * byteInBlock+2, so byteInBlock must be 0 to 5: 3 writes index 5. Any other block returns
     * false without sending. toByte keeps only the low 8 bits of the value.
     */
    override suspend fun control(controlElement: ControlElement): Boolean {

        getControlElements()

        val msg = when (controlElement.block) {
            0, 1 -> byteArrayOf(0x1C, 0, controlElement.value.toByte(), 0)
            2 -> byteArrayOf(0xC, 1, 0, 0, 0, 0, 0, 0).also { it[controlElement.byteInBlock + 2] = controlElement.value.toByte() }
            else -> return false
        }

        // The result reports only whether the answer was valid.
        return interfaceWrite(msg).isValid
    }
}
