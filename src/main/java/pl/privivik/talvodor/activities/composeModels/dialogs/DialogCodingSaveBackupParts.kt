/*
 * Supplies the title and description content for a backup dialog as ready-made composable lambdas,
 * with strings taken from the generated resources. The title sits in a full-width column, and the
 * description is a bare text. A private lambda shows how CodingBackupDialog is called with no-op
 * callbacks.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_make_backup_description
import talvodor.composeapp.generated.resources.dialog_make_backup_tittle

/**
 * Kept as a top-level value, so every caller gets the same lambda instance. The column adds 1dp
 * padding and keeps the text at the top-start.
 */
internal val dialogMakeBackupTitleLambda: @Composable (() -> Unit) = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the typography comes from the theme. The colour is fixed to white, whatever the
        // theme.
        Text(
            text = stringResource(Res.string.dialog_make_backup_tittle),
            style = MaterialTheme.typography.titleMedium,
            color = Color.White
        )
    }
}

/**
 * Uses its own TextStyle instead of theme typography, so its size and colour ignore the theme.
 * Having no wrapper, it takes its layout from the slot that hosts it.
 */
internal val dialogMakeBackupDescriptionLambda: @Composable (() -> Unit) = {
    Text(
        text = stringResource(Res.string.dialog_make_backup_description),
        style = TextStyle(
            fontSize = 14.sp,
            color = Color.White
        )
    )
}

/**
 * Both callbacks are wrapped in remember so the same no-op instances survive recomposition;
 * dataTransfer is fixed to false.
 */
@Suppress("unused")
private val backupDialogLambda: @Composable (() -> Unit) = {
    CodingBackupDialog(
        onCancelClick = remember { { } },
        onSaveClick = remember { { _, _ -> } },
        dataTransfer = false
    )
}
