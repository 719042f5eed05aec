/*
 * Shows a card where the user reads a VIN from the module chosen by Koin name, edits it and writes
 * it back. Both buttons store a suspend action in shared state and then raise a progress flag, and
 * the progress dialog runs whichever action was stored last, so the action must be set before the
 * flag. Input is checked against a pattern picked by the module's VIN length, and writing also
 * depends on the user's full-version status. The write helper writes on the IO dispatcher, reads
 * the value back and compares, and every outcome reaches the caller through onShowResult.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import pl.privivik.talvodor.PlatformType
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleVIN
import pl.privivik.talvodor.network.UserInfo

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_read_button
import talvodor.composeapp.generated.resources.activity_advance_coding_save_button
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_current
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_matches_error
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_programming
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_read_error
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_write_error
import talvodor.composeapp.generated.resources.activity_advance_coding_vin_write_successful
import talvodor.composeapp.generated.resources.dialog_full_version_tittle

/**
 * Reports results only through onShowResult, passing a success flag with an optional success text
 * and an optional error text.
 */
@Composable
fun AdvanceCodingVin(
    koinModuleName: KoinNames,
    userInfo: UserInfo,
    onShowResult: (success: Boolean, okText: String?, errorText: String?) -> Unit
) {
    val modulesManager: ModulesManager = koinInject()
    val activeModulesNames = modulesManager.getCurrentModules()

    // Null when no current module has this Koin name. Reading then reports an error, and
    // validation rejects any non-empty input.
    val selectedModule = activeModulesNames.find { it.koinName == koinModuleName }

    val newVin = remember { mutableStateOf("") }

    // Holds the pending suspend action for the progress dialog. It starts as a no-op that returns
    // null and is replaced by the read or save handler before progress is set.
    val nameAction = remember { mutableStateOf<suspend () -> Any?>({ null }) }
    var progress by remember { mutableStateOf(false) }
    val fullVersionShow = remember { mutableStateOf(false) }

    // Stays true for empty input, so the field shows no error before the user types.
    var validVin by remember { mutableStateOf(true) }

    val writeVinSuccessText = stringResource(Res.string.activity_advance_coding_vin_write_successful)
    val writeVinFailText = stringResource(Res.string.activity_advance_coding_vin_write_error)
    val readVinFailText = stringResource(Res.string.activity_advance_coding_vin_read_error)
    val vinIsNotCorrectedText = stringResource(Res.string.activity_advance_coding_vin_matches_error)
    val fullVersionTitle = stringResource(Res.string.dialog_full_version_tittle)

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
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {

            Text(
                stringResource(Res.string.activity_advance_coding_vin_programming),
                Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White)
            )

            // Keyed on the module so validation checks against the current module's VIN length.
            val onValueChange = remember(selectedModule) {
                { newValue: String ->
                    newVin.value = newValue
                    validVin = validateVin(newVin.value, selectedModule)
                }
            }

            ToafEditText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(5.dp),
                name = Res.string.activity_advance_coding_vin_current,
                value = newVin.value,
                onValueChanged = onValueChange,
                isError = !validVin
            )

            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                if (progress) {
                    // Remembered without keys, which is enough because it reads nameAction.value
                    // only when invoked, so it picks up the action stored just before progress was
                    // set.
                    val getVinAction = remember { suspend { nameAction.value() } }

                    // Only Boolean results are reported, and updateVin returns one. The read
                    // action returns a String or null, so a successful read shows no message and
                    // only fills the field.
                    val onEndGetVinAction = remember(onShowResult, writeVinSuccessText, writeVinFailText) {
                        { isWritten: Any? ->
                            if (isWritten is Boolean) {
                                onShowResult(isWritten, writeVinSuccessText, writeVinFailText)
                            }
                        }
                    }

                    // Any exception thrown by the pending action is reported with the
                    // write-failure text.
                    val onErrorReadActivities = remember(onShowResult, writeVinFailText) {
                        { _: Throwable -> onShowResult(false, null, writeVinFailText) }
                    }

                    // Clearing progress removes the dialog from composition. A later button press
                    // sets it again to start a new run.
                    val onDismissReadActivities = remember {
                        { progress = false }
                    }

                    ToafProgressDialog(
                        action = getVinAction,
                        onResult = onEndGetVinAction,
                        onError = onErrorReadActivities,
                        onDismiss = onDismissReadActivities,
                    )
                }

                if (fullVersionShow.value) {
                    // A true result from the ad dialog raises progress, which runs the write
                    // action already stored by the save handler.
                    val onConfirmDialogFullVersion = remember {
                        { watched: Boolean ->
                            if (watched) progress = true
                        }
                    }

                    val onDismissDialogFullVersion = remember {
                        { fullVersionShow.value = false }
                    }

                    DialogNotFullVersion(
                        onWatchAdResult = onConfirmDialogFullVersion,
                        onCloseClick = onDismissDialogFullVersion
                    )
                }

                // Storing the closure does not read anything yet. The read runs inside the
                // progress dialog once progress is true.
                val readVinAction = remember(selectedModule, onShowResult, readVinFailText) {
                    {
                        nameAction.value = {
                            val vin = selectedModule?.getVIN()

                            if (vin != null) {
                                // Putting the read VIN into the field lets the user edit it and
                                // save it back. A null read shows the read error and leaves the
                                // field unchanged.
                                newVin.value = vin
                            } else onShowResult(false, null, readVinFailText)

                            vin
                        }
                        progress = true
                    }
                }

                ToafButtons.GreenButton(
                    Res.string.activity_advance_coding_read_button,
                    readVinAction,
                    Modifier.weight(1f).padding(ToafStyles.buttonPadding)
                )

                // Keyed on every captured value that can change, so the handler never uses a stale
                // module, user or text.
                val saveVinWriteAndReadCompare = remember(
                    selectedModule,
                    userInfo,
                    onShowResult,
                    fullVersionTitle,
                    vinIsNotCorrectedText
                ) {
                    {
                        // Validation runs again here because the field may never have been edited,
                        // for example after a read.
                        validVin = validateVin(newVin.value, selectedModule)
                        if (validVin) {
                            // The closure reads newVin.value when it runs rather than when it is
                            // stored, so it writes whatever the field holds when the dialog runs.
                            nameAction.value = {
                                updateVin(selectedModule, newVin.value)
                            }
                            // Full-version users start the write at once. Otherwise the code
                            // either shows the not-full-version dialog, which can start it after
                            // an ad, or reports an error with the full-version title.
                            if (userInfo.isFullVersion()) {
                                progress = true
                            } else if (PlatformType.Desktop == PlatformType.Android) {
                                fullVersionShow.value = true
                            } else {
                                onShowResult(false, null, fullVersionTitle)
                            }
                        } else {
                            // Reports an error instead of writing when the input does not match
                            // the module's pattern.
                            onShowResult(false, null, vinIsNotCorrectedText)
                        }
                    }
                }

                ToafButtons.RedButton(
                    Res.string.activity_advance_coding_save_button,
                    saveVinWriteAndReadCompare,
                    Modifier.weight(1f).padding(ToafStyles.buttonPadding),
                    newVin.value.isNotEmpty()
                )
            }
        }
    }
}

