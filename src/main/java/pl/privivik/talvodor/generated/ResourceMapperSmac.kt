/*
 * Turns a textual resource key into the matching Compose Multiplatform StringResource from the
 * generated Res.string accessors, so code that holds only a key name at runtime can reach a
 * localized string. The single method compares the key against a fixed set of literal names, each
 * tied to one accessor. The smac_ names cover seat control actions, coding options and error
 * texts. A match returns the accessor directly, while a miss is logged at info level and yields
 * null, so a lookup never throws. The object holds no mutable state, so calls need no set order.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

internal object ResourceMapperSmac {

    // @JvmStatic exposes the method as a static member of the object's class, so Java callers can
    // write ResourceMapperSmac.stringResource(key) instead of going through INSTANCE; Kotlin
    // callers see no difference. The return type is nullable because an unknown key is reported by
    // returning null rather than by throwing an exception.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
      // Matching is plain case-sensitive String equality, with no trimming or normalization, and
      // each literal appears once, so the order of the branches does not change any result. Every
      // key is lowercase, even where the accessor name has uppercase letters: "smac_error_0a"
      // returns Res.string.smac_error_0A, but "smac_error_0A" or " smac_error_0a" matches no
      // branch and gets null. A caller that builds an error key from a code must therefore use
      // lowercase letters, for example "smac_error_2f" rather than "smac_error_2F". The error keys
      // also include the words sporadic and static alongside the two-character codes.
      when (resourceName) {
        "smac_coding_one_touch_conditions_loss" -> return Res.string.smac_coding_one_touch_conditions_loss
        "smac_control_seat_till_up" -> return Res.string.smac_control_seat_till_up
        "smac_error_01" -> return Res.string.smac_error_01
        "smac_error_02" -> return Res.string.smac_error_02
        "smac_error_03" -> return Res.string.smac_error_03
        "smac_error_04" -> return Res.string.smac_error_04
        "smac_error_05" -> return Res.string.smac_error_05
        "smac_error_06" -> return Res.string.smac_error_06
        "smac_error_07" -> return Res.string.smac_error_07
        "smac_error_08" -> return Res.string.smac_error_08
        "smac_error_09" -> return Res.string.smac_error_09
        "smac_error_10" -> return Res.string.smac_error_10
        "smac_error_11" -> return Res.string.smac_error_11
        "smac_error_12" -> return Res.string.smac_error_12
        "smac_error_13" -> return Res.string.smac_error_13
        "smac_error_14" -> return Res.string.smac_error_14
        "smac_error_15" -> return Res.string.smac_error_15
        "smac_error_16" -> return Res.string.smac_error_16
        "smac_error_17" -> return Res.string.smac_error_17
        "smac_error_18" -> return Res.string.smac_error_18
        "smac_error_19" -> return Res.string.smac_error_19
        "smac_error_0a" -> return Res.string.smac_error_0A
        "smac_error_0b" -> return Res.string.smac_error_0B
        "smac_error_0c" -> return Res.string.smac_error_0C
        "smac_error_0d" -> return Res.string.smac_error_0D
        "smac_error_0e" -> return Res.string.smac_error_0E
        "smac_error_0f" -> return Res.string.smac_error_0F
        "smac_error_20" -> return Res.string.smac_error_20
        "smac_error_21" -> return Res.string.smac_error_21
        "smac_error_22" -> return Res.string.smac_error_22
        "smac_error_23" -> return Res.string.smac_error_23
        "smac_error_24" -> return Res.string.smac_error_24
        "smac_error_25" -> return Res.string.smac_error_25
        "smac_error_26" -> return Res.string.smac_error_26
        "smac_error_27" -> return Res.string.smac_error_27
        "smac_error_28" -> return Res.string.smac_error_28
        "smac_error_29" -> return Res.string.smac_error_29
        "smac_error_1a" -> return Res.string.smac_error_1A
        "smac_error_1b" -> return Res.string.smac_error_1B
        "smac_error_1c" -> return Res.string.smac_error_1C
        "smac_error_1d" -> return Res.string.smac_error_1D
        "smac_error_1e" -> return Res.string.smac_error_1E
        "smac_error_1f" -> return Res.string.smac_error_1F
        "smac_error_30" -> return Res.string.smac_error_30
        "smac_error_2a" -> return Res.string.smac_error_2A
        "smac_error_2b" -> return Res.string.smac_error_2B
        "smac_error_2c" -> return Res.string.smac_error_2C
        "smac_error_2d" -> return Res.string.smac_error_2D
        "smac_error_2e" -> return Res.string.smac_error_2E
        "smac_error_2f" -> return Res.string.smac_error_2F
        "smac_error_40" -> return Res.string.smac_error_40
        "smac_error_41" -> return Res.string.smac_error_41
        "smac_error_42" -> return Res.string.smac_error_42
        "smac_error_43" -> return Res.string.smac_error_43
        "smac_error_44" -> return Res.string.smac_error_44
        "smac_error_45" -> return Res.string.smac_error_45
        "smac_error_46" -> return Res.string.smac_error_46
        "smac_error_47" -> return Res.string.smac_error_47
        "smac_error_48" -> return Res.string.smac_error_48
        "smac_error_49" -> return Res.string.smac_error_49
        "smac_error_50" -> return Res.string.smac_error_50
        "smac_error_51" -> return Res.string.smac_error_51
        "smac_error_52" -> return Res.string.smac_error_52
        "smac_error_53" -> return Res.string.smac_error_53
        "smac_error_54" -> return Res.string.smac_error_54
        "smac_error_55" -> return Res.string.smac_error_55
        "smac_error_56" -> return Res.string.smac_error_56
        "smac_error_57" -> return Res.string.smac_error_57
        "smac_error_58" -> return Res.string.smac_error_58
        "smac_error_59" -> return Res.string.smac_error_59
        "smac_error_4a" -> return Res.string.smac_error_4A
        "smac_error_4b" -> return Res.string.smac_error_4B
        "smac_error_4c" -> return Res.string.smac_error_4C
        "smac_error_4d" -> return Res.string.smac_error_4D
        "smac_error_4e" -> return Res.string.smac_error_4E
        "smac_error_4f" -> return Res.string.smac_error_4F
        "smac_error_60" -> return Res.string.smac_error_60
        "smac_error_61" -> return Res.string.smac_error_61
        "smac_error_62" -> return Res.string.smac_error_62
        "smac_error_63" -> return Res.string.smac_error_63
        "smac_error_65" -> return Res.string.smac_error_65
        "smac_error_5a" -> return Res.string.smac_error_5A
        "smac_error_5b" -> return Res.string.smac_error_5B
        "smac_error_5c" -> return Res.string.smac_error_5C
        "smac_error_5d" -> return Res.string.smac_error_5D
        "smac_error_5e" -> return Res.string.smac_error_5E
        "smac_error_5f" -> return Res.string.smac_error_5F
        "smac_coding_lazy_entry_locking_cont" -> return Res.string.smac_coding_lazy_entry_locking_cont
        "smac_control_seat_backrest_down" -> return Res.string.smac_control_seat_backrest_down
        "smac_control_seat_backrest_up" -> return Res.string.smac_control_seat_backrest_up
        "smac_coding_lazy_entry_ign_cancel" -> return Res.string.smac_coding_lazy_entry_ign_cancel
        "smac_control_seat_forward" -> return Res.string.smac_control_seat_forward
        "smac_coding_lazy_entry_feature" -> return Res.string.smac_coding_lazy_entry_feature
        "smac_coding_lazy_entry_doors_cancel" -> return Res.string.smac_coding_lazy_entry_doors_cancel
        "smac_coding_memory_recall_ign_cancel" -> return Res.string.smac_coding_memory_recall_ign_cancel
        "smac_coding_lazy_entry_cancel" -> return Res.string.smac_coding_lazy_entry_cancel
        "smac_coding_recall_telegram_retrans" -> return Res.string.smac_coding_recall_telegram_retrans
        "smac_error_sporadic" -> return Res.string.smac_error_sporadic
        "smac_control_seat_height_down" -> return Res.string.smac_control_seat_height_down
        "smac_coding_reverse_mirrors" -> return Res.string.smac_coding_reverse_mirrors
        "smac_control_seat_height_up" -> return Res.string.smac_control_seat_height_up
        "smac_coding_loss_of_memory_enable" -> return Res.string.smac_coding_loss_of_memory_enable
        "smac_coding_unit_type" -> return Res.string.smac_coding_unit_type
        "smac_coding_recall_telegram_enable" -> return Res.string.smac_coding_recall_telegram_enable
        "smac_control_seat_backward" -> return Res.string.smac_control_seat_backward
        "smac_coding_lazy_entry_control" -> return Res.string.smac_coding_lazy_entry_control
        "smac_coding_cushion_rear_adjust" -> return Res.string.smac_coding_cushion_rear_adjust
        "smac_error_static" -> return Res.string.smac_error_static
        "smac_control_seat_till_down" -> return Res.string.smac_control_seat_till_down
        "smac_coding_memory_store_procedure" -> return Res.string.smac_coding_memory_store_procedure
        "smac_coding_transmission" -> return Res.string.smac_coding_transmission
        "smac_coding_cushion_front_adjust" -> return Res.string.smac_coding_cushion_front_adjust
        "smac_coding_column" -> return Res.string.smac_coding_column
        "smac_coding_mirrors" -> return Res.string.smac_coding_mirrors
        "smac_coding_easy_entry" -> return Res.string.smac_coding_easy_entry

        else -> {
          // Every unmatched key lands here, including an empty string and any key in the wrong
          // case. The message names the key that failed, so a typo or an entry without a branch
          // shows up in the log. The lambda form lets Kermit skip building the text when
          // info-level logging is filtered out. For an empty key, the logged line ends right after
          // the colon.
          Logger.i { "NO RESOURCE for : $resourceName" }
          // Null, not an exception, tells the caller that no accessor exists for the key. No
          // default resource is substituted here, so each caller must handle the null itself and
          // decide what to show instead.
          return null
        }
      }
    }
    
}
