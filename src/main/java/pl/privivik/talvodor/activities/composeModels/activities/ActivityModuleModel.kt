/*
 * Draws the diagnostic screen for one module, chosen by its Koin name. The screen has a top bar
 * showing the module's description and two buttons that run work on the module: reading
 * identification and reading errors. Below those are navigation buttons, each shown only when the
 * module implements the matching capability interface. Every module call runs through one progress
 * dialog: a button stores a suspend lambda in action and a tag in actionType, then sets
 * showProgressDialog. The dialog's result callback branches on actionType to fill state or post a
 * snackbar. Identification and error results open their own dialogs, and the errors dialog can
 * start a clear-errors action through the same path.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogShowErrors
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogShowIdentification
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleAdvanceCoding
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleFlashProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding
import talvodor.composeapp.generated.resources.activity_diagnostic_title
import talvodor.composeapp.generated.resources.activity_eeprom_programing
import talvodor.composeapp.generated.resources.activity_flash_programing
import talvodor.composeapp.generated.resources.alert_module_info_read_error
import talvodor.composeapp.generated.resources.message_errors_clear_failure
import talvodor.composeapp.generated.resources.message_errors_cleared
import talvodor.composeapp.generated.resources.message_errors_no_errors
import talvodor.composeapp.generated.resources.message_errors_read_failure
import talvodor.composeapp.generated.resources.module_coding
import talvodor.composeapp.generated.resources.module_control
import talvodor.composeapp.generated.resources.module_error_read
import talvodor.composeapp.generated.resources.module_ident_description
import talvodor.composeapp.generated.resources.module_live_data

/**
 * The on*Click callbacks only report clicks and navigation is left to the caller. onBackClick is
 * fired by the top bar's back action.
 */
