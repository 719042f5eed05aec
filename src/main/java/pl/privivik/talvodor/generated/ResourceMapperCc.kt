/*
 * Turns a resource key given as plain text into the matching Compose Multiplatform StringResource
 * handle for the cc group of strings, so callers holding only a key name can still reach the
 * generated Res.string accessors. A single function does the whole job by comparing the key
 * against a fixed table of literal names and returning the accessor paired with it. Nothing is
 * cached or shared between calls, so the calls need no order. A key that is not in the table is
 * reported through the Kermit logger at info level and yields null, and the caller decides what to
 * show instead.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.cc_error_01
import talvodor.composeapp.generated.resources.cc_error_02
import talvodor.composeapp.generated.resources.cc_error_04
import talvodor.composeapp.generated.resources.cc_error_08
import talvodor.composeapp.generated.resources.cc_error_09
import talvodor.composeapp.generated.resources.cc_error_10
import talvodor.composeapp.generated.resources.cc_error_20
import talvodor.composeapp.generated.resources.cc_error_40
import talvodor.composeapp.generated.resources.cc_error_80
import talvodor.composeapp.generated.resources.cc_error_detail_01
import talvodor.composeapp.generated.resources.cc_error_detail_02
import talvodor.composeapp.generated.resources.cc_error_detail_03
import talvodor.composeapp.generated.resources.cc_error_detail_04
import talvodor.composeapp.generated.resources.cc_error_detail_05
import talvodor.composeapp.generated.resources.cc_error_detail_07
import talvodor.composeapp.generated.resources.cc_error_detail_08
import talvodor.composeapp.generated.resources.cc_error_detail_10
import talvodor.composeapp.generated.resources.cc_error_detail_11
import talvodor.composeapp.generated.resources.cc_error_detail_12
import talvodor.composeapp.generated.resources.cc_error_detail_13
import talvodor.composeapp.generated.resources.cc_error_detail_14
import talvodor.composeapp.generated.resources.cc_error_detail_15
import talvodor.composeapp.generated.resources.cc_error_detail_16
import talvodor.composeapp.generated.resources.cc_error_detail_17
import talvodor.composeapp.generated.resources.cc_error_detail_18
import talvodor.composeapp.generated.resources.cc_error_detail_19
import talvodor.composeapp.generated.resources.cc_error_detail_0A
import talvodor.composeapp.generated.resources.cc_error_detail_0B
import talvodor.composeapp.generated.resources.cc_error_detail_0C
import talvodor.composeapp.generated.resources.cc_error_detail_0D
import talvodor.composeapp.generated.resources.cc_error_detail_0E
import talvodor.composeapp.generated.resources.cc_error_detail_0F
import talvodor.composeapp.generated.resources.cc_error_detail_1A
import talvodor.composeapp.generated.resources.cc_error_detail_1C
import talvodor.composeapp.generated.resources.cc_error_detail_1D
import talvodor.composeapp.generated.resources.cc_error_detail_1F
import talvodor.composeapp.generated.resources.cc_error_permanent
import talvodor.composeapp.generated.resources.cc_error_sporadic
import talvodor.composeapp.generated.resources.cc_live_data_actual_speed
import talvodor.composeapp.generated.resources.cc_live_data_break
import talvodor.composeapp.generated.resources.cc_live_data_cc_active
import talvodor.composeapp.generated.resources.cc_live_data_clutch
import talvodor.composeapp.generated.resources.cc_live_data_cruise_off
import talvodor.composeapp.generated.resources.cc_live_data_cruise_on
import talvodor.composeapp.generated.resources.cc_live_data_set_speed
import talvodor.composeapp.generated.resources.cc_live_data_speed_detection
import talvodor.composeapp.generated.resources.cc_live_data_speed_greater_than_minimum
import talvodor.composeapp.generated.resources.cc_live_data_test_completed

/**
 * Declared as an object, so there is one instance and it has no fields, and the lookup below keeps
 * no state between calls.
 */
