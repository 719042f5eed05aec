/*
 * Turns a resource name held as plain text into the matching Compose Multiplatform string resource
 * handle for coding option labels. This lets code that knows a label only by its name still reach
 * the localized text. One stateless object holds a single lookup function. Its when expression
 * pairs each accepted name with the Res.string accessor spelled the same way. Callers pass a name
 * in and get back a StringResource or null, then resolve the text themselves through the Compose
 * resources API. There is no shared state and no required call order, and names with no branch are
 * logged at info level before null is returned.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.coding_1_0s
import talvodor.composeapp.generated.resources.coding_1_1s
import talvodor.composeapp.generated.resources.coding_1_2s
import talvodor.composeapp.generated.resources.coding_1_3s
import talvodor.composeapp.generated.resources.coding_1_4s
import talvodor.composeapp.generated.resources.coding_1_6s
import talvodor.composeapp.generated.resources.coding_1_8l_k_150_aut
import talvodor.composeapp.generated.resources.coding_1_8l_k_150_man
import talvodor.composeapp.generated.resources.coding_1_8l_k_160_man
import talvodor.composeapp.generated.resources.coding_1_8l_k_aut
import talvodor.composeapp.generated.resources.coding_1_8l_k_man
import talvodor.composeapp.generated.resources.coding_1s
import talvodor.composeapp.generated.resources.coding_1_wert_schwelle
import talvodor.composeapp.generated.resources.coding_10ms
import talvodor.composeapp.generated.resources.coding_120_kmh
import talvodor.composeapp.generated.resources.coding_120kph
import talvodor.composeapp.generated.resources.coding_125_deg_c
import talvodor.composeapp.generated.resources.coding_12_kmh
import talvodor.composeapp.generated.resources.coding_130_deg_c
import talvodor.composeapp.generated.resources.coding_15s
import talvodor.composeapp.generated.resources.coding_150s
import talvodor.composeapp.generated.resources.coding_16_kmh
import talvodor.composeapp.generated.resources.coding_20_kmh
import talvodor.composeapp.generated.resources.coding_20ms
import talvodor.composeapp.generated.resources.coding_21_4dr
import talvodor.composeapp.generated.resources.coding_21_5dr
import talvodor.composeapp.generated.resources.coding_240s
import talvodor.composeapp.generated.resources.coding_24_kmh
import talvodor.composeapp.generated.resources.coding_25s
import talvodor.composeapp.generated.resources.coding_28_kmh
import talvodor.composeapp.generated.resources.coding_2902
import talvodor.composeapp.generated.resources.coding_2923
import talvodor.composeapp.generated.resources.coding_2947
import talvodor.composeapp.generated.resources.coding_2_0l_auto
import talvodor.composeapp.generated.resources.coding_2_0l_kv6_aut
import talvodor.composeapp.generated.resources.coding_2_0l_kv6_man
import talvodor.composeapp.generated.resources.coding_2_0l_manual
import talvodor.composeapp.generated.resources.coding_2_5l_auto
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_160_man
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_177_aut
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_180_sau
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_180_tau
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_190_man
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_aut
import talvodor.composeapp.generated.resources.coding_2_5l_kv6_man
import talvodor.composeapp.generated.resources.coding_2_5l_manual
import talvodor.composeapp.generated.resources.coding_2s
import talvodor.composeapp.generated.resources.coding_2years
import talvodor.composeapp.generated.resources.coding_30s
import talvodor.composeapp.generated.resources.coding_3s
import talvodor.composeapp.generated.resources.coding_3sec
import talvodor.composeapp.generated.resources.coding_40452
import talvodor.composeapp.generated.resources.coding_40ms
import talvodor.composeapp.generated.resources.coding_40s
import talvodor.composeapp.generated.resources.coding_41183
import talvodor.composeapp.generated.resources.coding_45s
import talvodor.composeapp.generated.resources.coding_4725
import talvodor.composeapp.generated.resources.coding_4740
import talvodor.composeapp.generated.resources.coding_4772
import talvodor.composeapp.generated.resources.coding_4823
import talvodor.composeapp.generated.resources.coding_4_6l_mustang_260_man
import talvodor.composeapp.generated.resources.coding_4_6l_mustang_380_man
import talvodor.composeapp.generated.resources.coding_4_6l_v8_260
import talvodor.composeapp.generated.resources.coding_4_kmh
import talvodor.composeapp.generated.resources.coding_4_wandler
import talvodor.composeapp.generated.resources.coding_4s
import talvodor.composeapp.generated.resources.coding_5sec
import talvodor.composeapp.generated.resources.coding_60s
import talvodor.composeapp.generated.resources.coding_6_cylinders
import talvodor.composeapp.generated.resources.coding_75s
import talvodor.composeapp.generated.resources.coding_80ms
import talvodor.composeapp.generated.resources.coding_8_cylinders
import talvodor.composeapp.generated.resources.coding_8_kmh
import talvodor.composeapp.generated.resources.coding_8_wandler
import talvodor.composeapp.generated.resources.coding_90s
import talvodor.composeapp.generated.resources.coding_0_2s
import talvodor.composeapp.generated.resources.coding_0_35
import talvodor.composeapp.generated.resources.coding_0_4s
import talvodor.composeapp.generated.resources.coding_0_50
import talvodor.composeapp.generated.resources.coding_0_65
import talvodor.composeapp.generated.resources.coding_0_7s
import talvodor.composeapp.generated.resources.coding_0_80
import talvodor.composeapp.generated.resources.coding_0_8s
import talvodor.composeapp.generated.resources.coding_0_9s
import talvodor.composeapp.generated.resources.coding_100_prozent
import talvodor.composeapp.generated.resources.coding_active
import talvodor.composeapp.generated.resources.coding_atc
import talvodor.composeapp.generated.resources.coding_aktiv
import talvodor.composeapp.generated.resources.coding_allow_complete
import talvodor.composeapp.generated.resources.coding_all_doors
import talvodor.composeapp.generated.resources.coding_asynchronous
import talvodor.composeapp.generated.resources.coding_australia
import talvodor.composeapp.generated.resources.coding_automatic
import talvodor.composeapp.generated.resources.coding_auto_before_inch
import talvodor.composeapp.generated.resources.coding_basic_ac
import talvodor.composeapp.generated.resources.coding_batteryadnwash
import talvodor.composeapp.generated.resources.coding_battery_backed
import talvodor.composeapp.generated.resources.coding_bbus
import talvodor.composeapp.generated.resources.coding_bc_gong
import talvodor.composeapp.generated.resources.coding_bmw
import talvodor.composeapp.generated.resources.coding_cabrio
import talvodor.composeapp.generated.resources.coding_canada
import talvodor.composeapp.generated.resources.coding_closed
import talvodor.composeapp.generated.resources.coding_codierung
import talvodor.composeapp.generated.resources.coding_coded
import talvodor.composeapp.generated.resources.coding_compact
import talvodor.composeapp.generated.resources.coding_continuous
import talvodor.composeapp.generated.resources.coding_coupe
import talvodor.composeapp.generated.resources.coding_deadmans_handle
import talvodor.composeapp.generated.resources.coding_default
import talvodor.composeapp.generated.resources.coding_degrees_c
import talvodor.composeapp.generated.resources.coding_degrees_f
import talvodor.composeapp.generated.resources.coding_degrees_minus_20
import talvodor.composeapp.generated.resources.coding_diesel
import talvodor.composeapp.generated.resources.coding_diesel_auto
import talvodor.composeapp.generated.resources.coding_diesel_man
import talvodor.composeapp.generated.resources.coding_direct
import talvodor.composeapp.generated.resources.coding_disable
import talvodor.composeapp.generated.resources.coding_disabled
import talvodor.composeapp.generated.resources.coding_doppelimpuls
import talvodor.composeapp.generated.resources.coding_double
import talvodor.composeapp.generated.resources.coding_driver
import talvodor.composeapp.generated.resources.coding_drivers_door
import talvodor.composeapp.generated.resources.coding_dynamic
import talvodor.composeapp.generated.resources.coding_e38
import talvodor.composeapp.generated.resources.coding_e39
import talvodor.composeapp.generated.resources.coding_e39_2
import talvodor.composeapp.generated.resources.coding_e46
import talvodor.composeapp.generated.resources.coding_e52
import talvodor.composeapp.generated.resources.coding_e53
import talvodor.composeapp.generated.resources.coding_e85
import talvodor.composeapp.generated.resources.coding_e90
import talvodor.composeapp.generated.resources.coding_ece
import talvodor.composeapp.generated.resources.coding_ece_day_lamps
import talvodor.composeapp.generated.resources.coding_eeprom
import talvodor.composeapp.generated.resources.coding_eight
import talvodor.composeapp.generated.resources.coding_einfachimpuls
import talvodor.composeapp.generated.resources.coding_enable
import talvodor.composeapp.generated.resources.coding_enabled
import talvodor.composeapp.generated.resources.coding_english_uk
import talvodor.composeapp.generated.resources.coding_english_us
import talvodor.composeapp.generated.resources.coding_everything
import talvodor.composeapp.generated.resources.coding_ews2
import talvodor.composeapp.generated.resources.coding_ews3
import talvodor.composeapp.generated.resources.coding_fault_log_only
import talvodor.composeapp.generated.resources.coding_first_generation
import talvodor.composeapp.generated.resources.coding_fitted
import talvodor.composeapp.generated.resources.coding_flog_plus_pdc
import talvodor.composeapp.generated.resources.coding_four
import talvodor.composeapp.generated.resources.coding_french
import talvodor.composeapp.generated.resources.coding_front
import talvodor.composeapp.generated.resources.coding_front_and_rear
import talvodor.composeapp.generated.resources.coding_fullstemode
import talvodor.composeapp.generated.resources.coding_german
import talvodor.composeapp.generated.resources.coding_gong
import talvodor.composeapp.generated.resources.coding_great_britain
import talvodor.composeapp.generated.resources.coding_halogen_default
import talvodor.composeapp.generated.resources.coding_halvstemode
import talvodor.composeapp.generated.resources.coding_hardwired
import talvodor.composeapp.generated.resources.coding_higherpulse
import talvodor.composeapp.generated.resources.coding_high
import talvodor.composeapp.generated.resources.coding_horn
import talvodor.composeapp.generated.resources.coding_immediat_cancel
import talvodor.composeapp.generated.resources.coding_inactive
import talvodor.composeapp.generated.resources.coding_inch_before_auto
import talvodor.composeapp.generated.resources.coding_inspection
import talvodor.composeapp.generated.resources.coding_intermittent
import talvodor.composeapp.generated.resources.coding_italian
import talvodor.composeapp.generated.resources.coding_japan
import talvodor.composeapp.generated.resources.coding_jewel
import talvodor.composeapp.generated.resources.coding_k_bus
import talvodor.composeapp.generated.resources.coding_key_and_remote
import talvodor.composeapp.generated.resources.coding_kilometers
import talvodor.composeapp.generated.resources.coding_klemme_r
import talvodor.composeapp.generated.resources.coding_klroff
import talvodor.composeapp.generated.resources.coding_km_per_l
import talvodor.composeapp.generated.resources.coding_l30
import talvodor.composeapp.generated.resources.coding_l_per_100km
import talvodor.composeapp.generated.resources.coding_left
import talvodor.composeapp.generated.resources.coding_lautsprecher
import talvodor.composeapp.generated.resources.coding_lhd
import talvodor.composeapp.generated.resources.coding_limousine
import talvodor.composeapp.generated.resources.coding_long
import talvodor.composeapp.generated.resources.coding_loudspeaker
import talvodor.composeapp.generated.resources.coding_lowerpulses
import talvodor.composeapp.generated.resources.coding_m47r_2l_136_aut
import talvodor.composeapp.generated.resources.coding_m47r_2l_136_man
import talvodor.composeapp.generated.resources.coding_m47r_2liter_aut
import talvodor.composeapp.generated.resources.coding_m47r_2liter_man
import talvodor.composeapp.generated.resources.coding_m57_diesel
import talvodor.composeapp.generated.resources.coding_m57_diesel_my06
import talvodor.composeapp.generated.resources.coding_m62_petrol
import talvodor.composeapp.generated.resources.coding_manual
import talvodor.composeapp.generated.resources.coding_minus2903
import talvodor.composeapp.generated.resources.coding_minus2924
import talvodor.composeapp.generated.resources.coding_minus2948
import talvodor.composeapp.generated.resources.coding_minus4726
import talvodor.composeapp.generated.resources.coding_minus4741
import talvodor.composeapp.generated.resources.coding_minus4773
import talvodor.composeapp.generated.resources.coding_minus4824
import talvodor.composeapp.generated.resources.coding_minus_657162
import talvodor.composeapp.generated.resources.coding_miles
import talvodor.composeapp.generated.resources.coding_mpg_uk
import talvodor.composeapp.generated.resources.coding_mpg_us
import talvodor.composeapp.generated.resources.coding_nas
import talvodor.composeapp.generated.resources.coding_nicht_aktiv
import talvodor.composeapp.generated.resources.coding_nicht_cod
import talvodor.composeapp.generated.resources.coding_no_sia
import talvodor.composeapp.generated.resources.coding_no_time_insp
import talvodor.composeapp.generated.resources.coding_no_warn
import talvodor.composeapp.generated.resources.coding_none
import talvodor.composeapp.generated.resources.coding_not_active
import talvodor.composeapp.generated.resources.coding_not_coded
import talvodor.composeapp.generated.resources.coding_not_fitted
import talvodor.composeapp.generated.resources.coding_not_previous
import talvodor.composeapp.generated.resources.coding_not_present
import talvodor.composeapp.generated.resources.coding_nvsa4
import talvodor.composeapp.generated.resources.coding_oceania
import talvodor.composeapp.generated.resources.coding_off
import talvodor.composeapp.generated.resources.coding_oil
import talvodor.composeapp.generated.resources.coding_one
import talvodor.composeapp.generated.resources.coding_one_touch
import talvodor.composeapp.generated.resources.coding_open
import talvodor.composeapp.generated.resources.coding_open_cct
import talvodor.composeapp.generated.resources.coding_option_one
import talvodor.composeapp.generated.resources.coding_option_two
import talvodor.composeapp.generated.resources.coding_outstation
import talvodor.composeapp.generated.resources.coding_oyster
import talvodor.composeapp.generated.resources.coding_passenger
import talvodor.composeapp.generated.resources.coding_pdc_sounder_only
import talvodor.composeapp.generated.resources.coding_petrol
import talvodor.composeapp.generated.resources.coding_petrol_x12
import talvodor.composeapp.generated.resources.coding_police
import talvodor.composeapp.generated.resources.coding_present
import talvodor.composeapp.generated.resources.coding_pre_time_ins
import talvodor.composeapp.generated.resources.coding_pulsed
import talvodor.composeapp.generated.resources.coding_ramvalues
import talvodor.composeapp.generated.resources.coding_rdx14
import talvodor.composeapp.generated.resources.coding_rdx15
import talvodor.composeapp.generated.resources.coding_rdx20
import talvodor.composeapp.generated.resources.coding_rdx21
import talvodor.composeapp.generated.resources.coding_rdx30
import talvodor.composeapp.generated.resources.coding_rdx31
import talvodor.composeapp.generated.resources.coding_rds_off
import talvodor.composeapp.generated.resources.coding_rds_on_af_auto
import talvodor.composeapp.generated.resources.coding_rds_on_af_man
import talvodor.composeapp.generated.resources.coding_rds_on_af_off
import talvodor.composeapp.generated.resources.coding_reserve1
import talvodor.composeapp.generated.resources.coding_reserve2
import talvodor.composeapp.generated.resources.coding_remote_only
import talvodor.composeapp.generated.resources.coding_rear
import talvodor.composeapp.generated.resources.coding_reverse
import talvodor.composeapp.generated.resources.coding_rhd
import talvodor.composeapp.generated.resources.coding_right
import talvodor.composeapp.generated.resources.coding_roadster
import talvodor.composeapp.generated.resources.coding_rom
import talvodor.composeapp.generated.resources.coding_rom_r40
import talvodor.composeapp.generated.resources.coding_r40
import talvodor.composeapp.generated.resources.coding_r41
import talvodor.composeapp.generated.resources.coding_r50
import talvodor.composeapp.generated.resources.coding_rueckwaertsgang
import talvodor.composeapp.generated.resources.coding_second_generation
import talvodor.composeapp.generated.resources.coding_short
import talvodor.composeapp.generated.resources.coding_single
import talvodor.composeapp.generated.resources.coding_speed
import talvodor.composeapp.generated.resources.coding_spanish
import talvodor.composeapp.generated.resources.coding_standard
import talvodor.composeapp.generated.resources.coding_static
import talvodor.composeapp.generated.resources.coding_strwse
import talvodor.composeapp.generated.resources.coding_synchronous
import talvodor.composeapp.generated.resources.coding_tel_issued
import talvodor.composeapp.generated.resources.coding_tel_not_issued
import talvodor.composeapp.generated.resources.coding_three
import talvodor.composeapp.generated.resources.coding_touring
import talvodor.composeapp.generated.resources.coding_transit
import talvodor.composeapp.generated.resources.coding_two
import talvodor.composeapp.generated.resources.coding_type_01
import talvodor.composeapp.generated.resources.coding_type_02
import talvodor.composeapp.generated.resources.coding_type_0
import talvodor.composeapp.generated.resources.coding_type_1
import talvodor.composeapp.generated.resources.coding_type_2
import talvodor.composeapp.generated.resources.coding_type_3
import talvodor.composeapp.generated.resources.coding_type_4
import talvodor.composeapp.generated.resources.coding_undefined
import talvodor.composeapp.generated.resources.coding_us
import talvodor.composeapp.generated.resources.coding_us_canada
import talvodor.composeapp.generated.resources.coding_version25
import talvodor.composeapp.generated.resources.coding_version4
import talvodor.composeapp.generated.resources.coding_waschwasser_4reed
import talvodor.composeapp.generated.resources.coding_waschwasser_alt
import talvodor.composeapp.generated.resources.coding_waschwasser_pwm
import talvodor.composeapp.generated.resources.coding_warn
import talvodor.composeapp.generated.resources.coding_weg_geschw
import talvodor.composeapp.generated.resources.coding_wert_01
import talvodor.composeapp.generated.resources.coding_wert_07
import talvodor.composeapp.generated.resources.coding_withacoustics
import talvodor.composeapp.generated.resources.coding_withoutacou
import talvodor.composeapp.generated.resources.coding_x0_35
import talvodor.composeapp.generated.resources.coding_x0_5
import talvodor.composeapp.generated.resources.coding_x0_65
import talvodor.composeapp.generated.resources.coding_x0_8
import talvodor.composeapp.generated.resources.coding_xenon_default
import talvodor.composeapp.generated.resources.coding_xenon_default_mg
import talvodor.composeapp.generated.resources.coding_xenon_default_rover
import talvodor.composeapp.generated.resources.coding_zero

/**
 * A Kotlin object, so there is one shared instance and it has no fields. The whole mapping lives
 * in the branches below, and a name is accepted only if a branch lists it. To add a label, put its
 * string into the resources, import the Res.string accessor above and add a branch here. A branch
 * that names an accessor which does not exist fails to compile rather than failing at run time.
 * The JvmStatic annotation lets Java callers write ResourceMapperCoding.stringResource(name)
 * without going through the instance.
 */
