package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.activities.definitions.ToafColors
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_control_dsc_tittle
import talvodor.composeapp.generated.resources.activity_diagnostic_title
import talvodor.composeapp.generated.resources.app_name_desktop
import talvodor.composeapp.generated.resources.app_name_mobile
import talvodor.composeapp.generated.resources.dialog_question_yes

/**
 * Top-level values, so every top bar reuses the same lambda instances instead of creating new ones
 * on each call.
 */
internal val topBarBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.dialog_question_yes)
    )
}

// App name with the version number below it
internal val topBarTitle: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(
                if (PlatformType.Desktop == PlatformType.Android) Res.string.app_name_mobile
                else Res.string.app_name_desktop
            ),
            color = ToafColors.toafTextColorWhite,
            style = MaterialTheme.typography.titleLarge
        )
        // Version text comes from the build configuration, not a string resource.
        Text(
            text = BuildKonfig.VERSION_NAME,
            color = ToafColors.toafTextColorWhite,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Shared no-op slot for callers that must pass a composable but want nothing drawn.
 */
internal val topBarEmptyContent: @Composable () -> Unit = {}

/**
 * Preview only: fixed title and description resources and a no-op click so TopBarModel renders
 * without any navigation attached.
 */
internal val topBarPreview: @Composable () -> Unit = {
    TopBarModel(
        titleResource = Res.string.activity_control_dsc_tittle,
        subTitle = Res.string.activity_diagnostic_title,
        onBackClicked = {}
    )
}
