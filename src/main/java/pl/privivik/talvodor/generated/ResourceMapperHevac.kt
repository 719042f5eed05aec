/*
 * Turns a resource name string into the matching generated Compose string resource, so text such
 * as error messages, error details and live-data labels can be looked up by a name chosen at
 * runtime. A caller passes a name to stringResource, which matches it against a fixed set of keys
 * and returns the Res.string property bound to that key, or null when no key matches. The object
 * holds no state, so calls may come in any order and from any thread without setup. @JvmStatic
 * lets Java callers invoke it as a plain static method on ResourceMapperHevac. Matching is exact
 * and case-sensitive. Hexadecimal error suffixes are keyed in lowercase even though some resource
 * properties use uppercase, so "hevac_error_1a" maps to hevac_error_1A.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.hevac_error_00
import talvodor.composeapp.generated.resources.hevac_error_01
import talvodor.composeapp.generated.resources.hevac_error_02
import talvodor.composeapp.generated.resources.hevac_error_03
import talvodor.composeapp.generated.resources.hevac_error_04
import talvodor.composeapp.generated.resources.hevac_error_05
import talvodor.composeapp.generated.resources.hevac_error_06
import talvodor.composeapp.generated.resources.hevac_error_12
import talvodor.composeapp.generated.resources.hevac_error_17
import talvodor.composeapp.generated.resources.hevac_error_18
import talvodor.composeapp.generated.resources.hevac_error_19
import talvodor.composeapp.generated.resources.hevac_error_0B
import talvodor.composeapp.generated.resources.hevac_error_0D
import talvodor.composeapp.generated.resources.hevac_error_20
import talvodor.composeapp.generated.resources.hevac_error_21
import talvodor.composeapp.generated.resources.hevac_error_1A
import talvodor.composeapp.generated.resources.hevac_error_1B
import talvodor.composeapp.generated.resources.hevac_error_1C
import talvodor.composeapp.generated.resources.hevac_error_1D
import talvodor.composeapp.generated.resources.hevac_error_1E
import talvodor.composeapp.generated.resources.hevac_error_1F
import talvodor.composeapp.generated.resources.hevac_error_FF
import talvodor.composeapp.generated.resources.hevac_error_detail_01
import talvodor.composeapp.generated.resources.hevac_error_detail_02
import talvodor.composeapp.generated.resources.hevac_error_detail_04
import talvodor.composeapp.generated.resources.hevac_error_detail_08
import talvodor.composeapp.generated.resources.hevac_error_detail_40
import talvodor.composeapp.generated.resources.hevac_error_detail_80
import talvodor.composeapp.generated.resources.hevac_live_data_evaporator_temperature_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_power_supply
import talvodor.composeapp.generated.resources.hevac_live_data_outdoor_temperature_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_power_supply_pollution_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_solar_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_pollution_sensor_signal
import talvodor.composeapp.generated.resources.hevac_live_data_pressure_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_heat_exchanger_sensor
import talvodor.composeapp.generated.resources.hevac_live_data_pollution_sensor_heating_voltage
import talvodor.composeapp.generated.resources.hevac_live_data_pwm_fan_control_voltage

/**
 * Object containing mappings for localized string resources.
 */
object ResourceMapperHevac {

    /**
     * Function to map between localized properties names and localized properties values.
     */
    @JvmStatic
    @OptIn(ExperimentalResourceApi::class)
    fun stringResource(resourceName: String): StringResource? = when (resourceName) {
        "hevac_live_data_evaporator_temperature_sensor" -> Res.string.hevac_live_data_evaporator_temperature_sensor
        "hevac_live_data_power_supply" -> Res.string.hevac_live_data_power_supply
        "hevac_error_00" -> Res.string.hevac_error_00
        "hevac_error_01" -> Res.string.hevac_error_01
        "hevac_error_02" -> Res.string.hevac_error_02
        "hevac_error_03" -> Res.string.hevac_error_03
        "hevac_error_04" -> Res.string.hevac_error_04
        "hevac_error_05" -> Res.string.hevac_error_05
        "hevac_error_06" -> Res.string.hevac_error_06
        "hevac_error_12" -> Res.string.hevac_error_12
        "hevac_error_17" -> Res.string.hevac_error_17
        "hevac_error_18" -> Res.string.hevac_error_18
        "hevac_error_19" -> Res.string.hevac_error_19
        "hevac_error_0b" -> Res.string.hevac_error_0B
        "hevac_error_0d" -> Res.string.hevac_error_0D
        "hevac_error_20" -> Res.string.hevac_error_20
        "hevac_error_21" -> Res.string.hevac_error_21
        "hevac_error_1a" -> Res.string.hevac_error_1A
        "hevac_error_1b" -> Res.string.hevac_error_1B
        "hevac_error_1c" -> Res.string.hevac_error_1C
        "hevac_error_1d" -> Res.string.hevac_error_1D
        "hevac_error_1e" -> Res.string.hevac_error_1E
        "hevac_error_1f" -> Res.string.hevac_error_1F
        "hevac_error_ff" -> Res.string.hevac_error_FF
        "hevac_live_data_outdoor_temperature_sensor" -> Res.string.hevac_live_data_outdoor_temperature_sensor
        "hevac_live_data_power_supply_pollution_sensor" -> Res.string.hevac_live_data_power_supply_pollution_sensor
        "hevac_error_detail_01" -> Res.string.hevac_error_detail_01
        "hevac_error_detail_02" -> Res.string.hevac_error_detail_02
        "hevac_error_detail_04" -> Res.string.hevac_error_detail_04
        "hevac_error_detail_08" -> Res.string.hevac_error_detail_08
        "hevac_error_detail_40" -> Res.string.hevac_error_detail_40
        "hevac_error_detail_80" -> Res.string.hevac_error_detail_80
        "hevac_live_data_solar_sensor" -> Res.string.hevac_live_data_solar_sensor
        "hevac_live_data_pollution_sensor_signal" -> Res.string.hevac_live_data_pollution_sensor_signal
        "hevac_live_data_pressure_sensor" -> Res.string.hevac_live_data_pressure_sensor
        "hevac_live_data_heat_exchanger_sensor" -> Res.string.hevac_live_data_heat_exchanger_sensor
        "hevac_live_data_pollution_sensor_heating_voltage" -> Res.string.hevac_live_data_pollution_sensor_heating_voltage
        "hevac_live_data_pwm_fan_control_voltage" -> Res.string.hevac_live_data_pwm_fan_control_voltage
        else -> {
            // Reached for any name outside the key list, including an empty string and a correctly
            // spelled name in the wrong case, such as "hevac_error_0B" or "hevac_error_FF". The
            // message goes through Kermit's lambda overload, so the string is only built when
            // info-level logging is enabled. Logging here only records the miss and does not stop
            // the lookup.
            Logger.i { "NO RESOURCE for : $resourceName" }
            // A miss is signalled with null rather than an exception, so every caller must handle
            // the absent case, for example by showing a fallback text. A new resource becomes
            // reachable only once its name is added to the branches above.
            null
        }
    }
}
