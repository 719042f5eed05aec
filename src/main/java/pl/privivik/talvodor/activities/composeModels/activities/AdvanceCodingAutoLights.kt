/*
 * Lets the user read a module's coding, see the detected auto-light mode in a dropdown, and write
 * back a coding changed to the chosen mode. Each button stores a suspend lambda in action, sets
 * actionType and shows the progress dialog. The dialog runs that lambda, and onResult handles the
 * Boolean it returns according to actionType. currentCoding is shared between the read and save
 * paths: save stays disabled until a read has stored a non-null coding.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLSMAutoLight

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_lsm_auto_light
import talvodor.composeapp.generated.resources.activity_advance_coding_lsm_auto_light_modes
import talvodor.composeapp.generated.resources.activity_advance_coding_lsm_read_error
import talvodor.composeapp.generated.resources.activity_advance_coding_lsm_write_error
import talvodor.composeapp.generated.resources.activity_advance_coding_read_button
import talvodor.composeapp.generated.resources.activity_advance_coding_save_button
import talvodor.composeapp.generated.resources.message_coding_save_ok

/**
 * koinModuleName picks which current module is used, and onShowResult receives the outcome
 * together with the success and failure texts to display.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvanceCodingAutoLights(
    koinModuleName: KoinNames,
    onShowResult: (result: Boolean, successMessage: String?, errorMessage: String?) -> Unit
) {
    // This is the first current module whose koinName equals koinModuleName, or null when none
    // matches; it is later cast to both the coding and auto-light interfaces.
    val currentModule = koinInject<ModulesManager>()
        .currentModules
        .firstOrNull { it.koinName == koinModuleName }
    // Holds the work the progress dialog will run. The default returns null, which onResult
    // ignores because it only reacts to Boolean results.
    var action by remember { mutableStateOf<suspend () -> Any?>({ null }) }
    // Tells onResult whether a finished action was a read or a write, so the same dialog can serve
    // both buttons.
    var actionType by remember { mutableStateOf(ActionTypeEnum.ReadCoding) }
    var showProgressDialog by remember { mutableStateOf(false) }
    val autoLightOptions = stringArrayResource(Res.array.activity_advance_coding_lsm_auto_light_modes)
    // The field shows the first mode until a read detects the real one; remember keeps the value
    // chosen on the first composition.
    var autoLightOption by remember { mutableStateOf(autoLightOptions[0]) }
    var expandedState by remember { mutableStateOf(false) }
    // Holds the list of byte arrays from the last read. It stays null until a read succeeds and
    // enables the save button once it is set.
    var currentCoding by remember { mutableStateOf<List<ByteArray>?>(null) }
    val writeCodingSuccessText = stringResource(Res.string.message_coding_save_ok)
    val writeCodingFailText = stringResource(Res.string.activity_advance_coding_lsm_write_error)
    val readCodingFailText = stringResource(Res.string.activity_advance_coding_lsm_read_error)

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
            modifier = Modifier
                .padding(3.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {

            if (showProgressDialog) {
                // The inner action() reads the outer state property each time it runs, so the
                // wrapper always calls whichever lambda the last button press stored.
                val action = remember { suspend { action() } }
                // Results that are not Boolean, such as the default null, fall through without any
                // report.
                val onResult = { actionResult: Any? ->
                    if (actionResult is Boolean) {
                        when (actionType) {
                            ActionTypeEnum.WriteCoding -> {
                                onShowResult(actionResult, writeCodingSuccessText, writeCodingFailText)
                            }

                            ActionTypeEnum.ReadCoding -> {
                                val common = currentModule as IModuleLSMAutoLight
                                val coding = currentCoding
                                if (coding != null) {
                                    // The returned index selects a string from the same mode
                                    // array, so an index of 2 shows the third mode name.
                                    val currentAutoLightModeArrayIndex = common.detectAutoLightMode(coding)
                                    autoLightOption = autoLightOptions[currentAutoLightModeArrayIndex]
                                }
                                // The dropdown is refreshed from currentCoding, when one was read,
                                // before the failure check.
                                if (!actionResult) {
                                    // A successful read reports nothing, and only the dropdown
                                    // changes; a failed read passes null as the success text.
                                    onShowResult(false, null, readCodingFailText)
                                }
                            }

                            else -> { }
                        }
                    }
                }
                // Errors are always reported with the write texts and false, whether the failing
                // action was a read or a write.
                val onError = remember(onShowResult, writeCodingSuccessText, writeCodingFailText) {
                    { t: Throwable -> onShowResult(false, writeCodingSuccessText, writeCodingFailText) }
                }
                // Hiding the dialog removes this block from composition, so the next button press
                // builds fresh remembered callbacks.
                val onDismiss = remember { { showProgressDialog = false } }

                ToafProgressDialog(action, onResult, onError, onDismiss)
            }

            Text(
                text = stringResource(Res.string.activity_advance_coding_lsm_auto_light),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White)
            )

            // The Boolean passed in is ignored, and the state is simply flipped, so each call
            // toggles the menu.
            val onExpandedChange = remember { { _: Boolean ->
                expandedState = !expandedState
            } }
            ExposedDropdownMenuBox(
                expanded = expandedState,
                onExpandedChange = onExpandedChange
            ) {
                // weight is available here through the enclosing Column's scope and makes the
                // field share the column's height.
                val modifierWeightExposedDropdownMenuBox = Modifier.weight(1f)
                val modifier = Modifier
                    .fillMaxWidth()
                    .then(modifierWeightExposedDropdownMenuBox)
                    .padding(5.dp)

                // Marking the field as a non-editable primary anchor lets a tap on it open the
                // menu instead of starting text input.
                val modifierMenuAnchor = modifier.menuAnchor(
                    type = ExposedDropdownMenuAnchorType.PrimaryNotEditable,
                    enabled = true
                )
                // This is a no-op because the value changes only through menu selection.
                val onValueChange = remember { { _: String -> } }
                val textStyle = TextStyle(color = Color.White, fontSize = 16.sp)
                val trailingIcon = @Composable {
                    CompositionLocalProvider(
                        LocalContentColor provides Color.White
                    ) {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState)
                    }
                }
                // The field is disabled below, so disabledBorderColor is what keeps its border
                // white.
                val colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.White,

                    unfocusedLabelColor = Color.White,
                    unfocusedBorderColor = Color.White,

                    disabledBorderColor = Color.White,
                )

                // The displayed value is the selected mode name. Its index in autoLightOptions is
                // what the save button encodes.
                TextField(
                    value = autoLightOption,
                    onValueChange = onValueChange,
                    modifier = modifierMenuAnchor,
                    enabled = false,
                    readOnly = true,
                    textStyle = textStyle,
                    trailingIcon = trailingIcon,
                    colors = colors
                )

                // Tapping outside the menu closes it without changing the selection.
                val onDismissRequest = remember { { expandedState = false } }
                ExposedDropdownMenu(
                    expanded = expandedState,
                    onDismissRequest = onDismissRequest,
                ) {
                    // Each item gets its own click lambda, remembered per option string.
                    autoLightOptions.forEach { selectedOption ->
                        val onClick = remember(selectedOption) { {
                            // This only changes what is shown; nothing is written until the save
                            // button is pressed.
                            autoLightOption = selectedOption
                            expandedState = false
                        } }
                        DropdownMenuItem(
                            text = {
                                Text(selectedOption)
                            },
                            onClick = onClick
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
            ) {
                // The read lambda stores what readCoding returns and yields true only when it is
                // non-null. The null or non-null result also decides whether save is enabled.
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_advance_coding_read_button,
                    onClick = {
                        action = {
                            val common = currentModule as IModuleCoding
                            currentCoding = common.readCoding()
                            currentCoding != null
                        }
                        actionType = ActionTypeEnum.ReadCoding
                        showProgressDialog = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(ToafStyles.buttonPadding)
                )
                // The new coding is built right away on click from the selected index, for example
                // index 1 for the second mode name. Only the write itself runs inside the dialog.
                ToafButtons.RedButton(
                    buttonText = Res.string.activity_advance_coding_save_button,
                    onClick = {
                        actionType = ActionTypeEnum.WriteCoding
                        val autoLightOptionIndexValue = autoLightOptions.indexOf(autoLightOption)
                        val common = currentModule as IModuleLSMAutoLight
                        val newCoding = common.setAutoLightMode(currentCoding!!, autoLightOptionIndexValue)
                        action = {
                            val common = currentModule as IModuleCoding
                            common.writeCoding(newCoding)
                        }

                        showProgressDialog = true
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(ToafStyles.buttonPadding),
                    enabled = currentCoding != null
                )
            }
        }
    }
}
