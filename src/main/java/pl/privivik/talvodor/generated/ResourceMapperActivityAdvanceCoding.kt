/*
 * Maps string keys for the advance-coding screen texts onto generated StringResource handles.
 * These texts cover read, write and match results for VIN, ID, EKA, odometer, offset, adjustment,
 * LSM and default coding, plus button labels. Resolution is one case-sensitive when expression. A
 * hit returns the handle for later localisation, and a miss logs at info level and returns null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperActivityAdvanceCoding {

    // Each branch compares the whole key, and every key is spelled exactly like the Res.string
    // property it returns, so "activity_advance_coding_vin_read_error" gives
    // Res.string.activity_advance_coding_vin_read_error. Matching is on the full string, so the
    // short key "activity_advance_coding" only hits its own branch and never shadows the longer
    // keys that share its prefix. Keys that differ in case or carry surrounding whitespace, such
    // as "Activity_advance_coding" or "activity_advance_coding ", reach the else branch. A new
    // text needs both the resource and a branch here.
    @JvmStatic
    @OptIn(ExperimentalResourceApi::class, ExperimentalResourceApi::class)
    fun stringResource(resourceName: String): StringResource? = when(resourceName) {
        "activity_advance_coding_id_current" -> Res.string.activity_advance_coding_id_current
        "activity_advance_coding_odometer_read_error" -> Res.string.activity_advance_coding_odometer_read_error
        "activity_advance_coding_adjustment_write_error" -> Res.string.activity_advance_coding_adjustment_write_error
        "activity_advance_coding_vin_programming" -> Res.string.activity_advance_coding_vin_programming
        "activity_advance_coding_offset_current" -> Res.string.activity_advance_coding_offset_current
        "activity_advance_coding_write_default_coding_successful" -> Res.string.activity_advance_coding_write_default_coding_successful
        "activity_advance_coding_eka_matches_error" -> Res.string.activity_advance_coding_eka_matches_error
        "activity_advance_coding_default_coding" -> Res.string.activity_advance_coding_default_coding
        "activity_advance_coding_id_matches_error" -> Res.string.activity_advance_coding_id_matches_error
        "activity_advance_coding_vin_read_error" -> Res.string.activity_advance_coding_vin_read_error
        "activity_advance_coding_vin_write_error" -> Res.string.activity_advance_coding_vin_write_error
        "activity_advance_coding_read_button" -> Res.string.activity_advance_coding_read_button
        "activity_advance_coding_vin_matches_error" -> Res.string.activity_advance_coding_vin_matches_error
        "activity_advance_coding_id_write_successful" -> Res.string.activity_advance_coding_id_write_successful
        "activity_advance_coding_write_default_coding_error" -> Res.string.activity_advance_coding_write_default_coding_error
        "activity_advance_coding_eka_current" -> Res.string.activity_advance_coding_eka_current
        "activity_advance_coding_vin_write_successful" -> Res.string.activity_advance_coding_vin_write_successful
        "activity_advance_coding_id_read_error" -> Res.string.activity_advance_coding_id_read_error
        "activity_advance_coding_adjustment_matches_error" -> Res.string.activity_advance_coding_adjustment_matches_error
        "activity_advance_coding" -> Res.string.activity_advance_coding
        "activity_advance_coding_save_button" -> Res.string.activity_advance_coding_save_button
        "activity_advance_coding_lsm_write_error" -> Res.string.activity_advance_coding_lsm_write_error
        "activity_advance_coding_lsm_auto_light_current_mode" -> Res.string.activity_advance_coding_lsm_auto_light_current_mode
        "activity_advance_coding_eka_write_successful" -> Res.string.activity_advance_coding_eka_write_successful
        "activity_advance_coding_odometer_programming" -> Res.string.activity_advance_coding_odometer_programming
        "activity_advance_coding_id_programming" -> Res.string.activity_advance_coding_id_programming
        "activity_advance_coding_lsm_read_error" -> Res.string.activity_advance_coding_lsm_read_error
        "activity_advance_coding_eka_read_error" -> Res.string.activity_advance_coding_eka_read_error
        "activity_advance_coding_lsm_auto_light" -> Res.string.activity_advance_coding_lsm_auto_light
        "activity_advance_coding_odometer_write_successful" -> Res.string.activity_advance_coding_odometer_write_successful
        "activity_advance_coding_adjustment_write_successful" -> Res.string.activity_advance_coding_adjustment_write_successful
        "activity_advance_coding_eka_programming" -> Res.string.activity_advance_coding_eka_programming
        "activity_advance_coding_odometer_matches_error" -> Res.string.activity_advance_coding_odometer_matches_error
        "activity_advance_coding_offset_programming" -> Res.string.activity_advance_coding_offset_programming
        "activity_advance_coding_adjustment_read_error" -> Res.string.activity_advance_coding_adjustment_read_error
        "activity_advance_coding_odometer_write_error" -> Res.string.activity_advance_coding_odometer_write_error
        "activity_advance_coding_odometer_current" -> Res.string.activity_advance_coding_odometer_current
        "activity_advance_coding_id_write_error" -> Res.string.activity_advance_coding_id_write_error
        "activity_advance_coding_vin_current" -> Res.string.activity_advance_coding_vin_current
        "activity_advance_coding_eka_write_error" -> Res.string.activity_advance_coding_eka_write_error
        else -> {
            // Any key without a branch, including an empty string, is logged with its value so
            // missing mappings can be traced. Because the message is a lambda, the interpolation
            // is skipped when Kermit filters out info messages.
            Logger.i { "NO RESOURCE for : $resourceName" }
            // The nullable return type leaves the fallback to the caller. No exception is thrown,
            // so a missing mapping shows up only as this log line and a null result.
            null
        }
    }
}
