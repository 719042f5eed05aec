/*
 * A file-private constant that holds the manager's name as a tag string.
 */
package pl.privivik.talvodor.interfaces

private val tag: String = "DesktopUsbEventManager"
