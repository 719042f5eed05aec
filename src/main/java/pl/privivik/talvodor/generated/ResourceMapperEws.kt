/*
 * Turns a resource name given as a plain string into the matching Compose Multiplatform
 * StringResource from the generated Res.string table, for names that start with ews_: live data
 * labels, the two boolean value labels, coding option labels and error texts. A single lookup
 * function holds the whole table as one when over string constants, so the mapping is fixed when
 * the code is built and can only change by editing this table. Nothing is kept between calls. A
 * name that matches no branch is logged at info level and comes back as null, and the caller then
 * decides what to display.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.ews_coding_dme_interface
import talvodor.composeapp.generated.resources.ews_coding_immobilizer_activation
import talvodor.composeapp.generated.resources.ews_coding_interface_stepping_crit
import talvodor.composeapp.generated.resources.ews_coding_no_release_without_query
import talvodor.composeapp.generated.resources.ews_coding_park_neutral_engage
import talvodor.composeapp.generated.resources.ews_coding_starter_cut_off_speed
import talvodor.composeapp.generated.resources.ews_coding_starter_cut_off_time
import talvodor.composeapp.generated.resources.ews_error_00
import talvodor.composeapp.generated.resources.ews_error_01
import talvodor.composeapp.generated.resources.ews_error_02
import talvodor.composeapp.generated.resources.ews_error_03
import talvodor.composeapp.generated.resources.ews_error_10
import talvodor.composeapp.generated.resources.ews_error_11
import talvodor.composeapp.generated.resources.ews_error_12
import talvodor.composeapp.generated.resources.ews_error_13
import talvodor.composeapp.generated.resources.ews_error_0E
import talvodor.composeapp.generated.resources.ews_error_0F
import talvodor.composeapp.generated.resources.ews_error_20
import talvodor.composeapp.generated.resources.ews_error_21
import talvodor.composeapp.generated.resources.ews_error_22
import talvodor.composeapp.generated.resources.ews_error_23
import talvodor.composeapp.generated.resources.ews_error_1E
import talvodor.composeapp.generated.resources.ews_error_1F
import talvodor.composeapp.generated.resources.ews_error_30
import talvodor.composeapp.generated.resources.ews_error_31
import talvodor.composeapp.generated.resources.ews_error_32
import talvodor.composeapp.generated.resources.ews_error_33
import talvodor.composeapp.generated.resources.ews_error_2F
import talvodor.composeapp.generated.resources.ews_error_40
import talvodor.composeapp.generated.resources.ews_error_41
import talvodor.composeapp.generated.resources.ews_error_42
import talvodor.composeapp.generated.resources.ews_error_43
import talvodor.composeapp.generated.resources.ews_error_3F
import talvodor.composeapp.generated.resources.ews_error_50
import talvodor.composeapp.generated.resources.ews_error_51
import talvodor.composeapp.generated.resources.ews_error_52
import talvodor.composeapp.generated.resources.ews_error_53
import talvodor.composeapp.generated.resources.ews_error_60
import talvodor.composeapp.generated.resources.ews_error_61
import talvodor.composeapp.generated.resources.ews_error_62
import talvodor.composeapp.generated.resources.ews_error_63
import talvodor.composeapp.generated.resources.ews_error_70
import talvodor.composeapp.generated.resources.ews_error_71
import talvodor.composeapp.generated.resources.ews_error_72
import talvodor.composeapp.generated.resources.ews_error_73
import talvodor.composeapp.generated.resources.ews_error_80
import talvodor.composeapp.generated.resources.ews_error_81
import talvodor.composeapp.generated.resources.ews_error_82
import talvodor.composeapp.generated.resources.ews_error_83
import talvodor.composeapp.generated.resources.ews_error_7F
import talvodor.composeapp.generated.resources.ews_error_90
import talvodor.composeapp.generated.resources.ews_error_91
import talvodor.composeapp.generated.resources.ews_error_92
import talvodor.composeapp.generated.resources.ews_error_93
import talvodor.composeapp.generated.resources.ews_error_FF
import talvodor.composeapp.generated.resources.ews_error_sporadic
import talvodor.composeapp.generated.resources.ews_error_static
import talvodor.composeapp.generated.resources.ews_live_data_STAT_AKTUELLE_SCHLUESSEL_ID
import talvodor.composeapp.generated.resources.ews_live_data_STAT_AKTUELLER_WC
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ANLASSER_AUS_BC
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ANLASSER_AUS_DREHZAH
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ANLASSER_AUS_P_N
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ANLASSER_AUS_ZV
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ANLASSER_FREIGESCHALTET
import talvodor.composeapp.generated.resources.ews_live_data_STAT_BC_CODE
import talvodor.composeapp.generated.resources.ews_live_data_STAT_DME_LEITUNG_FREI
import talvodor.composeapp.generated.resources.ews_live_data_STAT_EWS_JUNGFRAEULICH
import talvodor.composeapp.generated.resources.ews_live_data_STAT_FREI_KBUS_UND_KEY
import talvodor.composeapp.generated.resources.ews_live_data_STAT_KBUS_FREI_OHNE_KEY
import talvodor.composeapp.generated.resources.ews_live_data_STAT_KBUS_NOTWENDIG
import talvodor.composeapp.generated.resources.ews_live_data_STAT_KL_R_EINGANG
import talvodor.composeapp.generated.resources.ews_live_data_STAT_KL_R_EINGANG_KBUS
import talvodor.composeapp.generated.resources.ews_live_data_STAT_MOTORDREHZAHL_KBUS
import talvodor.composeapp.generated.resources.ews_live_data_STAT_P_N_EINGANG
import talvodor.composeapp.generated.resources.ews_live_data_STAT_SCHLUESSEL_GESPERRT
import talvodor.composeapp.generated.resources.ews_live_data_STAT_SCHLUESSEL_NIO_ID
import talvodor.composeapp.generated.resources.ews_live_data_STAT_SCHLUESSEL_NIO_PW
import talvodor.composeapp.generated.resources.ews_live_data_STAT_SCHLUESSEL_NIO_WC
import talvodor.composeapp.generated.resources.ews_live_data_STAT_SCHLUESSEL_SENDET
import talvodor.composeapp.generated.resources.ews_live_data_STAT_STAT_WEITERE_SELBSTINIT_KEYS
import talvodor.composeapp.generated.resources.ews_live_data_STAT_VORGABE_ANLASSERRELAIS
import talvodor.composeapp.generated.resources.ews_live_data_STAT_VORGABE_ANLASSERRELAIS_AUSFUEHREN
import talvodor.composeapp.generated.resources.ews_live_data_STAT_VORGABE_DME
import talvodor.composeapp.generated.resources.ews_live_data_STAT_VORGABE_DME_AUSFUEHREN
import talvodor.composeapp.generated.resources.ews_live_data_STAT_WEITERE_SELBSTINIT_KEYS
import talvodor.composeapp.generated.resources.ews_live_data_STAT_ZV_GESICHERT
import talvodor.composeapp.generated.resources.ews_live_data_value_false
import talvodor.composeapp.generated.resources.ews_live_data_value_true

/**
 * Singleton with no fields, so calls need no setup and can come in any order; the same name always
 * yields the same resource. To add a string, the generated accessor must be imported above and
 * given its own lowercase branch in the when below, because names are matched only against these
 * literal constants and never looked up dynamically.
 */
