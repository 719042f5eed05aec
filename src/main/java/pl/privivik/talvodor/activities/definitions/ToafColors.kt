/*
 * Fixed opaque ARGB colors for buttons, borders, background and toasts; the snackbar host reads
 * the toast success and error colors to tint messages.
 */
package pl.privivik.talvodor.activities.definitions

import androidx.compose.ui.graphics.Color

object ToafColors {
    /**
     * Each value is packed as 0xAARRGGBB, and the leading FF makes it fully opaque.
     */
    val greenButton: Color = Color(0xFF5CA363)
    private val greenButton2: Color = Color(0xFF4CAF50)
    val redButton: Color = Color(0xFFFF8080)
    val disabledButton: Color = Color(0xFF808080)
    val borderColor: Color = Color(0xFFFFFFFF)
    val toafBackground: Color = Color(0xFF1A3D68)
    val toafToastSuccess: Color = Color(0xFF05CC08)
    val toafToastError: Color = Color(0xFFFF3727)
    val toafTextColorWhite = Color(0xFFFFFFFF)
    private val toafTextColorGrey = Color(0xFFF0F0F0)
}
