/*
 * Turns a resource name held as plain text into the matching typed Compose Multiplatform
 * StringResource from the generated Res.string accessors. The single method is a stateless when
 * over fixed string literals. An exact, case-sensitive match returns the paired accessor. Any
 * other name is logged at info level through Kermit and yields null. Nothing is cached, stored or
 * shared between calls, so results depend only on the argument and calls need no particular order.
 * Callers always get a nullable result and must handle the missing case themselves.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.srs2_coding_indication_lapm
import talvodor.composeapp.generated.resources.srs2_coding_bp_rear_middle
import talvodor.composeapp.generated.resources.srs2_coding_ods
import talvodor.composeapp.generated.resources.srs2_coding_airbag_passenger
import talvodor.composeapp.generated.resources.srs2_coding_belt_buckle_passenger
import talvodor.composeapp.generated.resources.srs2_error_022
import talvodor.composeapp.generated.resources.srs2_error_024
import talvodor.composeapp.generated.resources.srs2_error_030
import talvodor.composeapp.generated.resources.srs2_error_031
import talvodor.composeapp.generated.resources.srs2_error_032
import talvodor.composeapp.generated.resources.srs2_error_033
import talvodor.composeapp.generated.resources.srs2_error_034
import talvodor.composeapp.generated.resources.srs2_error_035
import talvodor.composeapp.generated.resources.srs2_error_036
import talvodor.composeapp.generated.resources.srs2_error_037
import talvodor.composeapp.generated.resources.srs2_error_038
import talvodor.composeapp.generated.resources.srs2_error_039
import talvodor.composeapp.generated.resources.srs2_error_041
import talvodor.composeapp.generated.resources.srs2_error_063
import talvodor.composeapp.generated.resources.srs2_error_0A0
import talvodor.composeapp.generated.resources.srs2_error_0B0
import talvodor.composeapp.generated.resources.srs2_error_0C0
import talvodor.composeapp.generated.resources.srs2_error_0C1
import talvodor.composeapp.generated.resources.srs2_error_0D0
import talvodor.composeapp.generated.resources.srs2_error_0E0
import talvodor.composeapp.generated.resources.srs2_error_210
import talvodor.composeapp.generated.resources.srs2_error_211
import talvodor.composeapp.generated.resources.srs2_error_220
import talvodor.composeapp.generated.resources.srs2_error_221
import talvodor.composeapp.generated.resources.srs2_error_225
import talvodor.composeapp.generated.resources.srs2_error_226
import talvodor.composeapp.generated.resources.srs2_error_301
import talvodor.composeapp.generated.resources.srs2_error_401
import talvodor.composeapp.generated.resources.srs2_error_403
import talvodor.composeapp.generated.resources.srs2_error_405
import talvodor.composeapp.generated.resources.srs2_error_406
import talvodor.composeapp.generated.resources.srs2_error_407
import talvodor.composeapp.generated.resources.srs2_error_408
import talvodor.composeapp.generated.resources.srs2_error_409
import talvodor.composeapp.generated.resources.srs2_error_40A
import talvodor.composeapp.generated.resources.srs2_error_603
import talvodor.composeapp.generated.resources.srs2_error_605
import talvodor.composeapp.generated.resources.srs2_error_606
import talvodor.composeapp.generated.resources.srs2_error_607
import talvodor.composeapp.generated.resources.srs2_error_608
import talvodor.composeapp.generated.resources.srs2_error_609
import talvodor.composeapp.generated.resources.srs2_error_60A
import talvodor.composeapp.generated.resources.srs2_error_801
import talvodor.composeapp.generated.resources.srs2_error_802
import talvodor.composeapp.generated.resources.srs2_error_803
import talvodor.composeapp.generated.resources.srs2_error_804
import talvodor.composeapp.generated.resources.srs2_error_805
import talvodor.composeapp.generated.resources.srs2_error_806
import talvodor.composeapp.generated.resources.srs2_error_807
import talvodor.composeapp.generated.resources.srs2_error_808
import talvodor.composeapp.generated.resources.srs2_error_809
import talvodor.composeapp.generated.resources.srs2_error_80A
import talvodor.composeapp.generated.resources.srs2_error_863
import talvodor.composeapp.generated.resources.srs2_coding_its_right
import talvodor.composeapp.generated.resources.srs2_coding_seat_right_airbag
import talvodor.composeapp.generated.resources.srs2_coding_airbag_driver
import talvodor.composeapp.generated.resources.srs2_coding_its_left
import talvodor.composeapp.generated.resources.srs2_coding_seat_left_airbag
import talvodor.composeapp.generated.resources.srs2_coding_bp_driver
import talvodor.composeapp.generated.resources.srs2_coding_bp_rear_right
import talvodor.composeapp.generated.resources.srs2_coding_mrsa_front
import talvodor.composeapp.generated.resources.srs2_coding_belt_buckle_driver
import talvodor.composeapp.generated.resources.srs2_coding_bp_passenger
import talvodor.composeapp.generated.resources.srs2_coding_ubat_disconnect
import talvodor.composeapp.generated.resources.srs2_coding_trigger_switch
import talvodor.composeapp.generated.resources.srs2_coding_bp_rear_left

/**
 * As a Kotlin object there is exactly one instance and no constructor, and it declares no fields.
 * The link from name to accessor is spelled out separately for each entry. Supporting a new string
 * therefore takes two edits: an import from the generated resources package and a matching branch
 * in the when below. A name that has a resource but no branch still returns null.
 */
