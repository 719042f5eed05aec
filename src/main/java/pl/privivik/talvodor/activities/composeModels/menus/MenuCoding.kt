/*
 * Shows a dropdown of three backup actions, anchored to the top end of a full-width padded box. A
 * local expanded flag, toggled by the icon button, drives the DropdownMenu. Each item closes the
 * menu before calling the caller's callback, and a divider sets the save action apart from the two
 * read actions.
 */
package pl.privivik.talvodor.activities.composeModels.menus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MenuCoding {
  @Composable
  fun Menu(
    onSaveBackupClick: () -> Unit,
    onReadPrivateBackupClick: () -> Unit,
    onReadPublicBackupClick: () -> Unit
  ) {
    // Held with remember, so the open state resets whenever this composable leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp)
        .wrapContentSize(Alignment.TopEnd)
    ) {
      // Toggling lets a second tap close the menu.
      IconButton(onClick = { expanded = !expanded }) {
        codingMenuMoreIcon()
      }
      DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
      ) {
        DropdownMenuItem(
            text = { Text("Zapis kopii zapasowej") },
            onClick = remember(onSaveBackupClick) { {
              expanded = false
              onSaveBackupClick()
            } },
            leadingIcon = { },
        )
        HorizontalDivider()
        DropdownMenuItem(
          text = { Text("Odczyt kopii zapasowej (prywatny)") },
          onClick = remember(onReadPrivateBackupClick) { {
            expanded = false
            onReadPrivateBackupClick()
          } },
          leadingIcon = { },
        )
        DropdownMenuItem(
          text = { Text("Odczyt kopii zapasowej (wspólny)") },
          onClick = remember(onReadPublicBackupClick) { {
            expanded = false
            onReadPublicBackupClick()
          } },
          leadingIcon = { },
        )
      }
    }
  }
}
