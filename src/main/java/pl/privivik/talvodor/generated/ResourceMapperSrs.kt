/*
 * Resolves a translation key string to the matching reference in the generated Compose
 * Multiplatform `Res.string` table, for the Srs module's coding labels, error codes and error
 * details. It holds no state and does no I/O. The single entry point matches the key exactly and
 * returns the reference without loading any text, so the caller still turns it into a localized
 * string through the Compose resources API. An unknown key is logged at info level and yields
 * null, leaving the fallback choice to the caller. `@JvmStatic` makes the method callable from
 * Java as a plain static method on the object.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

/**
 * Mapper for Srs module translations
 *
 * Maps translation key names to resource references.
 */
object ResourceMapperSrs {
    /**
     * Get string resource by name
     *
     * @param resourceName The translation key name (e.g., "srs_error_9000")
     * @return StringResource object or null if not found
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Kotlin's `when` on a String compares with `equals`, so matching is exact and
        // case-sensitive, with no trimming or normalizing. For example, "srs_error_9001" returns
        // `Res.string.srs_error_9001`. "srs_error_9002" has no branch, because the listed codes
        // skip from 9001 to 9003, so it falls to `else` and returns null. The same happens for
        // 9053 through 9080, which are also not listed. The two detail keys ending in "0a" and
        // "0b" are lowercase strings, although the `Res` identifiers they map to end in "0A" and
        // "0B". An input of "srs_error_detail_0A" therefore matches nothing and returns null. A
        // new translation needs both a generated `Res.string` entry and a branch here, or lookups
        // for it return null.
        return when (resourceName) {
            "srs_coding_airbag_driver" -> Res.string.srs_coding_airbag_driver
            "srs_coding_bp_driver" -> Res.string.srs_coding_bp_driver
            "srs_coding_its_left" -> Res.string.srs_coding_its_left
            "srs_coding_bp_rear_right" -> Res.string.srs_coding_bp_rear_right
            "srs_coding_seat_right_airbag" -> Res.string.srs_coding_seat_right_airbag
            "srs_coding_seat_left_airbag" -> Res.string.srs_coding_seat_left_airbag
            "srs_error_9000" -> Res.string.srs_error_9000
            "srs_error_9001" -> Res.string.srs_error_9001
            "srs_error_9003" -> Res.string.srs_error_9003
            "srs_error_9004" -> Res.string.srs_error_9004
            "srs_error_9005" -> Res.string.srs_error_9005
            "srs_error_9006" -> Res.string.srs_error_9006
            "srs_error_9007" -> Res.string.srs_error_9007
            "srs_error_9008" -> Res.string.srs_error_9008
            "srs_error_9009" -> Res.string.srs_error_9009
            "srs_error_9010" -> Res.string.srs_error_9010
            "srs_error_9011" -> Res.string.srs_error_9011
            "srs_error_9012" -> Res.string.srs_error_9012
            "srs_error_9013" -> Res.string.srs_error_9013
            "srs_error_9014" -> Res.string.srs_error_9014
            "srs_error_9015" -> Res.string.srs_error_9015
            "srs_error_9016" -> Res.string.srs_error_9016
            "srs_error_9017" -> Res.string.srs_error_9017
            "srs_error_9018" -> Res.string.srs_error_9018
            "srs_error_9019" -> Res.string.srs_error_9019
            "srs_error_9020" -> Res.string.srs_error_9020
            "srs_error_9021" -> Res.string.srs_error_9021
            "srs_error_9022" -> Res.string.srs_error_9022
            "srs_error_9023" -> Res.string.srs_error_9023
            "srs_error_9024" -> Res.string.srs_error_9024
            "srs_error_9025" -> Res.string.srs_error_9025
            "srs_error_9026" -> Res.string.srs_error_9026
            "srs_error_9027" -> Res.string.srs_error_9027
            "srs_error_9028" -> Res.string.srs_error_9028
            "srs_error_9029" -> Res.string.srs_error_9029
            "srs_error_9030" -> Res.string.srs_error_9030
            "srs_error_9031" -> Res.string.srs_error_9031
            "srs_error_9032" -> Res.string.srs_error_9032
            "srs_error_9033" -> Res.string.srs_error_9033
            "srs_error_9034" -> Res.string.srs_error_9034
            "srs_error_9035" -> Res.string.srs_error_9035
            "srs_error_9036" -> Res.string.srs_error_9036
            "srs_error_9037" -> Res.string.srs_error_9037
            "srs_error_9038" -> Res.string.srs_error_9038
            "srs_error_9039" -> Res.string.srs_error_9039
            "srs_error_9040" -> Res.string.srs_error_9040
            "srs_error_9041" -> Res.string.srs_error_9041
            "srs_error_9042" -> Res.string.srs_error_9042
            "srs_error_9043" -> Res.string.srs_error_9043
            "srs_error_9044" -> Res.string.srs_error_9044
            "srs_error_9045" -> Res.string.srs_error_9045
            "srs_error_9046" -> Res.string.srs_error_9046
            "srs_error_9047" -> Res.string.srs_error_9047
            "srs_error_9048" -> Res.string.srs_error_9048
            "srs_error_9049" -> Res.string.srs_error_9049
            "srs_error_9050" -> Res.string.srs_error_9050
            "srs_error_9051" -> Res.string.srs_error_9051
            "srs_error_9052" -> Res.string.srs_error_9052
            "srs_error_9081" -> Res.string.srs_error_9081
            "srs_error_9082" -> Res.string.srs_error_9082
            "srs_error_9083" -> Res.string.srs_error_9083
            "srs_error_9084" -> Res.string.srs_error_9084
            "srs_error_9085" -> Res.string.srs_error_9085
            "srs_error_9086" -> Res.string.srs_error_9086
            "srs_error_9087" -> Res.string.srs_error_9087
            "srs_error_9088" -> Res.string.srs_error_9088
            "srs_error_9089" -> Res.string.srs_error_9089
            "srs_error_9090" -> Res.string.srs_error_9090
            "srs_error_9099" -> Res.string.srs_error_9099
            "srs_error_9100" -> Res.string.srs_error_9100
            "srs_error_9111" -> Res.string.srs_error_9111
            "srs_error_9112" -> Res.string.srs_error_9112
            "srs_error_9113" -> Res.string.srs_error_9113
            "srs_error_9114" -> Res.string.srs_error_9114
            "srs_error_9121" -> Res.string.srs_error_9121
            "srs_error_9122" -> Res.string.srs_error_9122
            "srs_error_9123" -> Res.string.srs_error_9123
            "srs_error_9124" -> Res.string.srs_error_9124
            "srs_error_9131" -> Res.string.srs_error_9131
            "srs_error_9132" -> Res.string.srs_error_9132
            "srs_error_9133" -> Res.string.srs_error_9133
            "srs_error_9134" -> Res.string.srs_error_9134
            "srs_error_9141" -> Res.string.srs_error_9141
            "srs_error_9142" -> Res.string.srs_error_9142
            "srs_error_9143" -> Res.string.srs_error_9143
            "srs_error_9144" -> Res.string.srs_error_9144
            "srs_error_9151" -> Res.string.srs_error_9151
            "srs_error_9152" -> Res.string.srs_error_9152
            "srs_error_9153" -> Res.string.srs_error_9153
            "srs_error_9154" -> Res.string.srs_error_9154
            "srs_error_9155" -> Res.string.srs_error_9155
            "srs_error_9156" -> Res.string.srs_error_9156
            "srs_error_9157" -> Res.string.srs_error_9157
            "srs_error_9161" -> Res.string.srs_error_9161
            "srs_error_9162" -> Res.string.srs_error_9162
            "srs_error_9200" -> Res.string.srs_error_9200
            "srs_coding_belt_buckle_driver" -> Res.string.srs_coding_belt_buckle_driver
            "srs_error_detail_00" -> Res.string.srs_error_detail_00
            "srs_error_detail_01" -> Res.string.srs_error_detail_01
            "srs_error_detail_02" -> Res.string.srs_error_detail_02
            "srs_error_detail_04" -> Res.string.srs_error_detail_04
            "srs_error_detail_08" -> Res.string.srs_error_detail_08
            "srs_error_detail_10" -> Res.string.srs_error_detail_10
            "srs_error_detail_0a" -> Res.string.srs_error_detail_0A
            "srs_error_detail_0b" -> Res.string.srs_error_detail_0B
            "srs_error_detail_20" -> Res.string.srs_error_detail_20
            "srs_error_detail_40" -> Res.string.srs_error_detail_40
            "srs_error_detail_80" -> Res.string.srs_error_detail_80
            "srs_coding_belt_buckle_passenger" -> Res.string.srs_coding_belt_buckle_passenger
            "srs_coding_trigger_switch" -> Res.string.srs_coding_trigger_switch
            "srs_coding_bp_rear_middle" -> Res.string.srs_coding_bp_rear_middle
            "srs_coding_mrsa_front" -> Res.string.srs_coding_mrsa_front
            "srs_coding_ubat_disconnect" -> Res.string.srs_coding_ubat_disconnect
            "srs_coding_bp_passenger" -> Res.string.srs_coding_bp_passenger
            "srs_coding_ods" -> Res.string.srs_coding_ods
            "srs_coding_bp_rear_left" -> Res.string.srs_coding_bp_rear_left
            "srs_coding_indication_lamp" -> Res.string.srs_coding_indication_lamp
            "srs_coding_airbag_passenger" -> Res.string.srs_coding_airbag_passenger
            "srs_coding_its_right" -> Res.string.srs_coding_its_right
            else -> {
                // Every miss logs at info level, including an empty or blank key. An empty key
                // produces the message "NO RESOURCE for : " with nothing after the colon. Kermit's
                // lambda overload builds the message only when info severity is enabled for this
                // logger, so misses cost little when logging is filtered out. The `null` on the
                // next line becomes the value of the whole `when`, and therefore the method's
                // return value. Logging does not throw or alter control flow, so callers see only
                // the null result.
                Logger.i{ "NO RESOURCE for : $resourceName" }
                null
            }
        }
    }

}
