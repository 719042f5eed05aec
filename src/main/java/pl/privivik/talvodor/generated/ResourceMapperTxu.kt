/*
 * Returns null for every resource name and logs it at info level, because the when has only its
 * else branch.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource

object ResourceMapperTxu{
    @JvmStatic
    fun stringResource(resourceName : String) : StringResource? = when(resourceName) {
        else -> {
            Logger.i("NO RESOURCE for : " + resourceName)
            null
        }
    }
}
