/*
 * Top-level composable lambdas supply the label and icon slots of the coding screen's overflow
 * menu. They cover a white overflow-trigger icon, then a text-and-icon pair for each of three
 * entries: saving a backup, loading a backup and loading a public backup. Each value is a single
 * lambda object, created once when the file's top-level values are initialised, so the same
 * instance can be passed to any slot typed @Composable () -> Unit.
 */
package pl.privivik.talvodor.activities.composeModels.menus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_coding_menu_load_backup
import talvodor.composeapp.generated.resources.activity_coding_menu_load_public_backup
import talvodor.composeapp.generated.resources.activity_coding_menu_save_backup

internal val codingMenuMoreIcon: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, "", tint = Color.White)
    }

/**
 * The label is looked up with stringResource each time it composes, so it follows whatever
 * resources are active at that moment.
 */
internal val codingMenuSaveBackupText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_coding_menu_save_backup))
    }

internal val codingMenuSaveBackupIcon: @Composable () -> Unit = {
        Icon(Icons.Default.UploadFile, null)
    }

internal val codingMenuLoadBackupText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_coding_menu_load_backup))
    }

/**
 * Loading a backup and loading a public backup share the FileOpen icon, so only their labels tell
 * the two entries apart; these icons pass null as content description and carry no spoken label of
 * their own.
 */
internal val codingMenuLoadBackupIcon: @Composable () -> Unit = {
        Icon(Icons.Default.FileOpen, null)
    }

internal val codingMenuLoadPublicBackupText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_coding_menu_load_public_backup))
    }

internal val codingMenuLoadPublicBackupIcon: @Composable () -> Unit = {
        Icon(Icons.Default.FileOpen, null)
    }
