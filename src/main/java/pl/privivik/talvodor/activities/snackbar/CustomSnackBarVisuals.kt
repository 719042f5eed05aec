/*
 * Adds a type and an optional icon to the Material 3 snackbar visuals; the host composable casts
 * the visuals back to this class to choose its color and leading icon.
 */
package pl.privivik.talvodor.activities.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.vector.ImageVector

class CustomSnackBarVisuals(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    val type: SnackBarType,
    val icon: ImageVector?
) : SnackbarVisuals
