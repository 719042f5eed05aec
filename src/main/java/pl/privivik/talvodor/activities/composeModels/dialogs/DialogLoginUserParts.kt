/*
 * Defines reusable composable slot lambdas for a login dialog: a centred title, labels for the
 * login and password fields, and a lock icon, all drawn in white. Each one is a val of type
 * @Composable () -> Unit, so it can be passed directly to a slot parameter such as title, label or
 * leadingIcon.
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
import talvodor.composeapp.generated.resources.dialog_user_login_tittle

/**
 * Title slot: a full-width column with 1dp padding holding 20sp white text centred across the
 * width.
 */
internal val dialogLoginUserTitle: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Res.string.dialog_user_login_tittle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            color = Color.White,
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Label for the login field in 14sp white, fitting the label slot of a text field.
 */
internal val dialogLoginLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_login_login),
        style = TextStyle(
            color = Color.White, // Set the text color here
            fontSize = 14.sp,
        )
    )
}

/**
 * Password-field label with the same 14sp white style as the login label.
 */
internal val dialogPasswordLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.dialog_user_login_password),
        style = TextStyle(
            color = Color.White, // Set the text color here
            fontSize = 14.sp,
        )
    )
}

/**
 * White lock icon for a leading-icon slot; the null contentDescription marks it as decorative for
 * accessibility services.
 */
internal val dialogLockIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Lock,
        contentDescription = null,
        tint = Color.White
    )
}