// region UTILS

private fun validateVin(vin: String, module: IModule?): Boolean {
    // The module must implement IModuleVIN. A null or other module falls to the empty pattern.
    val pattern = when ((module as? IModuleVIN)?.vinLength) {
        7 -> """[a-zA-Z0-9][a-zA-Z][0-9]{6}""".toRegex()
        // Ten letters or digits, then one letter, then six digits. For example,
        // "ABCDEFGHIJK123456" splits into "ABCDEFGHIJ", "K" and "123456", which is 17 characters
        // and matches.
        17 -> """[a-zA-Z0-9]{10}[a-zA-Z][0-9]{6}""".toRegex()
        else -> "".toRegex()
    }
    // Empty input counts as valid. The empty fallback pattern matches only the empty string, so
    // with any other module length every non-empty VIN is rejected.
    if (vin.isEmpty()) return true
    return pattern.matches(vin)
}

// Writes the VIN, then reads it back and reports whether it matches the VIN's end, as a module
// may store only the last characters.
private suspend fun updateVin(module: IModule?, vin: String): Boolean =
    withContext(Dispatchers.IO) {
        (module as IModuleVIN).writeVIN(vin)
        // A null read-back is compared as an empty string, so it counts as a mismatch.
        val readBackVin = (module.getVIN() ?: "")
        // For example, writing "WVWZZZ1JZXW123456" to a module that returns "W123456" gives true,
        // because the written VIN ends with the read-back value. A read-back of "X123456" gives
        // false.
        readBackVin.isNotEmpty() && vin.endsWith(readBackVin)
    }

// endregion

private const val tag = "AdvanceCodingVin"