@Composable
fun ActivityModuleModel(
    moduleKoinName:KoinNames,
    onCodingClick:() -> Unit,
    onCodingAdvanceClick:() -> Unit,
    onLiveDataClick:() -> Unit,
    onControlClick:() -> Unit,
    onEepromProgrammingClick:() -> Unit,
    onFlashProgrammingClick:() -> Unit,
    onBackClick:() -> Unit
) {
    // ModulesManager is looked up once per Koin scope instance through remember, so recomposition
    // reuses it. The module lookup below runs on every recomposition, and its non-null cast throws
    // when no module has the given name.
    val scope = currentKoinScope()
    val modulesManager = remember(scope) { scope.get<ModulesManager>() }
    // The module for the given name is expected to be present
    val currentModule = modulesManager.getCurrentModules().find { it.koinName == moduleKoinName } as IModule

    // The snackbar state and this composition-bound coroutine scope are handed to showResult,
    // which posts the snackbar messages. The scope is cancelled when the screen leaves
    // composition.
    val snackBarHostState = remember { SnackbarHostState() }
    val localScope = rememberCoroutineScope()

    // moduleErrors stays null until a read succeeds, and showModuleErrors is only set when that
    // list is non-empty.
    var showModuleErrors by remember { mutableStateOf(false) }
    var moduleErrors by remember { mutableStateOf<List<ModuleError>?>(null) }

    // The three identification values are filled together from one Triple and are cleared together
    // when the identification dialog closes.
    var showModuleInfo by remember { mutableStateOf(false) }
    var moduleIdentification by remember { mutableStateOf<ModuleInfo?>(null) }
    var moduleVin by remember { mutableStateOf<String?>(null) }
    var moduleOdometer by remember { mutableStateOf<String?>(null) }

    // This flag alone decides whether the progress dialog is in the composition. Both its result
    // callback and its trailing lambda reset it.
    var showProgressDialog by remember { mutableStateOf(false) }

    // action and actionType must be set before showProgressDialog turns true, so that the dialog
    // runs the right lambda and onResult reads the result by the matching tag. The default lambda
    // returns null, and the None tag falls into the empty else branch.
    var action by remember { mutableStateOf<suspend () -> Any?>({ null }) }
    var actionType by remember { mutableStateOf(ActionTypeEnum.None) }

    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the non-composable onResult callback.
    val moduleIdentificationReadErrorFailText = stringResource(Res.string.alert_module_info_read_error)
    val moduleErrorReadErrorFailText = stringResource(Res.string.message_errors_read_failure)
    val moduleHasNoErrorsText = stringResource(Res.string.message_errors_no_errors)
    val moduleErrorDeleteSuccessText = stringResource(Res.string.message_errors_cleared)
    val moduleErrorDeleteFailureText = stringResource(Res.string.message_errors_clear_failure)

    Scaffold(
        modifier = Modifier.padding(0.dp).fillMaxWidth().fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_diagnostic_title,
                subTitle = currentModule.moduleDescription,
                onBackClicked = {
                    onBackClick()
                }
            )
        },
        snackbarHost = {
            ToafSnackBarHost(snackBarHostState)
        },
        containerColor = ToafColors.toafBackground
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).background(ToafColors.toafBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing lambda passed to ToafProgressDialog only hides the dialog and does not
            // process any result.
            if(showProgressDialog) {
                ToafProgressDialog(
                    action = action,
                    onResult = {
                        when(actionType) {
                            ActionTypeEnum.ReadErrors -> {
                                // The cast is lenient. Anything that is not a List becomes null,
                                // and list items that are not ModuleError are dropped. For
                                // example, a list of three items with one foreign item yields two
                                // errors.
                                moduleErrors = (it as? List<*>)?.mapNotNull { it as? ModuleError }
                                when {
                                    // A null list counts as a failed read, so only a failure
                                    // snackbar is shown and no dialog opens.
                                    moduleErrors == null -> showResult(
                                        scope = localScope,
                                        snackBarHostState = snackBarHostState,
                                        result = false,
                                        onFail = moduleErrorReadErrorFailText
                                    )
                                    // An empty list gets a success snackbar instead of an empty
                                    // errors dialog. The non-null assertion holds because the null
                                    // case is matched first.
                                    moduleErrors!!.isEmpty() -> showResult(
                                        scope = localScope,
                                        snackBarHostState = snackBarHostState,
                                        result = true,
                                        onSuccess = moduleHasNoErrorsText
                                    )
                                    else -> showModuleErrors = true
                                }
                            }

                            // The Triple type arguments are erased at runtime, so the cast only
                            // checks that the result is a Triple. Any other result skips this
                            // block, and the dialog just closes.
                            ActionTypeEnum.ReadIdentification -> {
                                (it as? Triple<ModuleInfo?, String?, String?>)?.also {
                                    moduleIdentification = it.first
                                    moduleVin = it.second
                                    moduleOdometer = it.third

                                    when {
                                        // The dialog opens if any one of the three values was
                                        // read. For example, a VIN with a null identification and
                                        // a null odometer still shows the dialog with just the
                                        // VIN.
                                        moduleIdentification != null || moduleVin != null || moduleOdometer != null -> {
                                            showModuleInfo = true
                                        }
                                        else -> {
                                            showResult(
                                                scope = localScope,
                                                snackBarHostState = snackBarHostState,
                                                result = false,
                                                onFail = moduleIdentificationReadErrorFailText
                                            )
                                        }
                                    }
                                }
                            }

                            ActionTypeEnum.ClearErrors -> {
                                // A null result or one that is not a Boolean is treated as a
                                // failed clear.
                                val delete = it as? Boolean ?: false
                                showResult(
                                    scope = localScope,
                                    snackBarHostState = snackBarHostState,
                                    result = delete,
                                    onSuccess = moduleErrorDeleteSuccessText,
                                    onFail = moduleErrorDeleteFailureText
                                )

                                // The errors dialog closes only after a successful clear, so after
                                // a failure it stays open with the same list and the user can try
                                // again.
                                if(delete) {
                                    showModuleErrors = false
                                }
                            }

                            else -> {}
                        }
                        showProgressDialog = false
                    }
                ) {
                    showProgressDialog = false
                }
            }
            // The three module reads run one after another inside a single action, all under one
            // progress dialog, and their results are packed into the Triple that the
            // ReadIdentification branch expects.
            ToafButtons.GreenButton(
                buttonText = Res.string.module_ident_description,
                onClick = {
                    actionType = ActionTypeEnum.ReadIdentification
                    action = {
                        Triple(
                            currentModule.getIdentification(),
                            currentModule.getVIN(),
                            currentModule.getOdometer()
                        )
                    }
                    showProgressDialog = true
                },
                modifier = Modifier.padding(5.dp).fillMaxWidth()
            )
            // The result of getAllErrors goes to the ReadErrors branch, which filters the list and
            // decides between a snackbar and the errors dialog.
            ToafButtons.GreenButton(
                buttonText = Res.string.module_error_read,
                onClick = {
                    actionType = ActionTypeEnum.ReadErrors
                    action = {
                        currentModule.getAllErrors()
                    }
                    showProgressDialog = true
                },
                modifier = Modifier.padding(5.dp).fillMaxWidth()
            )
            // Each capability button is rendered only when the module implements that interface. A
            // module implementing several interfaces gets several buttons, always in this fixed
            // order.
            if(currentModule is IModuleCoding) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.module_coding,
                    onClick = {
                        onCodingClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            // Like the other capability checks, this one only adds a button that forwards the
            // click. No module call is made here.
            if(currentModule is IModuleAdvanceCoding) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_advance_coding,
                    onClick = {
                        onCodingAdvanceClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            // Live data has no progress dialog on this screen, and the click goes straight to the
            // caller.
            if(currentModule is IModuleLiveData) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.module_live_data,
                    onClick = {
                        onLiveDataClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            // The EEPROM and flash buttons below follow the same pattern: the interface check
            // decides visibility and the callback handles everything else.
            if(currentModule is IModuleEepromProgramming) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_eeprom_programing,
                    onClick = {
                        onEepromProgrammingClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            if(currentModule is IModuleFlashProgramming) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_flash_programing,
                    onClick = {
                        onFlashProgrammingClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            // This is the last capability button, placed after all the other capability buttons
            // and before the dialogs that overlay the column.
            if(currentModule is IModuleControl) {
                ToafButtons.GreenButton(
                    buttonText = Res.string.module_control,
                    onClick = {
                        onControlClick()
                    },
                    modifier = Modifier.padding(5.dp).fillMaxWidth()
                )
            }
            // Closing the dialog resets all three values to null, so the next read cannot show
            // stale values alongside fresh ones.
            if(showModuleInfo) {
                DialogShowIdentification.ShowIdentification(
                    info = moduleIdentification,
                    vin = moduleVin,
                    odometer = moduleOdometer
                ) {
                    moduleIdentification = null
                    moduleOdometer = null
                    moduleVin = null
                    showModuleInfo = false
                }
            }

            // onDeleteErrors reuses the progress dialog path with the ClearErrors tag. The errors
            // dialog stays composed while the clear runs and is closed by that branch only on
            // success. onClose also drops the list, so reopening requires a fresh read.
            if(showModuleErrors){
                DialogShowErrors.ShowErrors(
                    errors = moduleErrors,
                    onClose = {
                        showModuleErrors = false
                        moduleErrors = null
                    },
                    onDeleteErrors = {
                        actionType = ActionTypeEnum.ClearErrors
                        action = { currentModule.clearAllErrors() }
                        showProgressDialog = true
                    }
                )
            }
        }
    }
}
