/*
 * Translates ELV resource key strings, such as elv_error_1a or elv_live_data_stat_gesch, into
 * Compose Multiplatform StringResource handles taken from the generated Res.string accessors. A
 * single stateless lookup does all the work: the caller passes a key, a when expression compares
 * it against a fixed list of string literals, and either the matching handle or null comes back.
 * No state is kept between calls, and calls can be made in any order. Keys with no entry are
 * logged through the Kermit logger before null is returned, so callers must handle the null case.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import kotlin.jvm.JvmStatic
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.elv_error_00
import talvodor.composeapp.generated.resources.elv_error_01
import talvodor.composeapp.generated.resources.elv_error_02
import talvodor.composeapp.generated.resources.elv_error_03
import talvodor.composeapp.generated.resources.elv_error_04
import talvodor.composeapp.generated.resources.elv_error_05
import talvodor.composeapp.generated.resources.elv_error_07
import talvodor.composeapp.generated.resources.elv_error_10
import talvodor.composeapp.generated.resources.elv_error_11
import talvodor.composeapp.generated.resources.elv_error_12
import talvodor.composeapp.generated.resources.elv_error_13
import talvodor.composeapp.generated.resources.elv_error_14
import talvodor.composeapp.generated.resources.elv_error_15
import talvodor.composeapp.generated.resources.elv_error_16
import talvodor.composeapp.generated.resources.elv_error_17
import talvodor.composeapp.generated.resources.elv_error_18
import talvodor.composeapp.generated.resources.elv_error_19
import talvodor.composeapp.generated.resources.elv_error_1A
import talvodor.composeapp.generated.resources.elv_error_1B
import talvodor.composeapp.generated.resources.elv_error_1C
import talvodor.composeapp.generated.resources.elv_error_1D
import talvodor.composeapp.generated.resources.elv_error_1E
import talvodor.composeapp.generated.resources.elv_error_1F
import talvodor.composeapp.generated.resources.elv_error_2A
import talvodor.composeapp.generated.resources.elv_error_2B
import talvodor.composeapp.generated.resources.elv_error_40
import talvodor.composeapp.generated.resources.elv_error_41
import talvodor.composeapp.generated.resources.elv_error_42
import talvodor.composeapp.generated.resources.elv_error_43
import talvodor.composeapp.generated.resources.elv_error_44
import talvodor.composeapp.generated.resources.elv_error_45
import talvodor.composeapp.generated.resources.elv_error_46
import talvodor.composeapp.generated.resources.elv_error_47
import talvodor.composeapp.generated.resources.elv_error_48
import talvodor.composeapp.generated.resources.elv_live_data_STAT_ER
import talvodor.composeapp.generated.resources.elv_live_data_STAT_STATE
import talvodor.composeapp.generated.resources.elv_live_data_alog_i_drek
import talvodor.composeapp.generated.resources.elv_live_data_alog_i_elek_ent
import talvodor.composeapp.generated.resources.elv_live_data_alog_i_elek_ver
import talvodor.composeapp.generated.resources.elv_live_data_alog_i_pn_hall
import talvodor.composeapp.generated.resources.elv_live_data_alog_i_smag_hall
import talvodor.composeapp.generated.resources.elv_live_data_alog_u_kl30
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_12v_int
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_drsp
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_pn_ews
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_smag_tr
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_sp_brk
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_sp_ent
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_sp_ver
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_udrek
import talvodor.composeapp.generated.resources.elv_live_data_stat_ausg_untrel
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_dfa_hl
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_dfa_plau
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_drek
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_drek_gest
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_kl15
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_klr
import talvodor.composeapp.generated.resources.elv_live_data_stat_eein_p_n
import talvodor.composeapp.generated.resources.elv_live_data_stat_er_mov
import talvodor.composeapp.generated.resources.elv_live_data_stat_er_sich
import talvodor.composeapp.generated.resources.elv_live_data_stat_gesch
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_d_drsp
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_d_sperr
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_d_smag
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_endlage_ent
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_endlage_ver
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_r_drsp
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_r_msp_ent
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_r_pn_ews
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_r_smag
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_sperrp_ges
import talvodor.composeapp.generated.resources.elv_live_data_stat_iein_sperrp_pn
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_airbag_crash
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_esw_free
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_ews_key
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_ews_undef
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_kl15
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_kl_undef
import talvodor.composeapp.generated.resources.elv_live_data_stat_kbus_klr
import talvodor.composeapp.generated.resources.elv_live_data_stat_vr
import talvodor.composeapp.generated.resources.elv_live_data_stat_vr_mov
import talvodor.composeapp.generated.resources.elv_live_data_value_disturbed
import talvodor.composeapp.generated.resources.elv_live_data_value_non_disturbed

object ResourceMapperElv {
    /** Maps an ELV resource key to its string resource; logs and returns null for unknown keys. */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // The match is an exact, case-sensitive String equality check against each arm, and the
        // first arm that matches wins. For this reason a later arm with the same literal would
        // never be reached. The incoming keys are expected in lower case even where the generated
        // accessor is not. For example, "elv_error_1a" returns Res.string.elv_error_1A,
        // "elv_live_data_stat_er" returns elv_live_data_STAT_ER, and "elv_live_data_stat_state"
        // returns elv_live_data_STAT_STATE. Passing "elv_error_1A" or "ELV_ERROR_00" matches no
        // arm and ends in the else branch. Only the error codes listed here are covered, so a key
        // like "elv_error_06" or "elv_error_20" also yields null. No trimming is applied, which
        // means a key with a trailing space is treated as unknown.
        return when (resourceName) {
            "elv_live_data_stat_ausg_udrek" -> Res.string.elv_live_data_stat_ausg_udrek
            "elv_live_data_stat_eein_klr" -> Res.string.elv_live_data_stat_eein_klr
            "elv_live_data_stat_eein_p_n" -> Res.string.elv_live_data_stat_eein_p_n
            "elv_live_data_stat_er_sich" -> Res.string.elv_live_data_stat_er_sich
            "elv_live_data_stat_iein_r_msp_ent" -> Res.string.elv_live_data_stat_iein_r_msp_ent
            "elv_live_data_stat_ausg_12v_int" -> Res.string.elv_live_data_stat_ausg_12v_int
            "elv_live_data_stat_ausg_drsp" -> Res.string.elv_live_data_stat_ausg_drsp
            "elv_live_data_stat_ausg_smag_tr" -> Res.string.elv_live_data_stat_ausg_smag_tr
            "elv_error_00" -> Res.string.elv_error_00
            "elv_error_01" -> Res.string.elv_error_01
            "elv_error_02" -> Res.string.elv_error_02
            "elv_error_03" -> Res.string.elv_error_03
            "elv_error_04" -> Res.string.elv_error_04
            "elv_error_05" -> Res.string.elv_error_05
            "elv_error_07" -> Res.string.elv_error_07
            "elv_error_10" -> Res.string.elv_error_10
            "elv_error_11" -> Res.string.elv_error_11
            "elv_error_12" -> Res.string.elv_error_12
            "elv_error_13" -> Res.string.elv_error_13
            "elv_error_14" -> Res.string.elv_error_14
            "elv_error_15" -> Res.string.elv_error_15
            "elv_error_16" -> Res.string.elv_error_16
            "elv_error_17" -> Res.string.elv_error_17
            "elv_error_18" -> Res.string.elv_error_18
            "elv_error_19" -> Res.string.elv_error_19
            "elv_error_1a" -> Res.string.elv_error_1A
            "elv_error_1b" -> Res.string.elv_error_1B
            "elv_error_1c" -> Res.string.elv_error_1C
            "elv_error_1d" -> Res.string.elv_error_1D
            "elv_error_1e" -> Res.string.elv_error_1E
            "elv_error_1f" -> Res.string.elv_error_1F
            "elv_error_2a" -> Res.string.elv_error_2A
            "elv_error_2b" -> Res.string.elv_error_2B
            "elv_error_40" -> Res.string.elv_error_40
            "elv_error_41" -> Res.string.elv_error_41
            "elv_error_42" -> Res.string.elv_error_42
            "elv_error_43" -> Res.string.elv_error_43
            "elv_error_44" -> Res.string.elv_error_44
            "elv_error_45" -> Res.string.elv_error_45
            "elv_error_46" -> Res.string.elv_error_46
            "elv_error_47" -> Res.string.elv_error_47
            "elv_error_48" -> Res.string.elv_error_48
            "elv_live_data_alog_i_drek" -> Res.string.elv_live_data_alog_i_drek
            "elv_live_data_value_non_disturbed" -> Res.string.elv_live_data_value_non_disturbed
            "elv_live_data_alog_u_kl30" -> Res.string.elv_live_data_alog_u_kl30
            "elv_live_data_stat_iein_sperrp_ges" -> Res.string.elv_live_data_stat_iein_sperrp_ges
            "elv_live_data_stat_eein_dfa_plau" -> Res.string.elv_live_data_stat_eein_dfa_plau
            "elv_live_data_stat_iein_d_sperr" -> Res.string.elv_live_data_stat_iein_d_sperr
            "elv_live_data_stat_kbus_ews_key" -> Res.string.elv_live_data_stat_kbus_ews_key
            "elv_live_data_stat_eein_drek_gest" -> Res.string.elv_live_data_stat_eein_drek_gest
            "elv_live_data_stat_iein_r_pn_ews" -> Res.string.elv_live_data_stat_iein_r_pn_ews
            "elv_live_data_stat_ausg_pn_ews" -> Res.string.elv_live_data_stat_ausg_pn_ews
            "elv_live_data_alog_i_smag_hall" -> Res.string.elv_live_data_alog_i_smag_hall
            "elv_live_data_stat_ausg_sp_brk" -> Res.string.elv_live_data_stat_ausg_sp_brk
            "elv_live_data_stat_ausg_sp_ent" -> Res.string.elv_live_data_stat_ausg_sp_ent
            "elv_live_data_stat_ausg_sp_ver" -> Res.string.elv_live_data_stat_ausg_sp_ver
            "elv_live_data_stat_eein_dfa_hl" -> Res.string.elv_live_data_stat_eein_dfa_hl
            "elv_live_data_stat_iein_endlage_ent" -> Res.string.elv_live_data_stat_iein_endlage_ent
            "elv_live_data_stat_iein_endlage_ver" -> Res.string.elv_live_data_stat_iein_endlage_ver
            "elv_live_data_stat_ausg_untrel" -> Res.string.elv_live_data_stat_ausg_untrel
            "elv_live_data_stat_er_mov" -> Res.string.elv_live_data_stat_er_mov
            "elv_live_data_stat_kbus_airbag_crash" -> Res.string.elv_live_data_stat_kbus_airbag_crash
            "elv_live_data_alog_i_elek_ent" -> Res.string.elv_live_data_alog_i_elek_ent
            "elv_live_data_alog_i_elek_ver" -> Res.string.elv_live_data_alog_i_elek_ver
            "elv_live_data_stat_kbus_ews_undef" -> Res.string.elv_live_data_stat_kbus_ews_undef
            "elv_live_data_stat_vr_mov" -> Res.string.elv_live_data_stat_vr_mov
            "elv_live_data_stat_kbus_kl15" -> Res.string.elv_live_data_stat_kbus_kl15
            "elv_live_data_stat_kbus_kl_undef" -> Res.string.elv_live_data_stat_kbus_kl_undef
            "elv_live_data_alog_i_pn_hall" -> Res.string.elv_live_data_alog_i_pn_hall
            "elv_live_data_stat_iein_d_drsp" -> Res.string.elv_live_data_stat_iein_d_drsp
            "elv_live_data_stat_iein_d_smag" -> Res.string.elv_live_data_stat_iein_d_smag
            "elv_live_data_stat_er" -> Res.string.elv_live_data_STAT_ER
            "elv_live_data_stat_vr" -> Res.string.elv_live_data_stat_vr
            "elv_live_data_stat_kbus_esw_free" -> Res.string.elv_live_data_stat_kbus_esw_free
            "elv_live_data_value_disturbed" -> Res.string.elv_live_data_value_disturbed
            "elv_live_data_stat_iein_sperrp_pn" -> Res.string.elv_live_data_stat_iein_sperrp_pn
            "elv_live_data_stat_gesch" -> Res.string.elv_live_data_stat_gesch
            "elv_live_data_stat_state" -> Res.string.elv_live_data_STAT_STATE
            "elv_live_data_stat_eein_drek" -> Res.string.elv_live_data_stat_eein_drek
            "elv_live_data_stat_eein_kl15" -> Res.string.elv_live_data_stat_eein_kl15
            "elv_live_data_stat_iein_r_drsp" -> Res.string.elv_live_data_stat_iein_r_drsp
            "elv_live_data_stat_iein_r_smag" -> Res.string.elv_live_data_stat_iein_r_smag
            "elv_live_data_stat_kbus_klr" -> Res.string.elv_live_data_stat_kbus_klr
            else -> {
                // Every unmatched key reaches this branch, including an empty string. An empty key
                // produces the message "NO RESOURCE for : " with nothing after the colon. The key
                // is interpolated as it was given, so the log shows exactly what the caller
                // passed, including any case difference that caused the miss. The message is
                // passed as a lambda to Logger.i, which logs at info level rather than as a
                // warning or error. Because of that, a missing mapping does not stand out in
                // output filtered to higher severities. Nothing is thrown, so a caller looping
                // over many keys keeps going after a miss.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only signal of a failed lookup, which is why the return type is the
                // nullable StringResource?. Callers must decide what to show when no resource
                // exists, for example falling back to the raw key or skipping the entry. If this
                // branch were changed to throw instead, any caller that currently checks for null
                // would start failing on keys such as "elv_error_06" that have no arm above.
                null
            }
        }
    }
}
