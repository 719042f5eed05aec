/*
 * Holds the fixed pieces of a user-creation dialog as composable lambda values: a centered
 * heading, white 14 sp labels for login, email, password and password confirmation, and white lock
 * icons for the two password rows. Because each is a value of type @Composable () -> Unit, it can
 * be handed to any parameter that takes such a lambda. Each label reads its text through
 * stringResource at composition time.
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
import talvodor.composeapp.generated.resources.dialog_user_create_confirm_password
import talvodor.composeapp.generated.resources.dialog_user_create_email
import talvodor.composeapp.generated.resources.dialog_user_create_login
import talvodor.composeapp.generated.resources.dialog_user_create_password
import talvodor.composeapp.generated.resources.dialog_user_create_tittle

/**
 * The Column fills the width with 1 dp padding, and the Text inside also fills the width, so
 * TextAlign.Center centers the heading across the whole dialog rather than within the text's own
 * bounds.
 */
internal val createUserTitle: @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth().padding(1.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        Text(
            text = stringResource(Res.string.dialog_user_create_tittle),
            modifier= Modifier.fillMaxWidth().padding(5.dp),
            fontSize = 20.sp,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The four labels use the same TextStyle, white at 14 sp, which is smaller than the 20 sp heading.
 */
internal val createUserLoginLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_create_login),
        style = TextStyle(color = Color.White, fontSize = 14.sp)
    )
}

internal val createUserEmailLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_create_email),
        style = TextStyle(color = Color.White, fontSize = 14.sp)
    )
}

internal val createUserPasswordLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_create_password),
        style = TextStyle(color = Color.White, fontSize = 14.sp)
    )
}

/**
 * contentDescription is null, so accessibility services treat the icon as decorative and announce
 * nothing for it.
 */
internal val createUserPasswordIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Lock,
        contentDescription = null,
        tint = Color.White,
    )
}

internal val createUserConfirmPasswordLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_create_confirm_password),
        style = TextStyle(color = Color.White, fontSize = 14.sp)
    )
}

/**
 * Identical to createUserPasswordIcon but a separate value, so changing one leaves the other
 * untouched.
 */
internal val createUserConfirmPasswordIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Lock,
        contentDescription = null,
        tint = Color.White,
    )
}
