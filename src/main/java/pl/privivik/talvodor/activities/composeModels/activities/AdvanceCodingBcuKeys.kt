/*
 * Shows a list of BCU key slots for one vehicle module and lets the user read, add and remove keys
 * on it, with a purchase path when the server reports no keys left. The slots start as five
 * placeholders until a read replaces them. Each operation is stored as a suspend lambda in the
 * shared action state, with its kind in actionType. ToafProgressDialog or ToafWaitingDialog then
 * runs it, and its onResult dispatches on actionType. Outcomes reach the caller through
 * onShowResult as a Boolean plus a success text (or null) and a failure text.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.ToafWaitingDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogInformation
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogInput
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogQuestion
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.network.UserInfo

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_read_button
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_hint
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_message
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_successful
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_code_not_valid
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_delete
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_number
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_read_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_key_successful
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_message
import talvodor.composeapp.generated.resources.activity_coding_bcu_keys
import talvodor.composeapp.generated.resources.information_no_bcu_keys
import talvodor.composeapp.generated.resources.information_purchase_failed
import talvodor.composeapp.generated.resources.information_purchase_ok
import talvodor.composeapp.generated.resources.server_connection_failed
import talvodor.composeapp.generated.resources.useMobileVersionToBuyTokens

private const val tag = "AdvanceCodingBcuKeys"

/**
 * koinModuleName picks the module from ModulesManager's current modules. When none matches,
 * currentModule is null, so reads and additions report false. userInfo is only passed on to
 * consumeBcuKey after a key has been written.
 */
