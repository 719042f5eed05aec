/*
 * Opens a URL in the system browser through AWT Desktop when BROWSE is supported. Otherwise it
 * only logs the URL.
 */
package pl.privivik.talvodor.network

import co.touchlab.kermit.Logger
import java.awt.Desktop
import java.net.URI

object NetworkTools {
    private const val tag = "NetworkTools"

    fun openUrlInBrowser(url: String) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            Desktop.getDesktop().browse(URI(url))
        else
            Logger.i { "$tag: no browser to open $url" }
    }
}
