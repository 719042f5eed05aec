/*
 * Draws each snackbar from a host state, choosing its color from the type in custom visuals.
 * Success and error use the fixed toast colors, and any other case falls back to the theme's
 * surface variant. Text and icon are drawn in white. When an icon is present, it sits to the left
 * of the message.
 */
package pl.privivik.talvodor.activities.snackbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.privivik.talvodor.activities.definitions.ToafColors

@Composable
fun ToafSnackBarHost(hostState: SnackbarHostState) {
    // Visuals not built as CustomSnackBarVisuals, such as a plain showSnackbar(message) call, fail
    // the safe cast and are shown as Info with no icon.
    SnackbarHost(
        hostState = hostState,
        snackbar = { data: SnackbarData ->
            val customVisuals = data.visuals as? CustomSnackBarVisuals
            val type = customVisuals?.type ?: SnackBarType.Info
            val icon = customVisuals?.icon

            val backgroundColor = when (type) {
                SnackBarType.Success -> ToafColors.toafToastSuccess
                SnackBarType.Error -> ToafColors.toafToastError
                // Info takes its color from the theme, so how well the white text reads depends on
                // the active color scheme.
                SnackBarType.Info -> MaterialTheme.colorScheme.surfaceVariant
            }
            val contentColor = Color.White

            Snackbar(
                containerColor = backgroundColor,
                contentColor = contentColor,
                dismissActionContentColor = MaterialTheme.colorScheme.errorContainer
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With no icon, the row holds only the text and the end padding is not added.
                    icon?.let {
                        Icon(
                            imageVector = it,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp)
                        )
                    }
                    Text(
                        text = data.visuals.message,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    )
}
