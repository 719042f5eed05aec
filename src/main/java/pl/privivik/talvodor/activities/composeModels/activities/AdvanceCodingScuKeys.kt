/*
 * Shows a bordered panel where the user types a new SCU key barcode and, once validateBarcode
 * accepts it, saves it to the module selected by koinModuleName. The Save button and three dialogs
 * share two pieces of state: action, the suspend lambda that the visible dialog runs, and
 * actionType, which tells each onResult how to read the Boolean it gets back. A save checks the
 * account's key count through ToafApi, writes the key through IModuleScuKeys and then calls
 * consumeBcuKeyInBackground. With no keys left, it offers a purchase through IToafBilling and then
 * waits on it with awaitPurchase. Each outcome goes to the caller through onShowResult.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.ToafWaitingDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogInformation
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModuleScuKeys
import pl.privivik.talvodor.network.ToafApi

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_save_button
import talvodor.composeapp.generated.resources.activity_advance_coding_scu_keys_programming
import talvodor.composeapp.generated.resources.activity_advance_coding_scu_new_key_barcode
import talvodor.composeapp.generated.resources.activity_advance_coding_scu_write_failed
import talvodor.composeapp.generated.resources.activity_advance_coding_scu_write_success
import talvodor.composeapp.generated.resources.information_no_bcu_keys
import talvodor.composeapp.generated.resources.information_purchase_failed
import talvodor.composeapp.generated.resources.information_purchase_ok
import talvodor.composeapp.generated.resources.server_connection_failed

/**
 * Log tag for the debug lines written after the background key consumption.
 */
private const val tag = "AdvanceCodingScuKeys"

