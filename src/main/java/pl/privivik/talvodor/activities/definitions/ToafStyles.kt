/*
 * Shared size constants for buttons and borders, with text sizes in sp and padding and border
 * widths in dp.
 */
package pl.privivik.talvodor.activities.definitions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ToafStyles {
    val buttonFontSize = 16.sp
    val buttonPadding = 2.dp
    private val buttonFontSizeSmall = 12.sp
    val borderSize: Dp = 1.dp
}
