/*
 * Has no keys mapped, so stringResource sends every name, empty included, to the else branch,
 * logging it and returning null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import kotlin.jvm.JvmStatic
import org.jetbrains.compose.resources.StringResource

//Generated

object ResourceMapperNottranslatable {
    @JvmStatic
    fun stringResource (resourceName: String): StringResource? {
        return when(resourceName) {

            else -> {
                Logger.i { "NO RESOURCE for : $resourceName" }
                null
            }
        }
    }
}
