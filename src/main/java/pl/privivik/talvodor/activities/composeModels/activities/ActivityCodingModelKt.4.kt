package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.CodingBackupDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.CodingReadBackupDialog
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi

// This part of the file holds top-level helpers of the coding screen: the snack bar host,
// the main content column with its backup and progress dialogs, and the lazy coding list
// with its placeholder toggles. The members below are declared in other parts and are used here:
// private fun CodingList(items: List<CodingElement>, currentCoding: List<ByteArray>, onRefreshNeeded: (List<ByteArray>) -> Unit)
// private fun CodingListPlaceholder(item: CodingElement, currentCoding: List<ByteArray>, onRefreshNeeded: (List<ByteArray>) -> Unit)
// private fun activityModuleCodingModelRefresh(currentCoding: MutableState<List<ByteArray>>, newCoding: List<ByteArray>)
// private fun setShowProgressDialog(state: MutableState<Boolean>, value: Boolean)
// private fun currentCodingOf(state: MutableState<List<ByteArray>>): List<ByteArray>
// private fun isServerCommunicationOf(state: MutableState<Boolean>): Boolean
// private fun setShowSaveBackupDialog(state: MutableState<Boolean>, value: Boolean)
// private fun setShowReadBackupDialog(state: MutableState<Boolean>, value: Boolean)
// private fun setBackupType(state: MutableState<BackupType>, type: BackupType)
// private fun isPlaceholderExpanded(state: MutableState<Boolean>): Boolean
// private fun setPlaceholderExpanded(state: MutableState<Boolean>, value: Boolean)
// by name only: saveBackupConfirm, readBackupConfirm, progressConfirm
@Composable
private fun activityModuleCodingModelSnackBar(
    snackBarHostState: SnackbarHostState,
){
    ToafSnackBarHost(snackBarHostState)
}

/**
 * Draws the coding list and, when their flags are set, the save, read and progress dialogs. All
 * state is held by the caller in the MutableState parameters.
 */
@Composable
private fun activityModuleCodingModelContent(
    scope: CoroutineScope,
    backupNameTooShortText: String,
    toafApi: ToafApi,
    activeModule: IModule?,
    activeModuleEws: IModule?,
    activeModuleIpk: IModule?,
    backupLoadSuccessTest: String,
    backupLoadFailText: String,
    backupSaveSuccessText: String,
    backupSaveFailText: String,
    writeCodingSuccessText: String,
    writeCodingFailText: String,
    codingElements: MutableState<List<CodingElement>>,
    currentCoding: MutableState<List<ByteArray>>,
    showSaveBackupDialog: MutableState<Boolean>,
    isServerCommunication: MutableState<Boolean>,
    snackBarHostState: SnackbarHostState,
    actionType: MutableState<Int>,
    action: MutableState<suspend () -> Any?>,
    showProgressDialog: MutableState<Boolean>,
    showReadBackupDialog: MutableState<Boolean>,
    backupElements: MutableState<List<String>>,
    backupType: MutableState<BackupType>,
    paddingValues: PaddingValues
){
    Column(
        modifier = Modifier.padding(paddingValues).background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The list gets the coding as read at this composition. Edits come back through the
        // callback and are written via activityModuleCodingModelRefresh, not by the list itself.
        CodingList(codingElements.value, currentCodingOf(currentCoding)) { newCoding ->
            activityModuleCodingModelRefresh(currentCoding, newCoding)
        }
    }

    if(showSaveBackupDialog.value) {
        // Dismiss only hides this dialog. Confirm hands the name and temp flag, together with all
        // three modules and the progress state, to saveBackupConfirm.
        CodingBackupDialog(
            onDismiss = {
                setShowSaveBackupDialog(showSaveBackupDialog, false)
            },
            onConfirm = { backupName: String, isBackupTemp: Boolean ->
                saveBackupConfirm(
                    scope, snackBarHostState, backupNameTooShortText,
                    actionType, toafApi, activeModule,
                    activeModuleEws, activeModuleIpk,
                    currentCoding, action,
                    showProgressDialog, backupName, isBackupTemp
                )
            },
            isServerCommunication = isServerCommunicationOf(isServerCommunication)
        )
    }

    if(showReadBackupDialog.value) {
        CodingReadBackupDialog(
            moduleName = activeModule?.moduleName ?: "Unknown",
            backups = backupElements.value,
            onDismiss = {
                setBackupType(backupType, BackupType.None)
                setShowReadBackupDialog(showReadBackupDialog, false)
            },
            onConfirm = { choice ->
                readBackupConfirm(
                    actionType, toafApi, action, showProgressDialog, showReadBackupDialog, choice
                )
            },
            isServerCommunication = isServerCommunicationOf(isServerCommunication)
        )
    }

    if(showProgressDialog.value) {
        // The lambda reads action.value only when it is invoked, so it runs whatever action is
        // stored at that moment, even if it was replaced after this dialog was composed.
        ToafProgressDialog(
            // Runs the action that is currently pending
            action = { action.value() },
            onConfirmButtonClick = { moduleName ->
                progressConfirm(
                    scope, snackBarHostState,
                    backupLoadSuccessTest, backupLoadFailText, backupSaveSuccessText, backupSaveFailText,
                    writeCodingSuccessText, writeCodingFailText, actionType,
                    currentCoding, showSaveBackupDialog, toafApi,
                    activeModule, activeModuleEws, activeModuleIpk,
                    showProgressDialog, moduleName
                )
            },
            onDismissButtonClick = {
                setShowProgressDialog(showProgressDialog, false)
            },
        )
    }
}

private fun LazyListScope.codingListContent(items: List<CodingElement>, currentCoding: List<ByteArray>, onRefreshNeeded: (List<ByteArray>) -> Unit){
    // One slot is created for every element, visible or not. Hidden elements render nothing but
    // keep their index, so indices stay aligned with codingElements.
    items(items.size) { index ->
        if(items[index].visible) {
            CodingListPlaceholder(items[index], currentCoding, onRefreshNeeded)
        }
    }
}

/**
 * The argument is ignored and the new value is always the negation of the current one, so two
 * calls in a row restore the original state.
 */
private fun MutableState<Boolean>.togglePlaceholderExpanded(it: Boolean) = setPlaceholderExpanded(this, !isPlaceholderExpanded(this))

// Ignores the entered text
private fun codingListPlaceholderText(it: String) {}