object ResourceMapperCc {
  /**
   * JvmStatic lets Java callers see stringResource as a static method on ResourceMapperCc, so they
   * can call it without going through the object's INSTANCE field.
   */
  @JvmStatic
  fun stringResource(resourceName: String): StringResource? {
    // The when compares the argument with each literal by String equality, so a match must be
    // exact and case-sensitive, and whitespace is not trimmed. The hex-suffixed detail keys are
    // written in lowercase while their accessors use uppercase. For example, "cc_error_detail_0a"
    // returns cc_error_detail_0A, but "cc_error_detail_0A" reaches the else branch and returns
    // null. Only the listed literals resolve. A key such as "cc_error_03" or "cc_error_detail_06"
    // is logged by name and returns null. To add a string, both its import and a branch here are
    // needed.
    return when(resourceName) {
        "cc_live_data_speed_detection" -> Res.string.cc_live_data_speed_detection
        "cc_error_permanent" -> Res.string.cc_error_permanent
        "cc_live_data_cc_active" -> Res.string.cc_live_data_cc_active
        "cc_live_data_actual_speed" -> Res.string.cc_live_data_actual_speed
        "cc_live_data_cruise_off" -> Res.string.cc_live_data_cruise_off
        "cc_error_detail_01" -> Res.string.cc_error_detail_01
        "cc_error_detail_02" -> Res.string.cc_error_detail_02
        "cc_error_detail_03" -> Res.string.cc_error_detail_03
        "cc_error_detail_04" -> Res.string.cc_error_detail_04
        "cc_error_detail_05" -> Res.string.cc_error_detail_05
        "cc_error_detail_07" -> Res.string.cc_error_detail_07
        "cc_error_detail_08" -> Res.string.cc_error_detail_08
        "cc_error_detail_10" -> Res.string.cc_error_detail_10
        "cc_error_detail_11" -> Res.string.cc_error_detail_11
        "cc_error_detail_12" -> Res.string.cc_error_detail_12
        "cc_error_detail_13" -> Res.string.cc_error_detail_13
        "cc_error_detail_14" -> Res.string.cc_error_detail_14
        "cc_error_detail_15" -> Res.string.cc_error_detail_15
        "cc_error_detail_16" -> Res.string.cc_error_detail_16
        "cc_error_detail_17" -> Res.string.cc_error_detail_17
        "cc_error_detail_18" -> Res.string.cc_error_detail_18
        "cc_error_detail_19" -> Res.string.cc_error_detail_19
        "cc_error_detail_0a" -> Res.string.cc_error_detail_0A
        "cc_error_detail_0b" -> Res.string.cc_error_detail_0B
        "cc_error_detail_0c" -> Res.string.cc_error_detail_0C
        "cc_error_detail_0d" -> Res.string.cc_error_detail_0D
        "cc_error_detail_0e" -> Res.string.cc_error_detail_0E
        "cc_error_detail_0f" -> Res.string.cc_error_detail_0F
        "cc_error_detail_1a" -> Res.string.cc_error_detail_1A
        "cc_error_detail_1c" -> Res.string.cc_error_detail_1C
        "cc_error_detail_1d" -> Res.string.cc_error_detail_1D
        "cc_error_detail_1f" -> Res.string.cc_error_detail_1F
        "cc_live_data_break" -> Res.string.cc_live_data_break
        "cc_live_data_set_speed" -> Res.string.cc_live_data_set_speed
        "cc_live_data_clutch" -> Res.string.cc_live_data_clutch
        "cc_live_data_speed_greater_than_minimum" -> Res.string.cc_live_data_speed_greater_than_minimum
        "cc_error_01" -> Res.string.cc_error_01
        "cc_error_02" -> Res.string.cc_error_02
        "cc_error_04" -> Res.string.cc_error_04
        "cc_error_08" -> Res.string.cc_error_08
        "cc_error_09" -> Res.string.cc_error_09
        "cc_error_10" -> Res.string.cc_error_10
        "cc_error_20" -> Res.string.cc_error_20
        "cc_error_40" -> Res.string.cc_error_40
        "cc_error_80" -> Res.string.cc_error_80
        "cc_live_data_cruise_on" -> Res.string.cc_live_data_cruise_on
        "cc_error_sporadic" -> Res.string.cc_error_sporadic
        "cc_live_data_test_completed" -> Res.string.cc_live_data_test_completed
        else ->  { Logger.i { "NO RESOURCE for : $resourceName" } ; null }
    }
      }
}
