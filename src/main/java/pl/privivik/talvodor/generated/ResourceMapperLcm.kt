/*
 * Turns a resource name into the matching Compose Multiplatform StringResource by testing it
 * against a fixed table of string literals, and returns null when no entry matches. The object
 * holds no state. The single lookup method is a pure function of its argument, except that a miss
 * also writes an info-level log line. Each lookup runs in three steps: match the name, log on a
 * miss, then return. Callers get either a resource handle or null, and never an exception. The
 * result is a handle only; turning it into displayed text is left to whoever receives it.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

/**
 * Maps LCM resource names to their string resources.
 */
object ResourceMapperLcm {

    // JvmStatic makes the JVM see this as a real static method, so Java callers can write
    // ResourceMapperLcm.stringResource(name) instead of going through the INSTANCE field. Kotlin
    // callers are unaffected and use the same object-qualified call either way. The method takes a
    // non-null String, so a null name cannot reach the matching below. An empty string is a legal
    // argument; it matches no entry and ends up on the null-and-log path.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // A when on a String compares by equality, so a match needs the exact literal: no
        // trimming, no prefix check and no case folding. The hexadecimal error keys expect a
        // lowercase suffix but point at properties with an uppercase one. For example,
        // "lcm_error_0a" yields Res.string.lcm_error_0A, while "lcm_error_0A" matches nothing and
        // falls to else. Codes not listed also give null: "lcm_error_26", "lcm_error_27",
        // "lcm_error_1c" and "lcm_error_1d" have no branch. To add a key, add a branch here, and
        // the matching Res.string property must exist or the file will not compile.
        val result: StringResource? = when (resourceName) {

            "lcm_coding_cold_mon_dipped" -> Res.string.lcm_coding_cold_mon_dipped
            "lcm_live_data_defect_high_beam_left" -> Res.string.lcm_live_data_defect_high_beam_left
            "lcm_live_data_high_beam_right" -> Res.string.lcm_live_data_high_beam_right
            "lcm_coding_head_lamp_leveling" -> Res.string.lcm_coding_head_lamp_leveling
            "lcm_control_park_light_front_left" -> Res.string.lcm_control_park_light_front_left
            "lcm_error_unavailable" -> Res.string.lcm_error_unavailable
            "lcm_control_park_light_front_right" -> Res.string.lcm_control_park_light_front_right
            "lcm_control_blink_light_front_left" -> Res.string.lcm_control_blink_light_front_left
            "lcm_coding_cold_mon_rear_fogs" -> Res.string.lcm_coding_cold_mon_rear_fogs
            "lcm_live_data_high_beam" -> Res.string.lcm_live_data_high_beam
            "lcm_coding_max_voltage" -> Res.string.lcm_coding_max_voltage
            "lcm_live_data_wt_total_time" -> Res.string.lcm_live_data_wt_total_time
            "lcm_coding_break_light_error" -> Res.string.lcm_coding_break_light_error
            "lcm_control_rear_fog_light" -> Res.string.lcm_control_rear_fog_light
            "lcm_live_data_defect_blinker_rear_left" -> Res.string.lcm_live_data_defect_blinker_rear_left
            "lcm_coding_license_plate_time_out" -> Res.string.lcm_coding_license_plate_time_out
            "lcm_control_blink_light_rear_right_cont" -> Res.string.lcm_control_blink_light_rear_right_cont
            "lcm_live_data_voltage_present" -> Res.string.lcm_live_data_voltage_present
            "lcm_live_data_blinker_front_right" -> Res.string.lcm_live_data_blinker_front_right
            "lcm_live_data_dimmer_input_voltage" -> Res.string.lcm_live_data_dimmer_input_voltage
            "lcm_control_load_sensor" -> Res.string.lcm_control_load_sensor
            "lcm_live_data_trailer_blinker_right" -> Res.string.lcm_live_data_trailer_blinker_right
            "lcm_live_data_defect_blinker_rear_right" -> Res.string.lcm_live_data_defect_blinker_rear_right
            "lcm_coding_main_beam_time_out" -> Res.string.lcm_coding_main_beam_time_out
            "lcm_control_park_light_switch" -> Res.string.lcm_control_park_light_switch
            "lcm_coding_cold_mon_tail_lamps" -> Res.string.lcm_coding_cold_mon_tail_lamps
            "lcm_live_data_defect_dipped_beam_left" -> Res.string.lcm_live_data_defect_dipped_beam_left
            "lcm_control_blink_light_rear_left_cont" -> Res.string.lcm_control_blink_light_rear_left_cont
            "lcm_control_rear_fog_switch" -> Res.string.lcm_control_rear_fog_switch
            "lcm_live_data_trailer_blinker_left" -> Res.string.lcm_live_data_trailer_blinker_left
            "lcm_live_data_position_rear_left" -> Res.string.lcm_live_data_position_rear_left
            "lcm_live_data_wt_dipped_beam_left" -> Res.string.lcm_live_data_wt_dipped_beam_left
            "lcm_coding_query_break_switch" -> Res.string.lcm_coding_query_break_switch
            "lcm_live_data_trailer_stop_light" -> Res.string.lcm_live_data_trailer_stop_light
            "lcm_error_shadow" -> Res.string.lcm_error_shadow
            "lcm_live_data_wt_rear_fog_relay" -> Res.string.lcm_live_data_wt_rear_fog_relay
            "lcm_control_high_beam_level" -> Res.string.lcm_control_high_beam_level
            "lcm_control_high_beam_right" -> Res.string.lcm_control_high_beam_right
            "lcm_control_dimmed_headlight_switch_2" -> Res.string.lcm_control_dimmed_headlight_switch_2
            "lcm_control_blink_light_signal_right" -> Res.string.lcm_control_blink_light_signal_right
            "lcm_control_blinker_level" -> Res.string.lcm_control_blinker_level
            "lcm_live_data_defect_blinker_front_left" -> Res.string.lcm_live_data_defect_blinker_front_left
            "lcm_coding_double_flash_hazard" -> Res.string.lcm_coding_double_flash_hazard
            "lcm_live_data_position_rear_right" -> Res.string.lcm_live_data_position_rear_right
            "lcm_coding_cold_mon_front_indicators" -> Res.string.lcm_coding_cold_mon_front_indicators
            "lcm_coding_test_mode" -> Res.string.lcm_coding_test_mode
            "lcm_coding_trailer_light_errors" -> Res.string.lcm_coding_trailer_light_errors
            "lcm_live_data_front_fog" -> Res.string.lcm_live_data_front_fog
            "lcm_coding_rear_position_time_out" -> Res.string.lcm_coding_rear_position_time_out
            "lcm_control_break_light_center" -> Res.string.lcm_control_break_light_center
            "lcm_live_data_rear_fog" -> Res.string.lcm_live_data_rear_fog
            "lcm_control_hazard_warning_light_switch" -> Res.string.lcm_control_hazard_warning_light_switch
            "lcm_live_data_defect_blinker_front_right" -> Res.string.lcm_live_data_defect_blinker_front_right
            "lcm_live_data_position_front_left" -> Res.string.lcm_live_data_position_front_left
            "lcm_coding_day_time_running_period" -> Res.string.lcm_coding_day_time_running_period
            "lcm_live_data_defect_position_front_right" -> Res.string.lcm_live_data_defect_position_front_right
            "lcm_live_data_defect_licence_plate" -> Res.string.lcm_live_data_defect_licence_plate
            "lcm_live_data_wt_rear_fog" -> Res.string.lcm_live_data_wt_rear_fog
            "lcm_control_front_fog_switch" -> Res.string.lcm_control_front_fog_switch
            "lcm_control_blink_light_front_right" -> Res.string.lcm_control_blink_light_front_right
            "lcm_live_data_defect_high_beam_right" -> Res.string.lcm_live_data_defect_high_beam_right
            "lcm_live_data_high_beam_left" -> Res.string.lcm_live_data_high_beam_left
            "lcm_live_data_blinker" -> Res.string.lcm_live_data_blinker
            "lcm_live_data_wt_blinker_left" -> Res.string.lcm_live_data_wt_blinker_left
            "lcm_live_data_defect_stop_left" -> Res.string.lcm_live_data_defect_stop_left
            "lcm_coding_dimmer_error" -> Res.string.lcm_coding_dimmer_error
            "lcm_live_data_defect_rear_fog" -> Res.string.lcm_live_data_defect_rear_fog
            "lcm_live_data_wt_blinker_right" -> Res.string.lcm_live_data_wt_blinker_right
            "lcm_live_data_defect_position_rear_right" -> Res.string.lcm_live_data_defect_position_rear_right
            "lcm_control_break_light_switch" -> Res.string.lcm_control_break_light_switch
            "lcm_control_headlight_aim" -> Res.string.lcm_control_headlight_aim
            "lcm_live_data_wt_position_rear_left" -> Res.string.lcm_live_data_wt_position_rear_left
            "lcm_control_police_lights_switch" -> Res.string.lcm_control_police_lights_switch
            "lcm_live_data_wt_run_count" -> Res.string.lcm_live_data_wt_run_count
            "lcm_live_data_wt_position_rear_right" -> Res.string.lcm_live_data_wt_position_rear_right
            "lcm_live_data_defect_position_front_left" -> Res.string.lcm_live_data_defect_position_front_left
            "lcm_live_data_self_leveling" -> Res.string.lcm_live_data_self_leveling
            "lcm_live_data_stop_light_center" -> Res.string.lcm_live_data_stop_light_center
            "lcm_coding_period_of_cold_mon" -> Res.string.lcm_coding_period_of_cold_mon
            "lcm_control_dimmed_headlight_right" -> Res.string.lcm_control_dimmed_headlight_right
            "lcm_coding_position_error_reported" -> Res.string.lcm_coding_position_error_reported
            "lcm_coding_illumination_time_out" -> Res.string.lcm_coding_illumination_time_out
            "lcm_live_data_blinker_rear_right" -> Res.string.lcm_live_data_blinker_rear_right
            "lcm_control_self_test" -> Res.string.lcm_control_self_test
            "lcm_live_data_load_sensor" -> Res.string.lcm_live_data_load_sensor
            "lcm_live_data_break_light_switch" -> Res.string.lcm_live_data_break_light_switch
            "lcm_live_data_wt_dipped_beam_right" -> Res.string.lcm_live_data_wt_dipped_beam_right
            "lcm_live_data_position_front_right" -> Res.string.lcm_live_data_position_front_right
            "lcm_live_data_dimmer_switch" -> Res.string.lcm_live_data_dimmer_switch
            "lcm_control_break_light_right" -> Res.string.lcm_control_break_light_right
            "lcm_coding_dipped_beam_time_out" -> Res.string.lcm_coding_dipped_beam_time_out
            "lcm_coding_break_lamps_time_out" -> Res.string.lcm_coding_break_lamps_time_out
            "lcm_control_break_light_switch_2" -> Res.string.lcm_control_break_light_switch_2
            "lcm_live_data_blinker_front_left" -> Res.string.lcm_live_data_blinker_front_left
            "lcm_coding_tail_error_reported" -> Res.string.lcm_coding_tail_error_reported
            "lcm_live_data_ignition_2" -> Res.string.lcm_live_data_ignition_2
            "lcm_live_data_dipped_beam_right" -> Res.string.lcm_live_data_dipped_beam_right
            "lcm_coding_cold_mon_plate_lamps" -> Res.string.lcm_coding_cold_mon_plate_lamps
            "lcm_live_data_defect_blinker_right_extra" -> Res.string.lcm_live_data_defect_blinker_right_extra
            "lcm_control_clear_work_hours" -> Res.string.lcm_control_clear_work_hours
            "lcm_control_licence_plate_light" -> Res.string.lcm_control_licence_plate_light
            "lcm_coding_exp_dimming_control" -> Res.string.lcm_coding_exp_dimming_control
            "lcm_live_data_trailer_position_left" -> Res.string.lcm_live_data_trailer_position_left
            "lcm_coding_high_beam_error_reported" -> Res.string.lcm_coding_high_beam_error_reported
            "lcm_coding_day_time_running_time" -> Res.string.lcm_coding_day_time_running_time
            "lcm_coding_police_headlamps" -> Res.string.lcm_coding_police_headlamps
            "lcm_coding_low_beam_error_reported" -> Res.string.lcm_coding_low_beam_error_reported
            "lcm_coding_third_break_lamp_error" -> Res.string.lcm_coding_third_break_lamp_error
            "lcm_live_data_position_light" -> Res.string.lcm_live_data_position_light
            "lcm_live_data_stop_light_left" -> Res.string.lcm_live_data_stop_light_left
            "lcm_live_data_defect_dipped_beam_right" -> Res.string.lcm_live_data_defect_dipped_beam_right
            "lcm_live_data_defect_stop_right" -> Res.string.lcm_live_data_defect_stop_right
            "lcm_control_photocell" -> Res.string.lcm_control_photocell
            "lcm_control_dimmed_headlight_switch" -> Res.string.lcm_control_dimmed_headlight_switch
            "lcm_error_10" -> Res.string.lcm_error_10
            "lcm_error_11" -> Res.string.lcm_error_11
            "lcm_error_12" -> Res.string.lcm_error_12
            "lcm_error_13" -> Res.string.lcm_error_13
            "lcm_error_14" -> Res.string.lcm_error_14
            "lcm_error_15" -> Res.string.lcm_error_15
            "lcm_error_16" -> Res.string.lcm_error_16
            "lcm_error_17" -> Res.string.lcm_error_17
            "lcm_error_18" -> Res.string.lcm_error_18
            "lcm_error_19" -> Res.string.lcm_error_19
            "lcm_error_0a" -> Res.string.lcm_error_0A
            "lcm_error_0b" -> Res.string.lcm_error_0B
            "lcm_error_0c" -> Res.string.lcm_error_0C
            "lcm_error_0d" -> Res.string.lcm_error_0D
            "lcm_error_0e" -> Res.string.lcm_error_0E
            "lcm_error_0f" -> Res.string.lcm_error_0F
            "lcm_error_20" -> Res.string.lcm_error_20
            "lcm_error_21" -> Res.string.lcm_error_21
            "lcm_error_22" -> Res.string.lcm_error_22
            "lcm_error_23" -> Res.string.lcm_error_23
            "lcm_error_24" -> Res.string.lcm_error_24
            "lcm_error_25" -> Res.string.lcm_error_25
            "lcm_error_28" -> Res.string.lcm_error_28
            "lcm_error_29" -> Res.string.lcm_error_29
            "lcm_error_1a" -> Res.string.lcm_error_1A
            "lcm_error_1b" -> Res.string.lcm_error_1B
            "lcm_error_1e" -> Res.string.lcm_error_1E
            "lcm_error_1f" -> Res.string.lcm_error_1F
            "lcm_error_32" -> Res.string.lcm_error_32
            "lcm_error_33" -> Res.string.lcm_error_33
            "lcm_error_34" -> Res.string.lcm_error_34
            "lcm_error_35" -> Res.string.lcm_error_35
            "lcm_error_36" -> Res.string.lcm_error_36
            "lcm_error_37" -> Res.string.lcm_error_37
            "lcm_error_38" -> Res.string.lcm_error_38
            "lcm_error_39" -> Res.string.lcm_error_39
            "lcm_error_2a" -> Res.string.lcm_error_2A
            "lcm_error_2b" -> Res.string.lcm_error_2B
            "lcm_error_2c" -> Res.string.lcm_error_2C
            "lcm_error_2d" -> Res.string.lcm_error_2D
            "lcm_error_2e" -> Res.string.lcm_error_2E
            "lcm_error_2f" -> Res.string.lcm_error_2F
            "lcm_error_40" -> Res.string.lcm_error_40
            "lcm_error_41" -> Res.string.lcm_error_41
            "lcm_error_42" -> Res.string.lcm_error_42
            "lcm_error_43" -> Res.string.lcm_error_43
            "lcm_error_44" -> Res.string.lcm_error_44
            "lcm_error_45" -> Res.string.lcm_error_45
            "lcm_error_46" -> Res.string.lcm_error_46
            "lcm_error_47" -> Res.string.lcm_error_47
            "lcm_error_48" -> Res.string.lcm_error_48
            "lcm_error_49" -> Res.string.lcm_error_49
            "lcm_error_3a" -> Res.string.lcm_error_3A
            "lcm_error_3b" -> Res.string.lcm_error_3B
            "lcm_error_3c" -> Res.string.lcm_error_3C
            "lcm_error_3d" -> Res.string.lcm_error_3D
            "lcm_error_3e" -> Res.string.lcm_error_3E
            "lcm_error_3f" -> Res.string.lcm_error_3F
            "lcm_error_50" -> Res.string.lcm_error_50
            "lcm_error_51" -> Res.string.lcm_error_51
            "lcm_error_4a" -> Res.string.lcm_error_4A
            "lcm_error_4b" -> Res.string.lcm_error_4B
            "lcm_error_4c" -> Res.string.lcm_error_4C
            "lcm_error_4d" -> Res.string.lcm_error_4D
            "lcm_control_break_light_left" -> Res.string.lcm_control_break_light_left
            "lcm_error_available" -> Res.string.lcm_error_available
            "lcm_coding_halv_full_step_mode" -> Res.string.lcm_coding_halv_full_step_mode
            "lcm_coding_right_rear_fog_error" -> Res.string.lcm_coding_right_rear_fog_error
            "lcm_coding_cold_mon_position_lamps" -> Res.string.lcm_coding_cold_mon_position_lamps
            "lcm_live_data_dipped_beam_left" -> Res.string.lcm_live_data_dipped_beam_left
            "lcm_control_front_fog_light_relay" -> Res.string.lcm_control_front_fog_light_relay
            "lcm_coding_cold_mon_highbeam" -> Res.string.lcm_coding_cold_mon_highbeam
            "lcm_control_high_beam_switch" -> Res.string.lcm_control_high_beam_switch
            "lcm_live_data_licence_plate" -> Res.string.lcm_live_data_licence_plate
            "lcm_coding_front_fogs_time_out" -> Res.string.lcm_coding_front_fogs_time_out
            "lcm_control_dimmer" -> Res.string.lcm_control_dimmer
            "lcm_control_high_beam_flasher_switch" -> Res.string.lcm_control_high_beam_flasher_switch
            "lcm_coding_headlight_time_out" -> Res.string.lcm_coding_headlight_time_out
            "lcm_live_data_dipped_beam" -> Res.string.lcm_live_data_dipped_beam
            "lcm_control_rear_fog_light_trailer" -> Res.string.lcm_control_rear_fog_light_trailer
            "lcm_control_high_beam_left" -> Res.string.lcm_control_high_beam_left
            "lcm_control_blink_light_signal_left" -> Res.string.lcm_control_blink_light_signal_left
            "lcm_live_data_defect_position_rear_left" -> Res.string.lcm_live_data_defect_position_rear_left
            "lcm_live_data_battery_voltage" -> Res.string.lcm_live_data_battery_voltage
            "lcm_coding_cold_mon_rear_indicators" -> Res.string.lcm_coding_cold_mon_rear_indicators
            "lcm_live_data_defect_blinker_left_extra" -> Res.string.lcm_live_data_defect_blinker_left_extra
            "lcm_control_blink_light_signal_off" -> Res.string.lcm_control_blink_light_signal_off
            "lcm_live_data_trailer_fog_reverse_light" -> Res.string.lcm_live_data_trailer_fog_reverse_light
            "lcm_live_data_wt_stop_left" -> Res.string.lcm_live_data_wt_stop_left
            "lcm_live_data_defect_stop_center" -> Res.string.lcm_live_data_defect_stop_center
            "lcm_coding_license_plate_error" -> Res.string.lcm_coding_license_plate_error
            "lcm_live_data_stop_light_right" -> Res.string.lcm_live_data_stop_light_right
            "lcm_coding_cold_mon_time_interval" -> Res.string.lcm_coding_cold_mon_time_interval
            "lcm_coding_min_blanking_time" -> Res.string.lcm_coding_min_blanking_time
            "lcm_coding_left_rear_fog_error" -> Res.string.lcm_coding_left_rear_fog_error
            "lcm_coding_front_position_time_out" -> Res.string.lcm_coding_front_position_time_out
            "lcm_live_data_emergency_light" -> Res.string.lcm_live_data_emergency_light
            "lcm_control_high_beam_off" -> Res.string.lcm_control_high_beam_off
            "lcm_control_park_light_rear_right" -> Res.string.lcm_control_park_light_rear_right
            "lcm_control_park_light_rear_left" -> Res.string.lcm_control_park_light_rear_left
            "lcm_coding_low_voltage_cut_off" -> Res.string.lcm_coding_low_voltage_cut_off
            "lcm_live_data_break_light" -> Res.string.lcm_live_data_break_light
            "lcm_live_data_trailer_position_right" -> Res.string.lcm_live_data_trailer_position_right
            "lcm_control_dimmed_headlight_left" -> Res.string.lcm_control_dimmed_headlight_left
            "lcm_live_data_blinker_rear_left" -> Res.string.lcm_live_data_blinker_rear_left
            "lcm_live_data_wt_stop_right" -> Res.string.lcm_live_data_wt_stop_right
            "lcm_coding_cold_mon_breaks" -> Res.string.lcm_coding_cold_mon_breaks

            else -> null
        }
        // The check comes after the when so that one place handles every miss, whichever name was
        // passed. A null result only ever comes from the else branch, because every other branch
        // yields a generated, non-null property. This means a logged miss always points to a name
        // absent from the table, not to a missing resource file.
        if (result == null) {
            // Info level keeps misses visible without marking them as errors. The message is given
            // as a lambda, so Kermit builds the string only when that severity is enabled. The raw
            // name is printed unchanged, which shows up case or spelling differences such as
            // "lcm_error_2A" versus "lcm_error_2a". Every failed call logs again, with no
            // deduplication, so a caller that keeps looking up an unknown name will write one line
            // per call.
            Logger.i { "NO RESOURCE for : $resourceName" }
        }
        // The nullable return leaves the fallback to the caller, which must handle null itself,
        // for example by showing the raw name or skipping the label. Nothing is cached: each call
        // reruns the match and returns the same handle for the same name, so repeated lookups are
        // consistent.
        return result
    }
}
