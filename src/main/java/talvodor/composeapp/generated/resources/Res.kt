/*
 * Reads bundled resource files as bytes, resolving each caller's path under this package's
 * resource folder.
 */
package talvodor.composeapp.generated.resources

import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
    /**
     * Suspends while reading; the path is appended as given, with no normalising or checking.
     */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/talvodor.composeapp.generated.resources/$path")

    object drawable {
    }

    object string {
    }

    object array {
    }
}