object ResourceMapperCoding {
    // Maps a coding string resource name to its resource; unknown names are logged and yield null.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource?{
        // Matching uses String equality, so it is exact and case-sensitive, with no trimming. For
        // example, "coding_e39" returns Res.string.coding_e39, while "Coding_E39", "e39" and
        // "coding_e39 " with a trailing space all fall through to else. The first branch whose key
        // equals the input decides the result. The returned StringResource is only a handle. Its
        // text is resolved later for the current locale, for example by stringResource inside a
        // composable or by the suspending getString.
        return when (resourceName) {
            "coding_0_35" -> Res.string.coding_0_35
            "coding_0_50" -> Res.string.coding_0_50
            "coding_0_65" -> Res.string.coding_0_65
            "coding_0_80" -> Res.string.coding_0_80
            "coding_100_prozent" -> Res.string.coding_100_prozent
            "coding_10ms" -> Res.string.coding_10ms
            "coding_120_kmh" -> Res.string.coding_120_kmh
            "coding_120kph" -> Res.string.coding_120kph
            "coding_125_deg_c" -> Res.string.coding_125_deg_c
            "coding_12_kmh" -> Res.string.coding_12_kmh
            "coding_130_deg_c" -> Res.string.coding_130_deg_c
            "coding_150s" -> Res.string.coding_150s
            "coding_16_kmh" -> Res.string.coding_16_kmh
            "coding_1s" -> Res.string.coding_1s
            "coding_1_wert_schwelle" -> Res.string.coding_1_wert_schwelle
            "coding_20_kmh" -> Res.string.coding_20_kmh
            "coding_20ms" -> Res.string.coding_20ms
            "coding_21_4dr" -> Res.string.coding_21_4dr
            "coding_21_5dr" -> Res.string.coding_21_5dr
            "coding_240s" -> Res.string.coding_240s
            "coding_24_kmh" -> Res.string.coding_24_kmh
            "coding_25s" -> Res.string.coding_25s
            "coding_28_kmh" -> Res.string.coding_28_kmh
            "coding_2902" -> Res.string.coding_2902
            "coding_2923" -> Res.string.coding_2923
            "coding_2947" -> Res.string.coding_2947
            "coding_2s" -> Res.string.coding_2s
            "coding_2years" -> Res.string.coding_2years
            "coding_30s" -> Res.string.coding_30s
            "coding_3s" -> Res.string.coding_3s
            "coding_3sec" -> Res.string.coding_3sec
            "coding_40452" -> Res.string.coding_40452
            "coding_40s" -> Res.string.coding_40s
            "coding_41183" -> Res.string.coding_41183
            "coding_45s" -> Res.string.coding_45s
            "coding_4725" -> Res.string.coding_4725
            "coding_4740" -> Res.string.coding_4740
            "coding_4772" -> Res.string.coding_4772
            "coding_4823" -> Res.string.coding_4823
            "coding_4s" -> Res.string.coding_4s
            "coding_5sec" -> Res.string.coding_5sec
            "coding_60s" -> Res.string.coding_60s
            "coding_75s" -> Res.string.coding_75s
            "coding_80ms" -> Res.string.coding_80ms
            "coding_90s" -> Res.string.coding_90s
            "coding_8_kmh" -> Res.string.coding_8_kmh
            "coding_0_2s" -> Res.string.coding_0_2s
            "coding_0_4s" -> Res.string.coding_0_4s
            "coding_0_7s" -> Res.string.coding_0_7s
            "coding_0_8s" -> Res.string.coding_0_8s
            "coding_0_9s" -> Res.string.coding_0_9s
            "coding_15s" -> Res.string.coding_15s
            "coding_1_0s" -> Res.string.coding_1_0s
            "coding_1_1s" -> Res.string.coding_1_1s
            "coding_1_2s" -> Res.string.coding_1_2s
            "coding_1_3s" -> Res.string.coding_1_3s
            "coding_1_4s" -> Res.string.coding_1_4s
            "coding_1_6s" -> Res.string.coding_1_6s
            "coding_1_8l_k_150_aut" -> Res.string.coding_1_8l_k_150_aut
            "coding_1_8l_k_150_man" -> Res.string.coding_1_8l_k_150_man
            "coding_1_8l_k_160_man" -> Res.string.coding_1_8l_k_160_man
            "coding_1_8l_k_aut" -> Res.string.coding_1_8l_k_aut
            "coding_1_8l_k_man" -> Res.string.coding_1_8l_k_man
            "coding_2_0l_auto" -> Res.string.coding_2_0l_auto
            "coding_2_0l_kv6_aut" -> Res.string.coding_2_0l_kv6_aut
            "coding_2_0l_kv6_man" -> Res.string.coding_2_0l_kv6_man
            "coding_2_0l_manual" -> Res.string.coding_2_0l_manual
            "coding_2_5l_auto" -> Res.string.coding_2_5l_auto
            "coding_2_5l_kv6_160_man" -> Res.string.coding_2_5l_kv6_160_man
            "coding_2_5l_kv6_177_aut" -> Res.string.coding_2_5l_kv6_177_aut
            "coding_2_5l_kv6_180_sau" -> Res.string.coding_2_5l_kv6_180_sau
            "coding_2_5l_kv6_180_tau" -> Res.string.coding_2_5l_kv6_180_tau
            "coding_2_5l_kv6_190_man" -> Res.string.coding_2_5l_kv6_190_man
            "coding_2_5l_kv6_aut" -> Res.string.coding_2_5l_kv6_aut
            "coding_2_5l_kv6_man" -> Res.string.coding_2_5l_kv6_man
            "coding_2_5l_manual" -> Res.string.coding_2_5l_manual
            "coding_40ms" -> Res.string.coding_40ms
            "coding_4_6l_mustang_260_man" -> Res.string.coding_4_6l_mustang_260_man
            "coding_4_6l_mustang_380_man" -> Res.string.coding_4_6l_mustang_380_man
            "coding_4_6l_v8_260" -> Res.string.coding_4_6l_v8_260
            "coding_4_kmh" -> Res.string.coding_4_kmh
            "coding_4_wandler" -> Res.string.coding_4_wandler
            "coding_6_cylinders" -> Res.string.coding_6_cylinders
            "coding_8_cylinders" -> Res.string.coding_8_cylinders
            "coding_8_wandler" -> Res.string.coding_8_wandler
            "coding_active" -> Res.string.coding_active
            "coding_aktiv" -> Res.string.coding_aktiv
            "coding_all_doors" -> Res.string.coding_all_doors
            "coding_allow_complete" -> Res.string.coding_allow_complete
            "coding_asynchronous" -> Res.string.coding_asynchronous
            "coding_atc" -> Res.string.coding_atc
            "coding_australia" -> Res.string.coding_australia
            "coding_auto_before_inch" -> Res.string.coding_auto_before_inch
            "coding_automatic" -> Res.string.coding_automatic
            "coding_basic_ac" -> Res.string.coding_basic_ac
            "coding_battery_backed" -> Res.string.coding_battery_backed
            "coding_batteryadnwash" -> Res.string.coding_batteryadnwash
            "coding_bbus" -> Res.string.coding_bbus
            "coding_bc_gong" -> Res.string.coding_bc_gong
            "coding_bmw" -> Res.string.coding_bmw
            "coding_cabrio" -> Res.string.coding_cabrio
            "coding_canada" -> Res.string.coding_canada
            "coding_closed" -> Res.string.coding_closed
            "coding_coded" -> Res.string.coding_coded
            "coding_codierung" -> Res.string.coding_codierung
            "coding_compact" -> Res.string.coding_compact
            "coding_continuous" -> Res.string.coding_continuous
            "coding_coupe" -> Res.string.coding_coupe
            "coding_deadmans_handle" -> Res.string.coding_deadmans_handle
            "coding_default" -> Res.string.coding_default
            "coding_degrees_c" -> Res.string.coding_degrees_c
            "coding_degrees_f" -> Res.string.coding_degrees_f
            "coding_degrees_minus_20" -> Res.string.coding_degrees_minus_20
            "coding_diesel" -> Res.string.coding_diesel
            "coding_diesel_auto" -> Res.string.coding_diesel_auto
            "coding_diesel_man" -> Res.string.coding_diesel_man
            "coding_direct" -> Res.string.coding_direct
            "coding_disable" -> Res.string.coding_disable
            "coding_disabled" -> Res.string.coding_disabled
            "coding_doppelimpuls" -> Res.string.coding_doppelimpuls
            "coding_double" -> Res.string.coding_double
            "coding_driver" -> Res.string.coding_driver
            "coding_drivers_door" -> Res.string.coding_drivers_door
            "coding_dynamic" -> Res.string.coding_dynamic
            "coding_e38" -> Res.string.coding_e38
            "coding_e39" -> Res.string.coding_e39
            "coding_e39_2" -> Res.string.coding_e39_2
            "coding_e46" -> Res.string.coding_e46
            "coding_e52" -> Res.string.coding_e52
            "coding_e53" -> Res.string.coding_e53
            "coding_e85" -> Res.string.coding_e85
            "coding_e90" -> Res.string.coding_e90
            "coding_ece" -> Res.string.coding_ece
            "coding_ece_day_lamps" -> Res.string.coding_ece_day_lamps
            "coding_eeprom" -> Res.string.coding_eeprom
            "coding_eight" -> Res.string.coding_eight
            "coding_einfachimpuls" -> Res.string.coding_einfachimpuls
            "coding_enable" -> Res.string.coding_enable
            "coding_enabled" -> Res.string.coding_enabled
            "coding_english_uk" -> Res.string.coding_english_uk
            "coding_english_us" -> Res.string.coding_english_us
            "coding_everything" -> Res.string.coding_everything
            "coding_ews2" -> Res.string.coding_ews2
            "coding_ews3" -> Res.string.coding_ews3
            "coding_fault_log_only" -> Res.string.coding_fault_log_only
            "coding_first_generation" -> Res.string.coding_first_generation
            "coding_fitted" -> Res.string.coding_fitted
            "coding_flog_plus_pdc" -> Res.string.coding_flog_plus_pdc
            "coding_four" -> Res.string.coding_four
            "coding_french" -> Res.string.coding_french
            "coding_front" -> Res.string.coding_front
            "coding_front_and_rear" -> Res.string.coding_front_and_rear
            "coding_fullstemode" -> Res.string.coding_fullstemode
            "coding_german" -> Res.string.coding_german
            "coding_gong" -> Res.string.coding_gong
            "coding_great_britain" -> Res.string.coding_great_britain
            "coding_halogen_default" -> Res.string.coding_halogen_default
            "coding_halvstemode" -> Res.string.coding_halvstemode
            "coding_hardwired" -> Res.string.coding_hardwired
            "coding_high" -> Res.string.coding_high
            "coding_higherpulse" -> Res.string.coding_higherpulse
            "coding_horn" -> Res.string.coding_horn
            "coding_immediat_cancel" -> Res.string.coding_immediat_cancel
            "coding_inactive" -> Res.string.coding_inactive
            "coding_inch_before_auto" -> Res.string.coding_inch_before_auto
            "coding_inspection" -> Res.string.coding_inspection
            "coding_intermittent" -> Res.string.coding_intermittent
            "coding_italian" -> Res.string.coding_italian
            "coding_japan" -> Res.string.coding_japan
            "coding_jewel" -> Res.string.coding_jewel
            "coding_k_bus" -> Res.string.coding_k_bus
            "coding_key_and_remote" -> Res.string.coding_key_and_remote
            "coding_kilometers" -> Res.string.coding_kilometers
            "coding_klemme_r" -> Res.string.coding_klemme_r
            "coding_klroff" -> Res.string.coding_klroff
            "coding_km_per_l" -> Res.string.coding_km_per_l
            "coding_l30" -> Res.string.coding_l30
            "coding_l_per_100km" -> Res.string.coding_l_per_100km
            "coding_lautsprecher" -> Res.string.coding_lautsprecher
            "coding_left" -> Res.string.coding_left
            "coding_lhd" -> Res.string.coding_lhd
            "coding_limousine" -> Res.string.coding_limousine
            "coding_long" -> Res.string.coding_long
            "coding_loudspeaker" -> Res.string.coding_loudspeaker
            "coding_lowerpulses" -> Res.string.coding_lowerpulses
            "coding_m47r_2l_136_aut" -> Res.string.coding_m47r_2l_136_aut
            "coding_m47r_2l_136_man" -> Res.string.coding_m47r_2l_136_man
            "coding_m47r_2liter_aut" -> Res.string.coding_m47r_2liter_aut
            "coding_m47r_2liter_man" -> Res.string.coding_m47r_2liter_man
            "coding_m57_diesel" -> Res.string.coding_m57_diesel
            "coding_m57_diesel_my06" -> Res.string.coding_m57_diesel_my06
            "coding_m62_petrol" -> Res.string.coding_m62_petrol
            "coding_manual" -> Res.string.coding_manual
            "coding_miles" -> Res.string.coding_miles
            "coding_minus2903" -> Res.string.coding_minus2903
            "coding_minus2924" -> Res.string.coding_minus2924
            "coding_minus2948" -> Res.string.coding_minus2948
            "coding_minus4726" -> Res.string.coding_minus4726
            "coding_minus4741" -> Res.string.coding_minus4741
            "coding_minus4773" -> Res.string.coding_minus4773
            "coding_minus4824" -> Res.string.coding_minus4824
            "coding_minus_657162" -> Res.string.coding_minus_657162
            "coding_mpg_uk" -> Res.string.coding_mpg_uk
            "coding_mpg_us" -> Res.string.coding_mpg_us
            "coding_nas" -> Res.string.coding_nas
            "coding_nicht_aktiv" -> Res.string.coding_nicht_aktiv
            "coding_nicht_cod" -> Res.string.coding_nicht_cod
            "coding_no_sia" -> Res.string.coding_no_sia
            "coding_no_time_insp" -> Res.string.coding_no_time_insp
            "coding_no_warn" -> Res.string.coding_no_warn
            "coding_none" -> Res.string.coding_none
            "coding_not_active" -> Res.string.coding_not_active
            "coding_not_coded" -> Res.string.coding_not_coded
            "coding_not_fitted" -> Res.string.coding_not_fitted
            "coding_not_present" -> Res.string.coding_not_present
            "coding_not_previous" -> Res.string.coding_not_previous
            "coding_nvsa4" -> Res.string.coding_nvsa4
            "coding_oceania" -> Res.string.coding_oceania
            "coding_off" -> Res.string.coding_off
            "coding_oil" -> Res.string.coding_oil
            "coding_one" -> Res.string.coding_one
            "coding_one_touch" -> Res.string.coding_one_touch
            "coding_open" -> Res.string.coding_open
            "coding_open_cct" -> Res.string.coding_open_cct
            "coding_option_one" -> Res.string.coding_option_one
            "coding_option_two" -> Res.string.coding_option_two
            "coding_outstation" -> Res.string.coding_outstation
            "coding_oyster" -> Res.string.coding_oyster
            "coding_passenger" -> Res.string.coding_passenger
            "coding_pdc_sounder_only" -> Res.string.coding_pdc_sounder_only
            "coding_petrol" -> Res.string.coding_petrol
            "coding_petrol_x12" -> Res.string.coding_petrol_x12
            "coding_police" -> Res.string.coding_police
            "coding_pre_time_ins" -> Res.string.coding_pre_time_ins
            "coding_present" -> Res.string.coding_present
            "coding_pulsed" -> Res.string.coding_pulsed
            "coding_r40" -> Res.string.coding_r40
            "coding_r41" -> Res.string.coding_r41
            "coding_r50" -> Res.string.coding_r50
            "coding_ramvalues" -> Res.string.coding_ramvalues
            "coding_rdx14" -> Res.string.coding_rdx14
            "coding_rdx15" -> Res.string.coding_rdx15
            "coding_rdx20" -> Res.string.coding_rdx20
            "coding_rdx21" -> Res.string.coding_rdx21
            "coding_rdx30" -> Res.string.coding_rdx30
            "coding_rdx31" -> Res.string.coding_rdx31
            "coding_rds_off" -> Res.string.coding_rds_off
            "coding_rds_on_af_auto" -> Res.string.coding_rds_on_af_auto
            "coding_rds_on_af_man" -> Res.string.coding_rds_on_af_man
            "coding_rds_on_af_off" -> Res.string.coding_rds_on_af_off
            "coding_rear" -> Res.string.coding_rear
            "coding_remote_only" -> Res.string.coding_remote_only
            "coding_reserve1" -> Res.string.coding_reserve1
            "coding_reserve2" -> Res.string.coding_reserve2
            "coding_reverse" -> Res.string.coding_reverse
            "coding_rhd" -> Res.string.coding_rhd
            "coding_right" -> Res.string.coding_right
            "coding_roadster" -> Res.string.coding_roadster
            "coding_rom" -> Res.string.coding_rom
            "coding_rom_r40" -> Res.string.coding_rom_r40
            "coding_rueckwaertsgang" -> Res.string.coding_rueckwaertsgang
            "coding_second_generation" -> Res.string.coding_second_generation
            "coding_short" -> Res.string.coding_short
            "coding_single" -> Res.string.coding_single
            "coding_spanish" -> Res.string.coding_spanish
            "coding_speed" -> Res.string.coding_speed
            "coding_standard" -> Res.string.coding_standard
            "coding_static" -> Res.string.coding_static
            "coding_strwse" -> Res.string.coding_strwse
            "coding_synchronous" -> Res.string.coding_synchronous
            "coding_tel_issued" -> Res.string.coding_tel_issued
            "coding_tel_not_issued" -> Res.string.coding_tel_not_issued
            "coding_three" -> Res.string.coding_three
            "coding_touring" -> Res.string.coding_touring
            "coding_transit" -> Res.string.coding_transit
            "coding_two" -> Res.string.coding_two
            "coding_type_0" -> Res.string.coding_type_0
            "coding_type_01" -> Res.string.coding_type_01
            "coding_type_02" -> Res.string.coding_type_02
            "coding_type_1" -> Res.string.coding_type_1
            "coding_type_2" -> Res.string.coding_type_2
            "coding_type_3" -> Res.string.coding_type_3
            "coding_type_4" -> Res.string.coding_type_4
            "coding_undefined" -> Res.string.coding_undefined
            "coding_us" -> Res.string.coding_us
            "coding_us_canada" -> Res.string.coding_us_canada
            "coding_version25" -> Res.string.coding_version25
            "coding_version4" -> Res.string.coding_version4
            "coding_warn" -> Res.string.coding_warn
            "coding_waschwasser_4reed" -> Res.string.coding_waschwasser_4reed
            "coding_waschwasser_alt" -> Res.string.coding_waschwasser_alt
            "coding_waschwasser_pwm" -> Res.string.coding_waschwasser_pwm
            "coding_weg_geschw" -> Res.string.coding_weg_geschw
            "coding_wert_01" -> Res.string.coding_wert_01
            "coding_wert_07" -> Res.string.coding_wert_07
            "coding_withacoustics" -> Res.string.coding_withacoustics
            "coding_withoutacou" -> Res.string.coding_withoutacou
            "coding_x0_35" -> Res.string.coding_x0_35
            "coding_x0_5" -> Res.string.coding_x0_5
            "coding_x0_65" -> Res.string.coding_x0_65
            "coding_x0_8" -> Res.string.coding_x0_8
            "coding_xenon_default" -> Res.string.coding_xenon_default
            "coding_xenon_default_mg" -> Res.string.coding_xenon_default_mg
            "coding_xenon_default_rover" -> Res.string.coding_xenon_default_rover
            "coding_zero" -> Res.string.coding_zero
            else -> {
                // This branch is reached for any name that is not listed, including the empty
                // string. In that case it logs "NO RESOURCE for : " with nothing after the colon.
                // Kermit runs the message lambda only when info logging is enabled, so the string
                // interpolation is skipped otherwise. Because this is an info log and not an
                // exception, a missing label does not stop the caller and shows up only in the
                // logs.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only signal that a mapping is missing, so every caller has to handle
                // a null result. A null argument never gets this far. The parameter type is
                // non-null, so Kotlin callers cannot pass null. A Java caller that passes null
                // fails Kotlin's parameter null check with an exception before the when is
                // evaluated.
                null
            }
        }
    }
}