object ResourceMapperEws {
    /**
     * Lets Java callers use ResourceMapperEws.stringResource(name) as a static method instead of
     * going through the INSTANCE field of the Kotlin object.
     */
    @JvmStatic
    fun stringResource(resourceName: String) : org.jetbrains.compose.resources.StringResource? {
        // Matching is exact and case-sensitive, and every key here is written in lowercase even
        // where the accessor it returns keeps uppercase parts. For example,
        // "ews_live_data_stat_bc_code" returns ews_live_data_STAT_BC_CODE and "ews_error_0e"
        // returns ews_error_0E. Callers must pass the lowercased form: "ews_error_0E" or
        // "EWS_ERROR_0E" matches nothing. Surrounding spaces are not trimmed, so " ews_error_00"
        // also misses, as does the empty string. The live data keys are the lowercased accessor
        // names, including the doubled "stat_stat" entry, which is a separate key from
        // "ews_live_data_stat_weitere_selbstinit_keys" and returns a separate resource. Each key
        // appears once, so order does not affect the result. Every branch returns on the spot. The
        // when has no else, so control only moves past it when no branch matched.
        when(resourceName) {
            "ews_live_data_stat_schluessel_nio_id" -> return Res.string.ews_live_data_STAT_SCHLUESSEL_NIO_ID
"ews_live_data_stat_schluessel_nio_pw" -> return Res.string.ews_live_data_STAT_SCHLUESSEL_NIO_PW
"ews_live_data_stat_schluessel_nio_wc" -> return Res.string.ews_live_data_STAT_SCHLUESSEL_NIO_WC
"ews_live_data_stat_weitere_selbstinit_keys" -> return Res.string.ews_live_data_STAT_WEITERE_SELBSTINIT_KEYS
"ews_live_data_stat_vorgabe_anlasserrelais_ausfuehren" -> return Res.string.ews_live_data_STAT_VORGABE_ANLASSERRELAIS_AUSFUEHREN
"ews_live_data_stat_schluessel_sendet" -> return Res.string.ews_live_data_STAT_SCHLUESSEL_SENDET
"ews_live_data_stat_schluessel_gesperrt" -> return Res.string.ews_live_data_STAT_SCHLUESSEL_GESPERRT
"ews_live_data_stat_aktuelle_schluessel_id" -> return Res.string.ews_live_data_STAT_AKTUELLE_SCHLUESSEL_ID
"ews_live_data_stat_bc_code" -> return Res.string.ews_live_data_STAT_BC_CODE
"ews_live_data_value_false" -> return Res.string.ews_live_data_value_false
"ews_live_data_value_true" -> return Res.string.ews_live_data_value_true
"ews_live_data_stat_kl_r_eingang" -> return Res.string.ews_live_data_STAT_KL_R_EINGANG
"ews_live_data_stat_motordrehzahl_kbus" -> return Res.string.ews_live_data_STAT_MOTORDREHZAHL_KBUS
"ews_live_data_stat_kl_r_eingang_kbus" -> return Res.string.ews_live_data_STAT_KL_R_EINGANG_KBUS
"ews_coding_no_release_without_query" -> return Res.string.ews_coding_no_release_without_query
"ews_live_data_stat_p_n_eingang" -> return Res.string.ews_live_data_STAT_P_N_EINGANG
"ews_live_data_stat_anlasser_aus_bc" -> return Res.string.ews_live_data_STAT_ANLASSER_AUS_BC
"ews_live_data_stat_anlasser_aus_zv" -> return Res.string.ews_live_data_STAT_ANLASSER_AUS_ZV
"ews_coding_starter_cut_off_speed" -> return Res.string.ews_coding_starter_cut_off_speed
"ews_error_static" -> return Res.string.ews_error_static
"ews_live_data_stat_vorgabe_anlasserrelais" -> return Res.string.ews_live_data_STAT_VORGABE_ANLASSERRELAIS
"ews_live_data_stat_zv_gesichert" -> return Res.string.ews_live_data_STAT_ZV_GESICHERT
"ews_coding_park_neutral_engage" -> return Res.string.ews_coding_park_neutral_engage
"ews_live_data_stat_anlasser_aus_p_n" -> return Res.string.ews_live_data_STAT_ANLASSER_AUS_P_N
"ews_live_data_stat_frei_kbus_und_key" -> return Res.string.ews_live_data_STAT_FREI_KBUS_UND_KEY
"ews_coding_starter_cut_off_time" -> return Res.string.ews_coding_starter_cut_off_time
"ews_live_data_stat_kbus_notwendig" -> return Res.string.ews_live_data_STAT_KBUS_NOTWENDIG
"ews_live_data_stat_stat_weitere_selbstinit_keys" -> return Res.string.ews_live_data_STAT_STAT_WEITERE_SELBSTINIT_KEYS
"ews_live_data_stat_vorgabe_dme" -> return Res.string.ews_live_data_STAT_VORGABE_DME
"ews_coding_interface_stepping_crit" -> return Res.string.ews_coding_interface_stepping_crit
"ews_live_data_stat_anlasser_freigeschaltet" -> return Res.string.ews_live_data_STAT_ANLASSER_FREIGESCHALTET
"ews_error_00" -> return Res.string.ews_error_00
"ews_error_01" -> return Res.string.ews_error_01
"ews_error_02" -> return Res.string.ews_error_02
"ews_error_03" -> return Res.string.ews_error_03
"ews_error_10" -> return Res.string.ews_error_10
"ews_error_11" -> return Res.string.ews_error_11
"ews_error_12" -> return Res.string.ews_error_12
"ews_error_13" -> return Res.string.ews_error_13
"ews_error_0e" -> return Res.string.ews_error_0E
"ews_error_0f" -> return Res.string.ews_error_0F
"ews_error_20" -> return Res.string.ews_error_20
"ews_error_21" -> return Res.string.ews_error_21
"ews_error_22" -> return Res.string.ews_error_22
"ews_error_23" -> return Res.string.ews_error_23
"ews_error_1e" -> return Res.string.ews_error_1E
"ews_error_1f" -> return Res.string.ews_error_1F
"ews_error_30" -> return Res.string.ews_error_30
"ews_error_31" -> return Res.string.ews_error_31
"ews_error_32" -> return Res.string.ews_error_32
"ews_error_33" -> return Res.string.ews_error_33
"ews_error_2f" -> return Res.string.ews_error_2F
"ews_error_40" -> return Res.string.ews_error_40
"ews_error_41" -> return Res.string.ews_error_41
"ews_error_42" -> return Res.string.ews_error_42
"ews_error_43" -> return Res.string.ews_error_43
"ews_error_3f" -> return Res.string.ews_error_3F
"ews_error_50" -> return Res.string.ews_error_50
"ews_error_51" -> return Res.string.ews_error_51
"ews_error_52" -> return Res.string.ews_error_52
"ews_error_53" -> return Res.string.ews_error_53
"ews_error_60" -> return Res.string.ews_error_60
"ews_error_61" -> return Res.string.ews_error_61
"ews_error_62" -> return Res.string.ews_error_62
"ews_error_63" -> return Res.string.ews_error_63
"ews_error_70" -> return Res.string.ews_error_70
"ews_error_71" -> return Res.string.ews_error_71
"ews_error_72" -> return Res.string.ews_error_72
"ews_error_73" -> return Res.string.ews_error_73
"ews_error_80" -> return Res.string.ews_error_80
"ews_error_81" -> return Res.string.ews_error_81
"ews_error_82" -> return Res.string.ews_error_82
"ews_error_83" -> return Res.string.ews_error_83
"ews_error_7f" -> return Res.string.ews_error_7F
"ews_error_90" -> return Res.string.ews_error_90
"ews_error_91" -> return Res.string.ews_error_91
"ews_error_92" -> return Res.string.ews_error_92
"ews_error_93" -> return Res.string.ews_error_93
"ews_error_ff" -> return Res.string.ews_error_FF
"ews_live_data_stat_dme_leitung_frei" -> return Res.string.ews_live_data_STAT_DME_LEITUNG_FREI
"ews_live_data_stat_ews_jungfraeulich" -> return Res.string.ews_live_data_STAT_EWS_JUNGFRAEULICH
"ews_live_data_stat_anlasser_aus_drehzah" -> return Res.string.ews_live_data_STAT_ANLASSER_AUS_DREHZAH
"ews_error_sporadic" -> return Res.string.ews_error_sporadic
"ews_live_data_stat_vorgabe_dme_ausfuehren" -> return Res.string.ews_live_data_STAT_VORGABE_DME_AUSFUEHREN
"ews_live_data_stat_kbus_frei_ohne_key" -> return Res.string.ews_live_data_STAT_KBUS_FREI_OHNE_KEY
"ews_coding_immobilizer_activation" -> return Res.string.ews_coding_immobilizer_activation
"ews_live_data_stat_aktueller_wc" -> return Res.string.ews_live_data_STAT_AKTUELLER_WC
"ews_coding_dme_interface" -> return Res.string.ews_coding_dme_interface
        }

        // Reached only when no branch matched, whether because the name is unknown, differs in
        // case, has extra characters or is empty. Kermit's lambda form builds the message string
        // only if info-level logging is enabled for this logger, so a missed lookup costs little
        // when logging is off. Trace for "ews_error_0E": the uppercase E fails the "ews_error_0e"
        // branch, no other key matches, and the log reads "NO RESOURCE for : ews_error_0E". The
        // name is logged exactly as received, so a case mismatch shows up in the log.
        Logger.i { "NO RESOURCE for : ${resourceName}"}

        // Null is the only sign of a miss; no exception is thrown. Callers must handle a missing
        // resource themselves, for example by showing the raw name or skipping the entry.
        return null
    }
}
