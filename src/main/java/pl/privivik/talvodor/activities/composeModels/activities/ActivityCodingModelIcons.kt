/*
 * Two composables draw the Material Remove and Add vector icons, tinted white, with the minus and
 * plus signs as accessibility descriptions; neither takes a size, modifier or click handler.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

@Composable
fun RemoveIcon() {
    Image(
        imageVector = Icons.Default.Remove,
        contentDescription = "-",
        colorFilter = ColorFilter.tint(Color.White)
    )
}

@Composable
fun AddIcon() {
    // Uses the same tint and description style as RemoveIcon.
    Image(
        imageVector = Icons.Default.Add,
        contentDescription = "+",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
