/*
 * Defines a composable slot lambda that tells the user a function is not supported in this
 * version. It shows centred white text in a full-width column.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_main_function_not_supported_in_this_version

/**
 * Full-width column with 1dp padding around 20sp white text; the text is centred across the width
 * and padded by 5dp.
 */
internal val dialogNotFullVersionMessage: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Res.string.activity_main_function_not_supported_in_this_version),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            color = Color.White,
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}
