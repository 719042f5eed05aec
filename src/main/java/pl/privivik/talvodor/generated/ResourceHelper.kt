/*
 * Builds inputs for display text. It formats four raw bytes as a slash-separated hex date, and
 * pairs each string resource with the value it is formatted with. The count and speed helpers
 * always carry their number. The Boolean helpers pick one of two resources and carry null, so
 * callers must handle a missing argument.
 */
package pl.privivik.talvodor.generated

import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.bmbt_error_not_present
import talvodor.composeapp.generated.resources.bmbt_error_present
import talvodor.composeapp.generated.resources.module_error_count
import talvodor.composeapp.generated.resources.module_error_logistic_counter
import talvodor.composeapp.generated.resources.shd_error_sporadic
import talvodor.composeapp.generated.resources.shd_error_static
import talvodor.composeapp.generated.resources.string_with_float_value_speed

object ResourceHelper {

    @JvmStatic
    fun byteArrayToDate(byteArray: ByteArray): String {
        // Each byte is masked with 0xFF so a negative byte still prints as two hex digits. For
        // example, bytes 0x12, 0x05, 0x20, 0x24 give "12/05/2024". The array needs at least four
        // bytes, or indexing throws, and any further bytes are ignored.
        return "%02X/%02X/%02X%02X".format(
            byteArray[0].toInt() and 0xFF,
            byteArray[1].toInt() and 0xFF,
            byteArray[2].toInt() and 0xFF,
            byteArray[3].toInt() and 0xFF
        )
    }


    @JvmStatic
    fun getErrorDescriptionCount(
        count: Int
    ): Pair<StringResource, Int> {
        return Pair(Res.string.module_error_count, count)
    }

    @JvmStatic
    fun getErrorDescriptionLogisticCounter(
        count: Int
    ): Pair<StringResource, Int> {
        return Pair(Res.string.module_error_logistic_counter, count)
    }

    @JvmStatic
    fun getErrorDescriptionIsStatic(
        isStatic: Boolean
    ): Pair<StringResource, Int?> {
        // True selects the static text and false the sporadic one, with no number attached.
        val stringResource = if (isStatic) Res.string.shd_error_static else Res.string.shd_error_sporadic
        return Pair(stringResource, null)
    }


    @JvmStatic
    fun getErrorDescriptionIsPresent(
        isPresent: Boolean
    ): Pair<StringResource, Int?> {
        val stringResource = if (isPresent) Res.string.bmbt_error_present else Res.string.bmbt_error_not_present
        return Pair(stringResource, null)
    }

    @JvmStatic
    fun getErrorDescriptionSpeed(
        speed: Double
    ): Pair<StringResource, Double> {
        return Pair(Res.string.string_with_float_value_speed, speed)
    }

}
