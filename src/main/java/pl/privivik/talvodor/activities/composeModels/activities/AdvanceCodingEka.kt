/*
 * Shows a bordered card where the user reads, edits and saves an EKA code for the module whose
 * koinName equals koinModuleName, and reports each outcome through onShowResult. Each button or
 * dialog choice first sets actionType and asyncAction, then raises a dialog flag. The shown dialog
 * runs whatever suspend lambda asyncAction holds at that moment. Its result goes to handleResult,
 * or to handleBoolean for the waiting dialog, and actionType decides how that result is read. A
 * purchase offered from the information dialog runs through BuyElement, then on Desktop through
 * CheckingPurchase, sharing paymentSession between the two steps.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope
import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.getPlatform
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.ToafWaitingDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogInformation
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_current
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_matches_error
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_programming
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_read_error
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_write_error
import talvodor.composeapp.generated.resources.activity_advance_coding_eka_write_successful
import talvodor.composeapp.generated.resources.activity_advance_coding_read_button
import talvodor.composeapp.generated.resources.activity_advance_coding_save_button
import talvodor.composeapp.generated.resources.information_no_bcu_keys
import talvodor.composeapp.generated.resources.information_purchase_failed
import talvodor.composeapp.generated.resources.information_purchase_ok
import talvodor.composeapp.generated.resources.server_connection_failed
import kotlinx.coroutines.launch

@Composable
fun AdvanceCodingEka(
    koinModuleName: KoinNames,
    onShowResult: (Boolean, String?, String?) -> Unit
) {

    val scope = rememberCoroutineScope()
    val navigation = currentKoinScope()

    val toafApi = remember(navigation) { navigation.get<ToafApi>() }
    val toafBilling = remember(navigation) { navigation.get<IToafBilling>() }
    val modulesManager = remember(navigation) { navigation.get<ModulesManager>() }
    // Recomputed on every recomposition rather than remembered, and null when no current module
    // has a matching koinName; the null is passed on unchanged to readEkaCode and writeEkaCode.
    val currentModule: IModule? = modulesManager.getCurrentModules().firstOrNull { it.koinName == koinModuleName }

    // Holds the pending suspend job that the progress and waiting dialogs invoke; the default
    // returns null, so a dialog opened before any assignment yields a null result.
    val asyncAction = remember { mutableStateOf<suspend () -> Any?>( { null }) }
    // Starts as ReadEkaCode so that a null result is reported as a read error until another action
    // is chosen.
    val actionType = remember { mutableStateOf(ActionTypeEnum.ReadEkaCode) }

    val showProgressDialog = remember { mutableStateOf(false) }
    val showWaitingDialog = remember { mutableStateOf(false) }
    val showInformationDialog = remember { mutableStateOf(false) }
    val showFullVersionDialog = remember { mutableStateOf(false) }
    // Starts true, which makes the field read-only at first and lets a save go ahead until the
    // text is edited and fails the check below.
    val ekaCodeValid = remember { mutableStateOf(true) }
    // Starts empty, so the save button stays disabled until text is present.
    val ekaCode = remember { mutableStateOf<String?>("") }
    val paymentSession = remember { mutableStateOf<StripeSession?>(null) }

    // stringResource is composable, so the messages are resolved here during composition and
    // captured by the non-composable handlers and click lambdas below.
    val ekaCodeMatchesError = stringResource(Res.string.activity_advance_coding_eka_matches_error)
    val ekaCodeWriteSuccess = stringResource(Res.string.activity_advance_coding_eka_write_successful)
    val ekaCodeWriteError = stringResource(Res.string.activity_advance_coding_eka_write_error)
    val ekaCodeReadError = stringResource(Res.string.activity_advance_coding_eka_read_error)
    val serverConnectionFailed = stringResource(Res.string.server_connection_failed)
    val purchaseCheckSuccess = stringResource(Res.string.information_purchase_ok)
    val purchaseCheckError = stringResource(Res.string.information_purchase_failed)

    // No activity is handed to the billing flow on this target
    val activity: Any? = null

    // Routes a progress-dialog result by its type and the current actionType. Null or a String
    // counts only for ReadEkaCode: null reports the read error, and any string launches
    // checkEkaCode in the composition scope. A Boolean either continues a purchase or reports a
    // write outcome. Any other type, or a combination not listed, is ignored.
    fun handleResult(result: Any?) {

        when (result) {
            null, is String -> {
                if (actionType.value == ActionTypeEnum.ReadEkaCode) {
                    if (result == null) {
                        onShowResult(false, null, ekaCodeReadError)
                    } else {
                        scope.launch { checkEkaCode(toafApi) }
                    }
                }
            }
            is Boolean -> {
                when (actionType.value) {
                    ActionTypeEnum.BuyElement -> {
                        // Only a true result on Desktop moves on to polling for payment; on other
                        // platforms, or after a false result, the purchase flow ends here without
                        // a message.
                        if (result && getPlatform() == PlatformType.Desktop) {
                            actionType.value = ActionTypeEnum.CheckingPurchase
                            // Reuses the same paymentSession state object that was handed to
                            // advanceCodingEkaBuy, so the payment check receives whatever the buy
                            // step stored there.
                            asyncAction.value = { checkPurchaseUntilPaid(toafApi, paymentSession) }
                            showWaitingDialog.value = true
                        }
                    }
                    ActionTypeEnum.WriteEkaCode -> {
                        onShowResult(result, ekaCodeWriteSuccess, ekaCodeWriteError)
                    }

                    else -> { }
                }
            }

            else -> { }
        }

    }

    // Handles the waiting dialog, which reports only for CheckingPurchase; non-Boolean results and
    // other action types produce no message.
    fun handleBoolean(result: Any?) {

        when (result) {
            is Boolean -> {
                when (actionType.value) {
                    ActionTypeEnum.CheckingPurchase -> onShowResult(result, purchaseCheckSuccess, purchaseCheckError)
                    else -> Unit
                }
            }
            else -> Unit
        }

    }

    val shape = RoundedCornerShape(10.dp)
    val border = BorderStroke(1.dp, Color.White)

    // IntrinsicSize.Min sizes the card to its content's minimum height, which bounds the weighted
    // edit field inside the column.
    Surface(
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = shape,
        color = Color.Transparent,
        border = border
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Dialogs are declared in the column so they appear whenever their flag is true; each
            // one invokes asyncAction.value when it runs, not when it was requested.
            if (showProgressDialog.value) {
                ToafProgressDialog(
                    action = { asyncAction.value() },
                    onResult = { handleResult(it) },
                    onDismiss = { showProgressDialog.value = false }
                )
            }
            // Errors from the polling job are swallowed, so a failure leaves the user with no
            // message from this screen.
            if (showWaitingDialog.value) {
                ToafWaitingDialog(
                    action = { asyncAction.value() },
                    onResult = { handleBoolean(it) },
                    onError = { },
                    onDismiss = { showWaitingDialog.value = false }
                )
            }
            // Accepting switches to the buy flow. actionType and asyncAction must be set before
            // the progress dialog is raised, otherwise the dialog would rerun the previous job and
            // misread its result.
            if (showInformationDialog.value) {
                DialogInformation(
                    information = Res.string.information_no_bcu_keys,
                    onOkClick = {

                        actionType.value = ActionTypeEnum.BuyElement
                        asyncAction.value = { advanceCodingEkaBuy(toafBilling, activity, paymentSession) }

                        showInformationDialog.value = false
                        showProgressDialog.value = true

                    },
                    onCancelClick = { showInformationDialog.value = false }
                )
            }
            // A successful ad reopens the progress dialog with whatever action is stored at that
            // time.
            if (showFullVersionDialog.value) {
                DialogNotFullVersion(
                    onWatchAdResult = { if (it) showProgressDialog.value = true },
                    onCloseClick = { showProgressDialog.value = false }
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                text = stringResource(Res.string.activity_advance_coding_eka_programming),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White)
            )

            // onValueChanged accepts exactly four digits between 1001 and 9999. For example,
            // "1234" is valid; "0999" has four digits but parses to 999 and fails; "1000" fails
            // the range; "12a4" fails to parse, becomes 0 and fails.
            ToafEditText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(5.dp),
                name = Res.string.activity_advance_coding_eka_current,
                value = ekaCode.value ?: "",
                readOnly = ekaCodeValid.value,
                onValueChanged = {

                    ekaCode.value = it

                    val isFourDigits = ekaCode.value?.matches("[0-9]{4}".toRegex()) ?: false
                    val number: Int = ekaCode.value?.toIntOrNull() ?: 0
                    val isValid = number in 1001..9999 && isFourDigits
                    ekaCodeValid.value = isValid

                }
            )

            // Both buttons take weight 1f, so they split the row width equally.
            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The state holders showInformationDialog and ekaCode are passed themselves, not
                // their values, so readEkaCode can change them directly.
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_advance_coding_read_button,
                    onClick = {
                        actionType.value = ActionTypeEnum.ReadEkaCode
                        asyncAction.value = { readEkaCode(toafApi, onShowResult, serverConnectionFailed, currentModule, showInformationDialog, ekaCode) }
                        showProgressDialog.value = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(ToafStyles.buttonPadding)
                )
                // asyncAction is replaced even when validation fails, but the progress dialog
                // opens only for a valid code; otherwise the format error is reported at once and
                // nothing is written.
                ToafButtons.RedButton(
                    buttonText = Res.string.activity_advance_coding_save_button,
                    onClick = {
                        actionType.value = ActionTypeEnum.WriteEkaCode
                        asyncAction.value = { writeEkaCode(currentModule, ekaCode) }
                        if (ekaCodeValid.value) showProgressDialog.value = true
                        else onShowResult(false, null, ekaCodeMatchesError)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(ToafStyles.buttonPadding),
                    enabled = !ekaCode.value.isNullOrEmpty()
                )
            }

        }
    }

}
