package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.menus.MenuCoding
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_coding_button_read
import talvodor.composeapp.generated.resources.activity_coding_button_save
import talvodor.composeapp.generated.resources.activity_coding_subtitle

// Handles the result of a finished coding action, depending on the current action type.
private fun onCodingActionResult(
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    backupLoadSuccessTest: String,
    backupLoadFailText: String,
    backupSaveSuccessText: String,
    backupSaveFailText: String,
    writeCodingSuccessText: String,
    writeCodingFailText: String,
    actionType: MutableState<ActionTypeEnum>,
    currentCoding: MutableState<List<ByteArray>>,
    showSaveBackupDialog: MutableState<Boolean>,
    toafApi: ToafApi,
    currentModule: IModule,
    ewsModule: IModule,
    ipkModule: IModule,
    showProgressDialog: MutableState<Boolean>,
    result: Any?
) {
    when (actionType.value) {
        ActionTypeEnum.ReadCodingBackup -> {
            // A non-List result gives null, and elements that are not ByteArray are dropped. Both
            // null and an empty list count as a failed load.
            val packagesList = (result as? List<*>)?.filterIsInstance<ByteArray>()
            val success = !packagesList.isNullOrEmpty()

            // An empty list is still stored, so a failed load can replace the current coding with
            // nothing.
            packagesList?.let { setCurrentCoding(currentCoding, it.toList()) }
            showResult(
                scope = scope,
                snackBarHostState = snackBarHostState,
                success = success,
                successText = backupLoadSuccessTest,
                failedText = backupLoadFailText
            )
        }

        ActionTypeEnum.SaveCodingBackup -> {
            // This is a hard cast, so a null or non-Boolean result throws here.
            val success = result as Boolean
            showResult(
                scope = scope,
                snackBarHostState = snackBarHostState,
                success = success,
                successText = backupSaveSuccessText,
                failedText = backupSaveFailText
            )
            // The save dialog closes only on success. After a failure it stays open.
            if (success) setShowSaveBackupDialog(showSaveBackupDialog, false)
        }

        // When the result is not a List, this branch does nothing: no snackbar, no backup save and
        // no progress dialog.
        ActionTypeEnum.ReadCoding -> {
            // A freshly read coding is backed up right away
            (result as? List<*>)?.filterIsInstance<ByteArray>()?.let { packagesList ->

                val cLocal = packagesList.toList()
                setCurrentCoding(currentCoding, packagesList.toList())
                // The action type is switched first, so the next result handled here is cast to
                // Boolean and reported as a backup save.
                setActionType(actionType, ActionTypeEnum.SaveCodingBackup)
                scope.launch {
                    toafApi.saveCodingBackupAsync(
                        currentModule = currentModule,
                        ewsModule = ewsModule,
                        ipkModule = ipkModule,
                        origCoding = cLocal
                    )
                }
                // launch returns at once, so the progress dialog is raised while the backup save
                // is still running.
                setShowProgressDialog(showProgressDialog, true)
            }
        }


        ActionTypeEnum.WriteCoding -> {
            // This is a hard cast, so a null or non-Boolean result throws instead of reporting a
            // failure.
            val success = result as Boolean
            showResult(
                scope = scope,
                snackBarHostState = snackBarHostState,
                success = success,
                successText = writeCodingSuccessText,
                failedText = writeCodingFailText
            )
        }

        else -> {}
    }
}

private fun setShowProgressDialog(showProgressDialog: MutableState<Boolean>, value: Boolean) {
    showProgressDialog.value = value
}

private fun setAction(
    action: MutableState<(suspend () -> Any?)?>,
    func: (suspend () -> Any?)?
) {
    // Passing null clears the pending action.
    action.value = func
}

private fun setActionType(actionType: MutableState<ActionTypeEnum>, ate: ActionTypeEnum) {
    actionType.value = ate
}

/**
 * This returns the list held in the state itself, not a copy.
 */
fun getCurrentCoding(currentCoding: MutableState<List<ByteArray>>): List<ByteArray> =
    currentCoding.value

private fun setCurrentCoding(
    currentCoding: MutableState<List<ByteArray>>,
    list: List<ByteArray>
) {
    currentCoding.value = list
}

private fun getServerCommunication(isServerCommunication: MutableState<Boolean>): Boolean =
    isServerCommunication.value

private fun setShowSaveBackupDialog(
    showSaveBackupDialog: MutableState<Boolean>,
    show: Boolean
) {
    showSaveBackupDialog.value = show
}

private fun setShowReadBackupDialog(
    showReadBackupDialog: MutableState<Boolean>,
    show: Boolean
) {
    showReadBackupDialog.value = show
}


/**
 * Stays null until one of the read menu entries sets a type.
 */
fun getBackupType(backupType: MutableState<BackupType?>): BackupType? = backupType.value

/**
 * The only setter takes a non-null type, so nothing in this file resets the backup type to null.
 */
private fun setBackupType(backupType: MutableState<BackupType?>, type: BackupType) {
    backupType.value = type

}


@Composable
private fun codingTopBar(
    onBackClick: () -> Unit,
    showSaveBackupDialog: MutableState<Boolean>,
    backupType: MutableState<BackupType?>,
    showReadBackupDialog: MutableState<Boolean>
) {
    TopBarModel(
        Res.string.activity_coding_subtitle,
        onBackClick = { onBackClick() }
    )
    // Both read entries set the backup type before opening the read dialog, so the dialog always
    // sees the type that was chosen.
    MenuCoding.Menu(
        onSaveMenu = {
            setShowSaveBackupDialog(
                showSaveBackupDialog = showSaveBackupDialog, true
            )
        },
        onReadPrivateMenu = {
            setBackupType(
                backupType = backupType,
                BackupType.Private
            )
            setShowReadBackupDialog(
                showReadBackupDialog = showReadBackupDialog,
                true
            )
        },
        onReadPublicMenu = {
            setBackupType(
                backupType = backupType,
                BackupType.Public
            )
            setShowReadBackupDialog(
                showReadBackupDialog = showReadBackupDialog,
                true
            )
        })
}

@Composable
private fun codingButtons(
    actionType: MutableState<ActionTypeEnum>,
    action: MutableState<(suspend () -> Any?)?>,
    currentModule: IModule,
    codingElements: MutableState<Any?>,
    showProgressDialog: MutableState<Boolean>,
    currentCoding: MutableState<List<ByteArray>>
) {
    Column(
        modifier = Modifier
            .padding(1.dp)
            .background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ToafButtons.GreenButton(
            Res.string.activity_coding_button_read,
            onClick = {


                readCodingClick(
                    currentModule = currentModule,
                    codingElements = codingElements,
                    action = action,
                    showProgressDialog = showProgressDialog,
                    actionType = actionType
                )

            }, modifier = Modifier.fillMaxWidth().padding(1.dp)
        )
        ToafButtons.RedButton(
            Res.string.activity_coding_button_save,
            onClick = {
                saveCodingClick(
                    actionType,
                    currentModule,
                    currentCoding,
                    action,
                    showProgressDialog
                )

            }, modifier = Modifier.fillMaxWidth().padding(1.dp)
        )
    }

}