object ResourceMapperSrs2{
    /**
     * Lets Java code call stringResource as a static method,
     * ResourceMapperSrs2.stringResource(name), without going through INSTANCE; Kotlin callers are
     * unaffected. The match uses exact String equality. The coding keys and the all-digit error
     * keys are spelled the same as their accessors. Keys with a letter in their last three
     * characters are lowercase, while the accessors use uppercase: "srs2_error_0a0" returns
     * Res.string.srs2_error_0A0, but "srs2_error_0A0" falls to else and returns null. The same
     * holds for 0b0, 0c0, 0c1, 0d0, 0e0, 40a, 60a and 80a. No trimming or case folding is done, so
     * " srs2_coding_ods" also misses. Branches are tried top to bottom and the first equal literal
     * wins.
     */
    @JvmStatic
    fun stringResource(resourceName : String) : StringResource? = when(resourceName) {
        "srs2_coding_indication_lapm" -> Res.string.srs2_coding_indication_lapm
         "srs2_coding_bp_rear_middle" -> Res.string.srs2_coding_bp_rear_middle
         "srs2_coding_ods" -> Res.string.srs2_coding_ods
         "srs2_coding_airbag_passenger" -> Res.string.srs2_coding_airbag_passenger
         "srs2_coding_belt_buckle_passenger" -> Res.string.srs2_coding_belt_buckle_passenger
         "srs2_error_022" -> Res.string.srs2_error_022
         "srs2_error_024" -> Res.string.srs2_error_024
         "srs2_error_030" -> Res.string.srs2_error_030
         "srs2_error_031" -> Res.string.srs2_error_031
         "srs2_error_032" -> Res.string.srs2_error_032
         "srs2_error_033" -> Res.string.srs2_error_033
         "srs2_error_034" -> Res.string.srs2_error_034
         "srs2_error_035" -> Res.string.srs2_error_035
         "srs2_error_036" -> Res.string.srs2_error_036
         "srs2_error_037" -> Res.string.srs2_error_037
         "srs2_error_038" -> Res.string.srs2_error_038
         "srs2_error_039" -> Res.string.srs2_error_039
         "srs2_error_041" -> Res.string.srs2_error_041
         "srs2_error_063" -> Res.string.srs2_error_063
         "srs2_error_0a0" -> Res.string.srs2_error_0A0
         "srs2_error_0b0" -> Res.string.srs2_error_0B0
         "srs2_error_0c0" -> Res.string.srs2_error_0C0
         "srs2_error_0c1" -> Res.string.srs2_error_0C1
         "srs2_error_0d0" -> Res.string.srs2_error_0D0
         "srs2_error_0e0" -> Res.string.srs2_error_0E0
         "srs2_error_210" -> Res.string.srs2_error_210
         "srs2_error_211" -> Res.string.srs2_error_211
         "srs2_error_220" -> Res.string.srs2_error_220
         "srs2_error_221" -> Res.string.srs2_error_221
         "srs2_error_225" -> Res.string.srs2_error_225
         "srs2_error_226" -> Res.string.srs2_error_226
         "srs2_error_301" -> Res.string.srs2_error_301
         "srs2_error_401" -> Res.string.srs2_error_401
         "srs2_error_403" -> Res.string.srs2_error_403
         "srs2_error_405" -> Res.string.srs2_error_405
         "srs2_error_406" -> Res.string.srs2_error_406
         "srs2_error_407" -> Res.string.srs2_error_407
         "srs2_error_408" -> Res.string.srs2_error_408
         "srs2_error_409" -> Res.string.srs2_error_409
         "srs2_error_40a" -> Res.string.srs2_error_40A
         "srs2_error_603" -> Res.string.srs2_error_603
         "srs2_error_605" -> Res.string.srs2_error_605
         "srs2_error_606" -> Res.string.srs2_error_606
         "srs2_error_607" -> Res.string.srs2_error_607
         "srs2_error_608" -> Res.string.srs2_error_608
         "srs2_error_609" -> Res.string.srs2_error_609
         "srs2_error_60a" -> Res.string.srs2_error_60A
         "srs2_error_801" -> Res.string.srs2_error_801
         "srs2_error_802" -> Res.string.srs2_error_802
         "srs2_error_803" -> Res.string.srs2_error_803
         "srs2_error_804" -> Res.string.srs2_error_804
         "srs2_error_805" -> Res.string.srs2_error_805
         "srs2_error_806" -> Res.string.srs2_error_806
         "srs2_error_807" -> Res.string.srs2_error_807
         "srs2_error_808" -> Res.string.srs2_error_808
         "srs2_error_809" -> Res.string.srs2_error_809
         "srs2_error_80a" -> Res.string.srs2_error_80A
         "srs2_error_863" -> Res.string.srs2_error_863
        "srs2_coding_its_right" -> Res.string.srs2_coding_its_right
         "srs2_coding_seat_right_airbag" -> Res.string.srs2_coding_seat_right_airbag
         "srs2_coding_airbag_driver" -> Res.string.srs2_coding_airbag_driver
         "srs2_coding_its_left" -> Res.string.srs2_coding_its_left
         "srs2_coding_seat_left_airbag" -> Res.string.srs2_coding_seat_left_airbag
         "srs2_coding_bp_driver" -> Res.string.srs2_coding_bp_driver
         "srs2_coding_bp_rear_right" -> Res.string.srs2_coding_bp_rear_right
         "srs2_coding_mrsa_front" -> Res.string.srs2_coding_mrsa_front
         "srs2_coding_belt_buckle_driver" -> Res.string.srs2_coding_belt_buckle_driver
         "srs2_coding_bp_passenger" -> Res.string.srs2_coding_bp_passenger
         "srs2_coding_ubat_disconnect" -> Res.string.srs2_coding_ubat_disconnect
         "srs2_coding_trigger_switch" -> Res.string.srs2_coding_trigger_switch
         "srs2_coding_bp_rear_left" -> Res.string.srs2_coding_bp_rear_left
        else -> {
            // Reached for any name not listed above, including the empty string. The raw argument
            // is appended to the prefix as given, so an empty name logs only "NO RESOURCE for : ".
            // Info level makes a missing mapping visible in the logs without throwing or stopping
            // the caller. Each miss logs again, since nothing records names that were already
            // reported.
            Logger.i("NO RESOURCE for : " + resourceName)
            // Null is the only signal of a miss; for a non-null argument this method never throws.
            // Any caller that needs displayable text must check for null and choose its own
            // fallback before passing the result to Compose string loading.
            null
        }
    }
}
