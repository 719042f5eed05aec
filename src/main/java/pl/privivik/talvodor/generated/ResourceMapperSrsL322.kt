/*
 * Turns a textual resource key into the matching Compose Multiplatform StringResource handle, so
 * code that holds only a key string, and not a typed Res.string reference, can still reach
 * localized text. The lookup is one stateless function on a singleton object, so it needs no setup
 * and no call order. A key string comes in, one when expression compares it against a fixed table,
 * and either a resource handle or null goes out. The handle is not the text itself: the caller
 * turns it into a string for the current locale by passing it to the resource APIs.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.*

/**
 * Maps resource names to their string resources.
 */
object ResourceMapperSrsL322 {
  // JvmStatic makes stringResource a real static method on the ResourceMapperSrsL322 class for
  // Java callers, so they can call it without the INSTANCE field that Kotlin objects otherwise
  // need; Kotlin callers see no difference. The object keeps no state of its own, so the result
  // depends only on the argument, and equal keys give the same handle. An unknown name does not
  // throw, so callers must treat a null result as "no such key" and supply their own fallback
  // text.
  @JvmStatic
  public fun stringResource(resourceName: String): StringResource? {
    // Matching is exact and case-sensitive, because when on a String compares with equals, and the
    // key is not trimmed. The keys are written in lower case, hex-like suffixes included, while
    // several target constants keep upper-case suffixes: "srs_l322_error_3a" returns
    // Res.string.srs_l322_error_3A, but "srs_l322_error_3A" matches no branch and falls to else.
    // Entries with a 0x prefix are separate keys, not aliases: "srs_l322_error_description_0x02"
    // has a branch, whereas "srs_l322_error_description_02" has none and also reaches else. Order
    // of branches does not matter here, since each key string appears once.
    return when (resourceName) {
      "srs_l322_coding_two_wire_current_buckle_switch" -> Res.string.srs_l322_coding_two_wire_current_buckle_switch
      "srs_l322_coding_side_bag_right_front" -> Res.string.srs_l322_coding_side_bag_right_front
      "srs_l322_coding_head_bag_right_rear" -> Res.string.srs_l322_coding_head_bag_right_rear
      "srs_l322_coding_its_left" -> Res.string.srs_l322_coding_its_left
      "srs_l322_coding_head_bag_left_rear" -> Res.string.srs_l322_coding_head_bag_left_rear
      "srs_l322_coding_belt_pretensioner_rear_center" -> Res.string.srs_l322_coding_belt_pretensioner_rear_center
      "srs_l322_coding_driver_belt_pretensioner" -> Res.string.srs_l322_coding_driver_belt_pretensioner
      "srs_l322_coding_side_bag_rear_left" -> Res.string.srs_l322_coding_side_bag_rear_left
      "srs_l322_coding_passenger_belt_pretensioner" -> Res.string.srs_l322_coding_passenger_belt_pretensioner
      "srs_l322_coding_drive_hand" -> Res.string.srs_l322_coding_drive_hand
      "srs_l322_coding_belt_pretensioner_rear_left" -> Res.string.srs_l322_coding_belt_pretensioner_rear_left
      "srs_l322_coding_battery_cut_off_1" -> Res.string.srs_l322_coding_battery_cut_off_1
      "srs_l322_coding_battery_cut_off_2" -> Res.string.srs_l322_coding_battery_cut_off_2
      "srs_l322_coding_auxiliary_lamp" -> Res.string.srs_l322_coding_auxiliary_lamp
      "srs_l322_coding_passenger_buckle_switch" -> Res.string.srs_l322_coding_passenger_buckle_switch
      "srs_l322_coding_passenger_backrest_lock" -> Res.string.srs_l322_coding_passenger_backrest_lock
      "srs_l322_coding_buckle_switch_rear_left" -> Res.string.srs_l322_coding_buckle_switch_rear_left
      "srs_l322_coding_crod" -> Res.string.srs_l322_coding_crod
      "srs_l322_coding_buckle_switch_rear_center" -> Res.string.srs_l322_coding_buckle_switch_rear_center
      "srs_l322_error_description_04" -> Res.string.srs_l322_error_description_04
      "srs_l322_error_description_05" -> Res.string.srs_l322_error_description_05
      "srs_l322_error_description_06" -> Res.string.srs_l322_error_description_06
      "srs_l322_error_description_07" -> Res.string.srs_l322_error_description_07
      "srs_l322_error_description_08" -> Res.string.srs_l322_error_description_08
      "srs_l322_error_description_09" -> Res.string.srs_l322_error_description_09
      "srs_l322_error_description_10" -> Res.string.srs_l322_error_description_10
      "srs_l322_error_description_11" -> Res.string.srs_l322_error_description_11
      "srs_l322_error_description_12" -> Res.string.srs_l322_error_description_12
      "srs_l322_error_description_13" -> Res.string.srs_l322_error_description_13
      "srs_l322_error_description_14" -> Res.string.srs_l322_error_description_14
      "srs_l322_error_description_15" -> Res.string.srs_l322_error_description_15
      "srs_l322_error_description_16" -> Res.string.srs_l322_error_description_16
      "srs_l322_error_description_17" -> Res.string.srs_l322_error_description_17
      "srs_l322_error_description_18" -> Res.string.srs_l322_error_description_18
      "srs_l322_error_description_19" -> Res.string.srs_l322_error_description_19
      "srs_l322_error_description_0a" -> Res.string.srs_l322_error_description_0A
      "srs_l322_error_description_0b" -> Res.string.srs_l322_error_description_0B
      "srs_l322_error_description_0c" -> Res.string.srs_l322_error_description_0C
      "srs_l322_error_description_0d" -> Res.string.srs_l322_error_description_0D
      "srs_l322_error_description_0e" -> Res.string.srs_l322_error_description_0E
      "srs_l322_error_description_0f" -> Res.string.srs_l322_error_description_0F
      "srs_l322_error_description_20" -> Res.string.srs_l322_error_description_20
      "srs_l322_error_description_21" -> Res.string.srs_l322_error_description_21
      "srs_l322_error_description_22" -> Res.string.srs_l322_error_description_22
      "srs_l322_error_description_23" -> Res.string.srs_l322_error_description_23
      "srs_l322_error_description_24" -> Res.string.srs_l322_error_description_24
      "srs_l322_error_description_1a" -> Res.string.srs_l322_error_description_1A
      "srs_l322_error_description_1b" -> Res.string.srs_l322_error_description_1B
      "srs_l322_error_description_1c" -> Res.string.srs_l322_error_description_1C
      "srs_l322_error_description_1d" -> Res.string.srs_l322_error_description_1D
      "srs_l322_error_description_1e" -> Res.string.srs_l322_error_description_1E
      "srs_l322_error_description_1f" -> Res.string.srs_l322_error_description_1F
      "srs_l322_error_description_ff" -> Res.string.srs_l322_error_description_FF
      "srs_l322_coding_mrsa_front" -> Res.string.srs_l322_coding_mrsa_front
      "srs_l322_coding_driver_airbag_stage_1" -> Res.string.srs_l322_coding_driver_airbag_stage_1
      "srs_l322_coding_driver_airbag_stage_2" -> Res.string.srs_l322_coding_driver_airbag_stage_2
      "srs_l322_coding_passenger_airbag_stage_1" -> Res.string.srs_l322_coding_passenger_airbag_stage_1
      "srs_l322_coding_passenger_airbag_stage_2" -> Res.string.srs_l322_coding_passenger_airbag_stage_2
      "srs_l322_coding_sbe_generation" -> Res.string.srs_l322_coding_sbe_generation
      "srs_l322_coding_belt_pretensioner_rear_right" -> Res.string.srs_l322_coding_belt_pretensioner_rear_right
      "srs_l322_error_01" -> Res.string.srs_l322_error_01
      "srs_l322_error_02" -> Res.string.srs_l322_error_02
      "srs_l322_error_03" -> Res.string.srs_l322_error_03
      "srs_l322_error_04" -> Res.string.srs_l322_error_04
      "srs_l322_error_05" -> Res.string.srs_l322_error_05
      "srs_l322_error_06" -> Res.string.srs_l322_error_06
      "srs_l322_error_07" -> Res.string.srs_l322_error_07
      "srs_l322_error_08" -> Res.string.srs_l322_error_08
      "srs_l322_error_09" -> Res.string.srs_l322_error_09
      "srs_l322_error_10" -> Res.string.srs_l322_error_10
      "srs_l322_error_11" -> Res.string.srs_l322_error_11
      "srs_l322_error_12" -> Res.string.srs_l322_error_12
      "srs_l322_error_13" -> Res.string.srs_l322_error_13
      "srs_l322_error_14" -> Res.string.srs_l322_error_14
      "srs_l322_error_15" -> Res.string.srs_l322_error_15
      "srs_l322_error_16" -> Res.string.srs_l322_error_16
      "srs_l322_error_0a" -> Res.string.srs_l322_error_0A
      "srs_l322_error_0b" -> Res.string.srs_l322_error_0B
      "srs_l322_error_0c" -> Res.string.srs_l322_error_0C
      "srs_l322_error_0d" -> Res.string.srs_l322_error_0D
      "srs_l322_error_0e" -> Res.string.srs_l322_error_0E
      "srs_l322_error_0f" -> Res.string.srs_l322_error_0F
      "srs_l322_error_30" -> Res.string.srs_l322_error_30
      "srs_l322_error_31" -> Res.string.srs_l322_error_31
      "srs_l322_error_32" -> Res.string.srs_l322_error_32
      "srs_l322_error_33" -> Res.string.srs_l322_error_33
      "srs_l322_error_34" -> Res.string.srs_l322_error_34
      "srs_l322_error_35" -> Res.string.srs_l322_error_35
      "srs_l322_error_36" -> Res.string.srs_l322_error_36
      "srs_l322_error_37" -> Res.string.srs_l322_error_37
      "srs_l322_error_38" -> Res.string.srs_l322_error_38
      "srs_l322_error_39" -> Res.string.srs_l322_error_39
      "srs_l322_error_40" -> Res.string.srs_l322_error_40
      "srs_l322_error_41" -> Res.string.srs_l322_error_41
      "srs_l322_error_42" -> Res.string.srs_l322_error_42
      "srs_l322_error_43" -> Res.string.srs_l322_error_43
      "srs_l322_error_44" -> Res.string.srs_l322_error_44
      "srs_l322_error_45" -> Res.string.srs_l322_error_45
      "srs_l322_error_3a" -> Res.string.srs_l322_error_3A
      "srs_l322_error_3b" -> Res.string.srs_l322_error_3B
      "srs_l322_error_3c" -> Res.string.srs_l322_error_3C
      "srs_l322_error_3d" -> Res.string.srs_l322_error_3D
      "srs_l322_error_3e" -> Res.string.srs_l322_error_3E
      "srs_l322_error_3f" -> Res.string.srs_l322_error_3F
      "srs_l322_error_50" -> Res.string.srs_l322_error_50
      "srs_l322_error_51" -> Res.string.srs_l322_error_51
      "srs_l322_error_52" -> Res.string.srs_l322_error_52
      "srs_l322_error_60" -> Res.string.srs_l322_error_60
      "srs_l322_error_61" -> Res.string.srs_l322_error_61
      "srs_l322_error_62" -> Res.string.srs_l322_error_62
      "srs_l322_error_63" -> Res.string.srs_l322_error_63
      "srs_l322_error_64" -> Res.string.srs_l322_error_64
      "srs_l322_error_70" -> Res.string.srs_l322_error_70
      "srs_l322_error_71" -> Res.string.srs_l322_error_71
      "srs_l322_error_72" -> Res.string.srs_l322_error_72
      "srs_l322_error_73" -> Res.string.srs_l322_error_73
      "srs_l322_error_74" -> Res.string.srs_l322_error_74
      "srs_l322_error_75" -> Res.string.srs_l322_error_75
      "srs_l322_error_80" -> Res.string.srs_l322_error_80
      "srs_l322_error_81" -> Res.string.srs_l322_error_81
      "srs_l322_error_82" -> Res.string.srs_l322_error_82
      "srs_l322_error_83" -> Res.string.srs_l322_error_83
      "srs_l322_error_84" -> Res.string.srs_l322_error_84
      "srs_l322_error_85" -> Res.string.srs_l322_error_85
      "srs_l322_error_86" -> Res.string.srs_l322_error_86
      "srs_l322_error_87" -> Res.string.srs_l322_error_87
      "srs_l322_error_88" -> Res.string.srs_l322_error_88
      "srs_l322_error_90" -> Res.string.srs_l322_error_90
      "srs_l322_error_91" -> Res.string.srs_l322_error_91
      "srs_l322_error_f0" -> Res.string.srs_l322_error_F0
      "srs_l322_coding_side_bag_left_front" -> Res.string.srs_l322_coding_side_bag_left_front
      "srs_l322_coding_drivers_buckle_switch" -> Res.string.srs_l322_coding_drivers_buckle_switch
      "srs_l322_coding_driver_backrest_lock" -> Res.string.srs_l322_coding_driver_backrest_lock
      "srs_l322_coding_buckle_switch_rear_right" -> Res.string.srs_l322_coding_buckle_switch_rear_right
      "srs_l322_coding_its_right" -> Res.string.srs_l322_coding_its_right
      "srs_l322_coding_firing_algorithm" -> Res.string.srs_l322_coding_firing_algorithm
      "srs_l322_coding_four_wire_voltage_buckle_switch" -> Res.string.srs_l322_coding_four_wire_voltage_buckle_switch
      "srs_l322_error_description_0x00" -> Res.string.srs_l322_error_description_0x00
      "srs_l322_error_description_0x01" -> Res.string.srs_l322_error_description_0x01
      "srs_l322_error_description_0x02" -> Res.string.srs_l322_error_description_0x02
      "srs_l322_error_description_0x03" -> Res.string.srs_l322_error_description_0x03
      "srs_l322_coding_side_bag_rear_right" -> Res.string.srs_l322_coding_side_bag_rear_right
      else -> {
        // Any key without a branch reaches this point, including an empty string, a key in the
        // wrong case or one with stray spaces. It is logged at info level through Kermit with the
        // key appended, so a misspelled or absent entry shows up in the log instead of failing
        // silently. The message is written on every miss, so a screen that looks up the same
        // unknown key again and again logs it each time. A new string needs its own branch above,
        // with the lowercase key and the exact Res.string name; until then, lookups for it end
        // here.
        Logger.i("NO RESOURCE for : $resourceName")
        // Returning null instead of throwing leaves the fallback to the caller. The nullable
        // return type makes Kotlin callers handle this case at compile time, while Java callers
        // get a plain null and must check for it themselves before passing the result on to any
        // resource API.
        null
      }
    }

  }
}