@Composable
fun AdvanceCodingBcuKeys(
    koinModuleName: KoinNames,
    userInfo: UserInfo,
    onShowResult: (Boolean, String?, String) -> Unit
) {
    val modulesManager = koinInject<ModulesManager>()
    val toafBilling = koinInject<IToafBilling>()
    val database = koinInject<Database>()
    val toafApi = koinInject<ToafApi>()
    val currentModule =
        modulesManager.getCurrentModules().find { it.koinName == koinModuleName }
    // Filled by the read action and handed to consumeBcuKey; it stays null until Read has run at
    // least once.
    val moduleVin = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    var showProgressDialog by remember { mutableStateOf(false) }
    var showWaitingDialog by remember { mutableStateOf(false) }
    var showFullVersionDialog by remember { mutableStateOf(false) }
    var showDeleteKeyDialog by remember { mutableStateOf(false) }
    var showInputDialog by remember { mutableStateOf(false) }
    var showInformationDialog by remember { mutableStateOf(false) }
    // Single slot for the pending operation. The dialogs call whatever lambda is stored here when
    // they run, so it must be assigned before a dialog flag is set. A null result is not a Boolean
    // and both result handlers ignore it, which lets the add action stop silently after showing
    // its own message.
    var action by remember { mutableStateOf<suspend () -> Any?>({ null }) }

    // Texts are resolved here because stringResource is composable and cannot be called inside the
    // callbacks or suspend lambdas below.
    val onReadKeysFailText = stringResource(Res.string.activity_coding_bcu_key_read_error)

    val onKeyDeleteErrorText = stringResource(Res.string.activity_coding_bcu_key_remove_error)
    val onKeyRemoveSuccessText =
        stringResource(Res.string.activity_coding_bcu_key_remove_key_successful)
    val onKeyIsNotValidText =
        stringResource(Res.string.activity_coding_bcu_key_code_not_valid)
    val onKeyAddSuccessText = stringResource(Res.string.activity_coding_bcu_key_add_successful)
    val onKeyAddFailText = stringResource(Res.string.activity_coding_bcu_key_add_error)
    val purchaseCheckSuccess = stringResource(Res.string.information_purchase_ok)
    val purchaseCheckFailed = stringResource(Res.string.information_purchase_failed)
    val serverConnectionFailedText = stringResource(Res.string.server_connection_failed)

    var stripeSession = remember { mutableStateOf<StripeSession?>(null) }

    val uMVTBText = stringResource(Res.string.useMobileVersionToBuyTokens)

    // -1 means no slot is selected; it is reset after every add or delete result and when the
    // server reports zero keys.
    val keyIdToProcess = remember { mutableIntStateOf(-1) }
    // Holds the last code that passed validation in the input dialog; the add-success handler
    // reads it back to fill the slot.
    val keyCodeToProcess = remember { mutableStateOf<String?>(null) }

    // Decides how a Boolean result is handled, so it must match the lambda in action by the time
    // that action finishes.
    var actionType by remember { mutableStateOf(ActionTypeEnum.ReadKeys) }

    // The result handlers index this list by key id, so each key's id must equal its position, as
    // it does for these five placeholders with ids 0 to 4.
    val currentBcuKey = remember {
        mutableStateListOf(
            BCUKey(0, " "),
            BCUKey(1, " "),
            BCUKey(2, " "),
            BCUKey(3, " "),
            BCUKey(4, " ")
        )
    }

    Surface(
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(10.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, Color.White)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Opened when the server reports zero keys. OK starts a purchase:
            // advanceCodingBcuKeysBuy fills stripeSession, and the action returns true only when a
            // session exists, which the progress handler then turns into a purchase check.
            if (showInformationDialog) {
                DialogInformation(
                    information = Res.string.information_no_bcu_keys,
                    onCancelClick = { showInformationDialog = false },
                    onOkClick = {
                        actionType = ActionTypeEnum.BuyElement
                        action = {
                            advanceCodingBcuKeysBuy(toafBilling, null, stripeSession)
                            stripeSession.value != null
                        }
                        showInformationDialog = false
                        showProgressDialog = true
                    }
                )
            }

            // The add action reads keyIdToProcess when it runs, not when this dialog closes, so
            // the slot chosen on the row click is the one written.
            if (showInputDialog) {
                DialogInput(
                    title = Res.string.activity_coding_bcu_key_add_message,
                    name = Res.string.activity_coding_bcu_key_add_hint,
                    value = "",
                    onCancelClick = { showInputDialog = false },
                    onOkClick = { inputKeyCode ->
                        val regex = "^[0-9a-fA-F]{6}$".toRegex()
                        if (!inputKeyCode.matches(regex)) {
                            // Only exactly six hex digits of either case pass, e.g. "1a2B3c";
                            // "12345G" or "abc12" fail. Returning before showInputDialog is
                            // cleared keeps the dialog open for another try.
                            onShowResult(false, null, onKeyIsNotValidText)
                            return@DialogInput
                        }

                        showInputDialog = false
                        keyCodeToProcess.value = inputKeyCode
                        action = {
                            // The server decides whether the user still has keys to write
                            val availableKeys = toafApi.getUserInfo()?.bcuKeys
                            when {
                                // Null covers both a failed request and a missing bcuKeys field.
                                // Returning null rather than false stops the progress handler from
                                // also showing the add-failure text.
                                availableKeys == null -> {
                                    onShowResult(false, null, serverConnectionFailedText)
                                    null
                                }

                                // With no keys left nothing is written; the selection is cleared
                                // and the information dialog offers a purchase instead. Otherwise
                                // addKeyAt runs, and a module without IModuleBcuKeys yields false.
                                availableKeys == 0 -> {
                                    keyIdToProcess.intValue = -1
                                    showInformationDialog = true
                                    null
                                }

                                else -> (currentModule as? IModuleBcuKeys)?.addKeyAt(
                                    keyIdToProcess.intValue,
                                    inputKeyCode
                                ) ?: false
                            }
                        }
                        actionType = ActionTypeEnum.AddKey
                        showProgressDialog = true
                    },
                )
            }

            // actionType is already DeleteKey from the row click. A null from
            // advanceCodingBcuKeysRemoveKey becomes false, so the failure text still appears.
            if (showDeleteKeyDialog) {
                DialogQuestion(
                    question = Res.string.activity_coding_bcu_key_remove_message,
                    onNoClick = { showDeleteKeyDialog = false },
                    onYesClick = {
                        action = {
                            advanceCodingBcuKeysRemoveKey(currentModule, keyIdToProcess) ?: false
                        }
                        showDeleteKeyDialog = false
                        showProgressDialog = true
                    }
                )
            }

            // Used only for the purchase check: Boolean results of any other action type are
            // dropped, and errors are ignored.
            if (showWaitingDialog) {
                ToafWaitingDialog(
                    action = { action() },
                    onResult = { result ->
                        if (result is Boolean) {
                            when (actionType) {
                                ActionTypeEnum.CheckingPurchase -> {
                                    onShowResult(
                                        result,
                                        purchaseCheckSuccess,
                                        purchaseCheckFailed
                                    )
                                }

                                else -> {}
                            }
                        }
                    },
                    onError = {},
                    onDismiss = { showWaitingDialog = false }
                )
            }

            // Runs every other operation; a non-Boolean result, such as null from the add action,
            // produces no message.
            if (showProgressDialog) {
                ToafProgressDialog(
                    action = { action() },
                    onResult = { result ->
                        if (result is Boolean) {
                            when (actionType) {
                                ActionTypeEnum.BuyElement -> {
                                    if (result) {
                                        // A created session chains into the purchase check by
                                        // replacing both the type and the action before opening
                                        // the waiting dialog. False ends the purchase with no
                                        // message.
                                        actionType = ActionTypeEnum.CheckingPurchase
                                        action = {
                                            stripeSession.value?.let { awaitPurchase(toafApi, stripeSession) }
                                                ?: false
                                        }
                                        showWaitingDialog = true
                                    }
                                }

                                // A successful read shows nothing, because the action has already
                                // refreshed the list.
                                ActionTypeEnum.ReadKeys -> {
                                    if (!result) {
                                        onShowResult(result, null, onReadKeysFailText)
                                    }
                                }

                                // On success the slot is blanked with an empty key. The selection
                                // is cleared and a message shown whether or not the removal
                                // worked.
                                ActionTypeEnum.DeleteKey -> {
                                    if (result) {
                                        currentBcuKey[keyIdToProcess.intValue] =
                                            BCUKey(keyIdToProcess.intValue, "")
                                    }
                                    keyIdToProcess.intValue = -1
                                    onShowResult(result, onKeyRemoveSuccessText, onKeyDeleteErrorText)
                                }

                                ActionTypeEnum.AddKey -> {
                                    if (result) {
                                        // Example: Add on slot 3 with "1a2B3c" succeeds. Slot 3
                                        // becomes BCUKey(3, "1a2B3c"), the selection returns to
                                        // -1, and consumeBcuKey records the use. If no code is
                                        // stored, the coroutine ends before touching the list.
                                        coroutineScope.launch {
                                            val keyId = keyIdToProcess.intValue
                                            val keyCode = keyCodeToProcess.value ?: return@launch
                                            currentBcuKey[keyId] = BCUKey(keyId, keyCode)
                                            keyIdToProcess.intValue = -1
                                            // A fresh state holding keyId is passed because the
                                            // shared keyIdToProcess was just reset to -1.
                                            consumeBcuKey(toafApi, userInfo, database, currentBcuKey, moduleVin, keyCodeToProcess, mutableIntStateOf(keyId))
                                        }
                                    }
                                    // Runs right after launch and does not wait for the coroutine,
                                    // so the message can appear before consumeBcuKey finishes.
                                    onShowResult(result, onKeyAddSuccessText, onKeyAddFailText)
                                }

                                else -> {}
                            }
                        }
                    },
                    onDismiss = { showProgressDialog = false },
                )
            }

            // A successful ad result reopens the progress dialog, which runs whatever lambda is
            // currently stored in action.
            if (showFullVersionDialog) {
                DialogNotFullVersion(
                    onWatchAdResult = { if (it) showProgressDialog = true },
                    onCloseClick = { showProgressDialog = false }
                )
            }

            Text(
                text = stringResource(Res.string.activity_coding_bcu_keys),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(Color.White)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Row buttons only record the key id and type and open a dialog; the actual work
                // starts from that dialog's confirmation.
                currentBcuKey.forEach { key ->
                    BcuKeyRow(
                        key,
                        onDeleteKey = { id ->
                            actionType = ActionTypeEnum.DeleteKey
                            keyIdToProcess.intValue = id
                            showDeleteKeyDialog = true
                        },
                        onAddKey = { id ->
                            actionType = ActionTypeEnum.AddKey
                            keyIdToProcess.intValue = id
                            showInputDialog = true
                        }
                    )
                }
            }

            ToafButtons.GreenButton(
                Res.string.activity_advance_coding_read_button,
                {
                    actionType = ActionTypeEnum.ReadKeys
                    // The VIN is read before the keys so moduleVin is ready for later additions.
                    // The list is replaced only when readKeys returns a list. Otherwise the old
                    // slots stay and false brings up the read-error text.
                    action = {
                        moduleVin.value = currentModule?.getVIN()
                        val keys = (currentModule as? IModuleBcuKeys)?.readKeys()
                        if (keys != null) {
                            currentBcuKey.clear()
                            currentBcuKey.addAll(keys)
                        }
                        keys != null
                    }
                    showProgressDialog = true
                },
                Modifier.padding(ToafStyles.buttonPadding).fillMaxWidth()
            )
        }
    }
}

/**
 * Draws one slot: an editable field with the key, labelled by the number text formatted with the
 * id, and red delete and green add buttons that only report bcuKey.id to the parent. Edits call
 * updateKey on the shown BCUKey object directly, not through the parent's state list.
 */
@Composable
private fun BcuKeyRow(
    bcuKey: BCUKey,
    onDeleteKey: (id: Int) -> Unit,
    onAddKey: (id: Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ToafEditText(
            Modifier.padding(ToafStyles.buttonPadding).weight(0.2f),
            value = bcuKey.getKey(),
            nameString = stringResource(Res.string.activity_coding_bcu_key_number)
                .format(bcuKey.id),
            readOnly = false,
            onValueChanged = { newText ->
                bcuKey.updateKey(newText)
            }
        )

        ToafButtons.RedButton(
            Res.string.activity_coding_bcu_key_delete,
            { onDeleteKey(bcuKey.id) },
            Modifier.padding(ToafStyles.buttonPadding),
        )

        ToafButtons.GreenButton(
            Res.string.activity_coding_bcu_key_add,
            { onAddKey(bcuKey.id) },
            Modifier.padding(ToafStyles.buttonPadding),
        )
    }
}
