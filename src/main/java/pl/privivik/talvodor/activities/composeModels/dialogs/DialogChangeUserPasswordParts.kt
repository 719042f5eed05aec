/*
 * Supplies ready-made composable pieces for a change-password dialog: a title, white labels for
 * the login, current password, new password and confirmation fields, and a white lock icon for
 * each password field. Every piece is a stored lambda of type @Composable () -> Unit, so callers
 * pass the value itself to any slot of that type instead of calling a function. Label text is
 * looked up from generated string resources each time the lambda composes. The object holds no
 * mutable state, so its values can be reused across dialogs.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_user_login_login
import talvodor.composeapp.generated.resources.dialog_user_login_password
import talvodor.composeapp.generated.resources.dialog_user_password_confirm_new_password
import talvodor.composeapp.generated.resources.dialog_user_password_new_password
import talvodor.composeapp.generated.resources.dialog_user_password_tittle

internal object DialogChangeUserPasswordParts {
  // Dialog title: centered white text inside a full-width column
  internal val title: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(1.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The column aligns children to Start, but the text fills the full width and uses
      // TextAlign.Center, so the title still renders centered.
      Text(text = stringResource(Res.string.dialog_user_password_tittle), modifier = Modifier.fillMaxWidth().padding(5.dp), color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
    }
  }

  /**
   * All labels repeat the same white 14.sp TextStyle inline, so a style change must be made in
   * each one.
   */
  internal val loginLabel: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_user_login_login), style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  internal val passwordLabel: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_user_login_password), style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  /**
   * A null contentDescription leaves the icon out of accessibility announcements, because the
   * field's label already names the field.
   */
  internal val passwordIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Lock, contentDescription = null, tint = Color.White)
  }

  internal val newPasswordLabel: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_user_password_new_password), style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  /**
   * This is the same lock icon as passwordIcon, but as a separate value, so editing one does not
   * change the others.
   */
  internal val newPasswordIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Lock, contentDescription = null, tint = Color.White)
  }

  internal val confirmNewPasswordLabel: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.dialog_user_password_confirm_new_password), style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  internal val confirmNewPasswordIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Lock, contentDescription = null, tint = Color.White)
  }
}
