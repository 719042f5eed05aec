/*
 * Translates a plain string key into the matching Compose Multiplatform StringResource accessor
 * from the generated Res.string class, so code that only holds a resource name at runtime can
 * still get a typed resource. The single lookup method is a stateless exact-match table. A listed
 * key returns its accessor, and any other key is logged and yields null. The keys cover live data
 * labels, control actions, error codes, error details and error status labels. No key is listed
 * twice, so the order of the entries does not change any result.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperWebasto {
    // @JvmStatic adds a real static method on the object's JVM class, so Java callers can write
    // ResourceMapperWebasto.stringResource(name) instead of going through INSTANCE. Kotlin callers
    // see no difference, and removing it would only break such static-style JVM call sites.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching uses String equality, so it is exact and case-sensitive. Callers must pass the
        // all-lowercase keys listed here, even when the accessor name has uppercase letters. For
        // example, "webasto_error_status_aus" returns Res.string.webasto_error_status_AUS, while
        // "webasto_error_status_AUS" falls through to else and yields null. The same holds for
        // error codes: "webasto_error_0a" matches, but "webasto_error_0A" does not. Error details
        // are listed only for the suffixes 01, 02, 04, 08, 40 and 80, so "webasto_error_detail_10"
        // also returns null. A new resource needs a new branch here, because nothing is discovered
        // automatically.
        return when (resourceName) {
            "webasto_live_data_duty_cycle_glow_element" -> Res.string.webasto_live_data_duty_cycle_glow_element
            "webasto_live_data_flame_present" -> Res.string.webasto_live_data_flame_present
            "webasto_error_detail_cooling_temperature" -> Res.string.webasto_error_detail_cooling_temperature
            "webasto_live_data_combustion_air_fan" -> Res.string.webasto_live_data_combustion_air_fan
            "webasto_live_data_start_counter" -> Res.string.webasto_live_data_start_counter
            "webasto_error_detail_status" -> Res.string.webasto_error_detail_status
            "webasto_live_data_coolant_temperature" -> Res.string.webasto_live_data_coolant_temperature
            "webasto_control_stop" -> Res.string.webasto_control_stop
            "webasto_live_data_work_time_minutes" -> Res.string.webasto_live_data_work_time_minutes
            "webasto_live_data_glow_pen" -> Res.string.webasto_live_data_glow_pen
            "webasto_live_data_water_pump" -> Res.string.webasto_live_data_water_pump
            "webasto_error_status_aus" -> Res.string.webasto_error_status_AUS
            "webasto_error_status_gbu" -> Res.string.webasto_error_status_GBU
            "webasto_error_status_hgv" -> Res.string.webasto_error_status_HGV
            "webasto_error_status_rp1" -> Res.string.webasto_error_status_RP1
            "webasto_error_status_rp2" -> Res.string.webasto_error_status_RP2
            "webasto_error_status_rua" -> Res.string.webasto_error_status_RUA
            "webasto_error_status_stv" -> Res.string.webasto_error_status_STV
            "webasto_error_status_stz" -> Res.string.webasto_error_status_STZ
            "webasto_error_status_wpe" -> Res.string.webasto_error_status_WPE
            "webasto_live_data_input_pin_3" -> Res.string.webasto_live_data_input_pin_3
            "webasto_error_status_bfoe11" -> Res.string.webasto_error_status_BFOE11
            "webasto_error_status_bfoe12" -> Res.string.webasto_error_status_BFOE12
            "webasto_error_status_bfoe13" -> Res.string.webasto_error_status_BFOE13
            "webasto_error_status_bfoe14" -> Res.string.webasto_error_status_BFOE14
            "webasto_error_status_bfoe15" -> Res.string.webasto_error_status_BFOE15
            "webasto_error_status_bfoe21" -> Res.string.webasto_error_status_BFOE21
            "webasto_error_status_bfoe25" -> Res.string.webasto_error_status_BFOE25
            "webasto_error_status_bfoe33" -> Res.string.webasto_error_status_BFOE33
            "webasto_error_status_bfoe34" -> Res.string.webasto_error_status_BFOE34
            "webasto_error_status_bfoe42" -> Res.string.webasto_error_status_BFOE42
            "webasto_live_data_answer_at_pin_4" -> Res.string.webasto_live_data_answer_at_pin_4
            "webasto_control_start" -> Res.string.webasto_control_start
            "webasto_live_data_overheat" -> Res.string.webasto_live_data_overheat
            "webasto_error_status_abr11" -> Res.string.webasto_error_status_ABR11
            "webasto_error_status_abr12" -> Res.string.webasto_error_status_ABR12
            "webasto_error_status_abr13" -> Res.string.webasto_error_status_ABR13
            "webasto_error_status_abr14" -> Res.string.webasto_error_status_ABR14
            "webasto_error_status_abr15" -> Res.string.webasto_error_status_ABR15
            "webasto_error_status_abr16" -> Res.string.webasto_error_status_ABR16
            "webasto_error_status_abr22" -> Res.string.webasto_error_status_ABR22
            "webasto_error_status_abr23" -> Res.string.webasto_error_status_ABR23
            "webasto_error_status_abr24" -> Res.string.webasto_error_status_ABR24
            "webasto_error_status_abr25" -> Res.string.webasto_error_status_ABR25
            "webasto_error_status_abr31" -> Res.string.webasto_error_status_ABR31
            "webasto_error_status_abr32" -> Res.string.webasto_error_status_ABR32
            "webasto_error_status_abr41" -> Res.string.webasto_error_status_ABR41
            "webasto_error_status_abr42" -> Res.string.webasto_error_status_ABR42
            "webasto_error_status_abr51" -> Res.string.webasto_error_status_ABR51
            "webasto_error_status_abr61" -> Res.string.webasto_error_status_ABR61
            "webasto_error_status_abr71" -> Res.string.webasto_error_status_ABR71
            "webasto_error_status_absch" -> Res.string.webasto_error_status_ABSCH
            "webasto_error_status_kueg1" -> Res.string.webasto_error_status_KUEG1
            "webasto_error_status_kueg2" -> Res.string.webasto_error_status_KUEG2
            "webasto_error_status_kueg3" -> Res.string.webasto_error_status_KUEG3
            "webasto_error_status_kueg4" -> Res.string.webasto_error_status_KUEG4
            "webasto_error_status_vfoe1" -> Res.string.webasto_error_status_VFOE1
            "webasto_error_status_vfoe2" -> Res.string.webasto_error_status_VFOE2
            "webasto_error_status_vgl10" -> Res.string.webasto_error_status_VGL10
            "webasto_error_status_vgl11" -> Res.string.webasto_error_status_VGL11
            "webasto_error_status_vgl21" -> Res.string.webasto_error_status_VGL21
            "webasto_error_status_bbtl" -> Res.string.webasto_error_status_BBTL
            "webasto_error_status_bbvl" -> Res.string.webasto_error_status_BBVL
            "webasto_error_status_fla1" -> Res.string.webasto_error_status_FLA1
            "webasto_error_status_fla2" -> Res.string.webasto_error_status_FLA2
            "webasto_error_status_fla3" -> Res.string.webasto_error_status_FLA3
            "webasto_error_status_fla4" -> Res.string.webasto_error_status_FLA4
            "webasto_error_status_flm1" -> Res.string.webasto_error_status_FLM1
            "webasto_error_status_flm2" -> Res.string.webasto_error_status_FLM2
            "webasto_error_status_flm3" -> Res.string.webasto_error_status_FLM3
            "webasto_error_status_flm4" -> Res.string.webasto_error_status_FLM4
            "webasto_error_status_gsr1" -> Res.string.webasto_error_status_GSR1
            "webasto_error_status_gsr2" -> Res.string.webasto_error_status_GSR2
            "webasto_error_status_gsr3" -> Res.string.webasto_error_status_GSR3
            "webasto_error_status_gsr4" -> Res.string.webasto_error_status_GSR4
            "webasto_error_status_ltv1" -> Res.string.webasto_error_status_LTV1
            "webasto_error_status_ltv2" -> Res.string.webasto_error_status_LTV2
            "webasto_error_status_lvt1" -> Res.string.webasto_error_status_LVT1
            "webasto_error_status_lvt2" -> Res.string.webasto_error_status_LVT2
            "webasto_error_status_vgl1" -> Res.string.webasto_error_status_VGL1
            "webasto_error_status_vgl2" -> Res.string.webasto_error_status_VGL2
            "webasto_error_status_vgl3" -> Res.string.webasto_error_status_VGL3
            "webasto_error_status_vgl4" -> Res.string.webasto_error_status_VGL4
            "webasto_error_status_vgl5" -> Res.string.webasto_error_status_VGL5
            "webasto_error_status_vgl6" -> Res.string.webasto_error_status_VGL6
            "webasto_live_data_combustion_air_blower_performance" -> Res.string.webasto_live_data_combustion_air_blower_performance
            "webasto_control_reset_fault_lock" -> Res.string.webasto_control_reset_fault_lock
            "webasto_control_fuel_pump" -> Res.string.webasto_control_fuel_pump
            "webasto_live_data_work_time_hours" -> Res.string.webasto_live_data_work_time_hours
            "webasto_live_data_additional_heater" -> Res.string.webasto_live_data_additional_heater
            "webasto_error_00" -> Res.string.webasto_error_00
            "webasto_error_01" -> Res.string.webasto_error_01
            "webasto_error_02" -> Res.string.webasto_error_02
            "webasto_error_03" -> Res.string.webasto_error_03
            "webasto_error_04" -> Res.string.webasto_error_04
            "webasto_error_05" -> Res.string.webasto_error_05
            "webasto_error_06" -> Res.string.webasto_error_06
            "webasto_error_07" -> Res.string.webasto_error_07
            "webasto_error_08" -> Res.string.webasto_error_08
            "webasto_error_09" -> Res.string.webasto_error_09
            "webasto_error_0a" -> Res.string.webasto_error_0A
            "webasto_error_0b" -> Res.string.webasto_error_0B
            "webasto_error_0c" -> Res.string.webasto_error_0C
            "webasto_error_0d" -> Res.string.webasto_error_0D
            "webasto_error_0e" -> Res.string.webasto_error_0E
            "webasto_error_0f" -> Res.string.webasto_error_0F
            "webasto_error_detail_01" -> Res.string.webasto_error_detail_01
            "webasto_error_detail_02" -> Res.string.webasto_error_detail_02
            "webasto_error_detail_04" -> Res.string.webasto_error_detail_04
            "webasto_error_detail_08" -> Res.string.webasto_error_detail_08
            "webasto_error_detail_40" -> Res.string.webasto_error_detail_40
            "webasto_error_detail_80" -> Res.string.webasto_error_detail_80
            "webasto_live_data_battery_voltage" -> Res.string.webasto_live_data_battery_voltage
            "webasto_live_data_metering_pump" -> Res.string.webasto_live_data_metering_pump
            "webasto_live_data_fuel_pump" -> Res.string.webasto_live_data_fuel_pump
            "webasto_live_data_glow_plug" -> Res.string.webasto_live_data_glow_plug
            else -> {
                // Each miss is logged at info level through Kermit's global Logger together with
                // the unmatched key, including an empty or whitespace-only one. Nothing is cached,
                // so repeated lookups of the same missing key log every time. Unknown input never
                // causes an exception here; it only produces this log line and the null below.
                Logger.i("NO RESOURCE for : $resourceName")
                // Null is the only signal of a miss, and the nullable return type makes callers
                // handle it. Callers cannot tell a misspelled or wrongly cased key from one that
                // simply has no resource, because both reach this branch the same way.
                null
            }
        }
    }
}
