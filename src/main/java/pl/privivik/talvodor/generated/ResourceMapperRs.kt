/*
 * Maps a string key from the rs group to its Compose Multiplatform StringResource by exact,
 * case-sensitive match, in the same way as the other mapper objects. An unknown key is logged at
 * info level and returns null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.rs_control_init
import talvodor.composeapp.generated.resources.rs_live_data_time_point_1
import talvodor.composeapp.generated.resources.rs_live_data_time_point_2
import talvodor.composeapp.generated.resources.rs_live_data_reinforcement
import talvodor.composeapp.generated.resources.rs_live_data_park_position
import talvodor.composeapp.generated.resources.rs_error_01
import talvodor.composeapp.generated.resources.rs_error_02
import talvodor.composeapp.generated.resources.rs_error_03
import talvodor.composeapp.generated.resources.rs_error_04
import talvodor.composeapp.generated.resources.rs_error_05
import talvodor.composeapp.generated.resources.rs_error_06

object ResourceMapperRs {
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // For example "rs_error_04" returns Res.string.rs_error_04, while "rs_error_4" or
        // "rs_error_07" reach else because no branch carries those labels.
        return when (resourceName) {
            "rs_control_init" -> Res.string.rs_control_init
            "rs_live_data_time_point_1" -> Res.string.rs_live_data_time_point_1
            "rs_live_data_time_point_2" -> Res.string.rs_live_data_time_point_2
            "rs_live_data_reinforcement" -> Res.string.rs_live_data_reinforcement
            "rs_live_data_park_position" -> Res.string.rs_live_data_park_position
            "rs_error_01" -> Res.string.rs_error_01
            "rs_error_02" -> Res.string.rs_error_02
            "rs_error_03" -> Res.string.rs_error_03
            "rs_error_04" -> Res.string.rs_error_04
            "rs_error_05" -> Res.string.rs_error_05
            "rs_error_06" -> Res.string.rs_error_06
            else -> {
                // The message lambda is evaluated only if Kermit's info level is enabled, so a
                // miss costs no string building when logging is off.
                Logger.i { "NO RESOURCE for : ${resourceName}" }
                // Null tells the caller that no resource exists for the key, and the caller must
                // choose the fallback.
                null
            }
        }
    }
}