@Composable
fun AdvanceCodingScuKeys(koinModuleName: KoinNames, onShowResult: (Boolean, String?, String?) -> Unit) {

    val manager = koinInject<ModulesManager>()
    // Picks the first current module whose koinName equals koinModuleName. It is null when none
    // matches, in which case the VIN read later is null and the key write falls back to false.
    val currentModule = manager.getCurrentModules().firstOrNull { it.koinName == koinModuleName }
    // Filled with the module's VIN inside the save action, so that consumeBcuKeyInBackground,
    // launched later from the progress dialog's result, can read it.
    val moduleVin: MutableState<String?> = remember { mutableStateOf(null) }
    val toafBilling = koinInject<IToafBilling>()
    val toafApi = koinInject<ToafApi>()
    // Passed to buyBcuKey and awaitPurchase. The buy step counts as successful only when this
    // holds a non-null session after buyBcuKey returns.
    val stripeSession: MutableState<StripeSession?> = remember { mutableStateOf(null) }

    val scope = rememberCoroutineScope()

    val newBarcode = remember { mutableStateOf("") }

    // Holds the suspend work the next dialog runs. Code must assign it before setting a show flag
    // to true, since both dialogs call action.value when they run. The default lambda returns
    // null, which no onResult treats as a result.
    val action: MutableState<suspend () -> Any?> = remember { mutableStateOf<suspend () -> Any?>({ null }) }
    val showProgressDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showInformationDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showWaitingDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Set together with action so that onResult knows which step finished: AddKey for a save, or
    // BuyElement followed by CheckingPurchase for a purchase.
    var actionType = remember { mutableStateOf(ActionTypeEnum.None) }

    // Starts false, so the empty field shows the error state and Save stays disabled until a valid
    // barcode is typed.
    val barCodeValidationResult: MutableState<Boolean> = remember { mutableStateOf(false) }

    val writeBarCodeSuccessText =
        stringResource(Res.string.activity_advance_coding_scu_write_success)
    val writeBarCodeFailText = stringResource(Res.string.activity_advance_coding_scu_write_failed)
    val serverConnectionFailedText = stringResource(Res.string.server_connection_failed)
    val purchaseCheckSuccess = stringResource(Res.string.information_purchase_ok)
    val purchaseCheckFailed = stringResource(Res.string.information_purchase_failed)

    Surface(
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(10.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, Color.White),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Res.string.activity_advance_coding_scu_keys_programming),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(Color.White)
            )
            // Revalidates on every change, so the error state and the Save button's enabled flag
            // always follow the current text.
            ToafEditText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(5.dp),
                name = Res.string.activity_advance_coding_scu_new_key_barcode, value = newBarcode.value,
                onValueChanged = {
                    newBarcode.value = it
                    barCodeValidationResult.value = validateBarcode(newBarcode.value)
                },
                isError = !barCodeValidationResult.value
            )
            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Runs the current action while shown and routes its result according to
                // actionType.
                if (showProgressDialog.value) {
                    ToafProgressDialog(
                        action = { action.value() }, onResult = {
                            if (it is Boolean) {
                                when (actionType.value) {
                                    ActionTypeEnum.AddKey -> {
                                        if (it) {
                                            // Launched only after a successful write. Its outcome
                                            // is only logged, while onShowResult below reports the
                                            // write result right away.
                                            scope.launch {
                                                if (consumeBcuKeyInBackground(
                                                        toafApi, moduleVin,
                                                        newBarcode
                                                    )
                                                ) {
                                                    logd(
                                                        tag = tag,
                                                        text = "Write to scu successfully"
                                                    )
                                                } else {
                                                    logd(
                                                        tag = tag,
                                                        text = "Failed write to scu"
                                                    )
                                                }
                                            }
                                        }
                                        // Called for both true and false; onShowResult receives
                                        // both texts and the Boolean that chooses between them.
                                        onShowResult(it, writeBarCodeSuccessText, writeBarCodeFailText)
                                    }

                                    ActionTypeEnum.BuyElement -> {
                                        if (it) {
                                            // The purchase flow reuses action: it is replaced by a
                                            // check that awaits the purchase, and the waiting
                                            // dialog runs it. If no session is stored, the check
                                            // yields false.
                                            actionType.value = ActionTypeEnum.CheckingPurchase
                                            action.value = {
                                                stripeSession.value?.let { session ->
                                                    awaitPurchase(toafApi, stripeSession)
                                                } ?: false
                                            }
                                            showWaitingDialog.value = true
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }, onError = {
                            onShowResult(false, null, writeBarCodeFailText)
                        }, onDismiss = { showProgressDialog.value = false })
                }

                // Runs the purchase check set above; errors are ignored and the flag is cleared on
                // dismiss.
                if (showWaitingDialog.value) {
                    ToafWaitingDialog(
                        action = { action.value() },
                        onResult = {
                            if (it is Boolean) {
                                // Only the purchase check reports through this dialog, using the
                                // purchase texts instead of the write texts.
                                if (actionType.value == ActionTypeEnum.CheckingPurchase) {
                                    onShowResult(it, purchaseCheckSuccess, purchaseCheckFailed)
                                }
                            }
                        }, onError = {
                        }, onDismiss = {
                            showWaitingDialog.value = false
                        })
                }

                // Shown from inside the save action when the account has no keys left. OK swaps in
                // the buy action, sets BuyElement and opens the progress dialog, which then routes
                // a true result to the purchase check.
                if (showInformationDialog.value) {
                    DialogInformation(
                        information = Res.string.information_no_bcu_keys,
                        onCancelClick = {
                            showInformationDialog.value = false
                        }, onOkClick = {
                            actionType.value = ActionTypeEnum.BuyElement
                            action.value = {
                                buyBcuKey(toafBilling, null, stripeSession)
                                val session = stripeSession.value
                                session != null
                            }
                            showInformationDialog.value = false
                            showProgressDialog.value = true
                        })
                }

                // Stores the save action first and only then sets AddKey and opens the progress
                // dialog, so the dialog runs this action and not an older one.
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_advance_coding_save_button,
                    onClick = {
                        action.value = {
                            val vin = currentModule?.getVIN()
                            moduleVin.value = vin
                            val hasKeys = toafApi.getUserInfo()?.let { it.bcuKeys > 0 }
                            if (hasKeys == null) {
                                // The failure is reported from inside the action, and null is
                                // returned so that onResult adds no second report.
                                onShowResult(false, null, serverConnectionFailedText)
                                null
                            } else if (!hasKeys) {
                                // No keys left on the account, offer buying them
                                showInformationDialog.value = true
                                // Returning null makes onResult ignore this run, and the
                                // information dialog set just above takes over.
                                null
                            } else {
                                (currentModule as? IModuleScuKeys)?.addKey(newBarcode.value) ?: false
                            }
                        }
                        actionType.value = ActionTypeEnum.AddKey
                        showProgressDialog.value = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(ToafStyles.buttonPadding),
                    enabled = barCodeValidationResult.value
                )
            }
        }
    }
}

/**
 * Accepts exactly 22 characters: a letter, then 20 hex digits, then a letter. matches requires the
 * whole string to fit. For example, "A" followed by twenty "0" and then "Z" passes, while the same
 * string with nineteen zeros, or with a "G" among the digits, fails.
 */
internal fun validateBarcode(barcode: String): Boolean {
    val regex = "[a-zA-Z][a-fA-F0-9]{20}[a-zA-Z]"
    // Empty input returns false without building the regex.
    return if (barcode.count() > 0) {
        barcode.matches(Regex(regex))
    } else {
        false
    }
}

/**
 * Debug log through Kermit under the given tag. Here it is used only for the outcome of the
 * background key consumption.
 */
private fun logd(tag: String, text: String) = Logger.d(tag = tag, messageString = text)
