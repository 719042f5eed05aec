package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.dialogs.CodingBackupDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.CodingReadBackupDialog
import pl.privivik.talvodor.activities.composeModels.menus.MenuCoding
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.Tools
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_coding_button_read
import talvodor.composeapp.generated.resources.activity_coding_button_save
import talvodor.composeapp.generated.resources.activity_coding_subtitle
import talvodor.composeapp.generated.resources.dialog_backup_read_list_data_corrupted
import talvodor.composeapp.generated.resources.dialog_backup_read_list_data_loaded
import talvodor.composeapp.generated.resources.dialog_make_backup_backup_saved
import talvodor.composeapp.generated.resources.dialog_make_backup_description_to_short
import talvodor.composeapp.generated.resources.dialog_make_backup_save_error
import talvodor.composeapp.generated.resources.message_coding_save_not_ok
import talvodor.composeapp.generated.resources.message_coding_save_ok

private val tag = "ActivityModuleCodingModel"

@Composable
fun ActivityModuleCodingModel(moduleKoinName: KoinNames, onBackClick: () -> Unit){
    val modulesManager = koinInject<ModulesManager>()
    // Null when no loaded module has this name or the match is not an IModule; the null is passed
    // on as is.
    val currentModule = modulesManager.currentModules.find { it.koinName == moduleKoinName }
    // Looked up whatever moduleKoinName is, so these are null when those modules are not loaded.
    val ewsModule = modulesManager.currentModules.find { it.koinName == KoinNames.ModuleR40Ews }
    val ipkModule = modulesManager.currentModules.find { it.koinName == KoinNames.ModuleR40Ipk }
    val showProgressDialog = remember { mutableStateOf(false) }
    // Defaults to a no-op returning null until a real action is assigned together with actionType.
    val action = remember { mutableStateOf<(suspend () -> Any?)>( { null }) }
    val actionType = remember { mutableStateOf(ActionTypeEnum.None)}
    val toafApi = koinInject<ToafApi>()
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val codingElements = remember { mutableStateOf<List<CodingElement>>(emptyList()) }
    val backupElements = remember { mutableStateOf<List<BackupElement>>(emptyList()) }
    val currentCoding = remember { mutableStateOf<List<ByteArray>>(emptyList()) }
    val isServerCommunication = remember { mutableStateOf(false) }
    val showSaveBackupDialog = remember { mutableStateOf(false) }
    val showReadBackupDialog = remember { mutableStateOf(false) }
    val backupType = remember { mutableStateOf(BackupType.None) }
    //Strings
    val backupLoadSuccessTest = stringResource(Res.string.dialog_backup_read_list_data_loaded)
    // Resolved here because stringResource needs composition; the texts are passed down as plain
    // strings.
    val backupLoadFailText = stringResource(Res.string.dialog_backup_read_list_data_corrupted)
    val backupNameTooShortText = stringResource(Res.string.dialog_make_backup_description_to_short)
    val backupSaveSuccessText = stringResource(Res.string.dialog_make_backup_backup_saved)
    val backupSaveFailText = stringResource(Res.string.dialog_make_backup_save_error)
    val writeCodingSuccessText = stringResource(Res.string.message_coding_save_ok)
    val writeCodingFailText = stringResource(Res.string.message_coding_save_not_ok)

    // Loads the backup list from the server whenever a backup type is requested
    LaunchedEffect(key1 = Unit, key2 = backupType.value){
        if(backupType.value != BackupType.None){
            // The server call runs off the main thread; the list is assigned back in the effect's
            // own context, so composition state is written from there.
            backupElements.value = withContext(Dispatchers.IO){
                loadBackupList(toafApi,currentModule, backupType)
            }
            // Resetting to None changes the effect key, so requesting the same backup type again
            // relaunches the load; the relaunch this reset triggers does nothing because of the
            // None check.
            backupType.value = BackupType.None
            // Cleared only after the list has arrived, so the flag stays up for the whole request.
            isServerCommunication.value = false
        }
    }
    // Reads the coding of the current module once the screen is shown
    LaunchedEffect(key1 = Unit){
        action.value = {loadCodingElements(currentModule, codingElements)}
        actionType.value = ActionTypeEnum.ReadCoding
        showProgressDialog.value = true
    }

    // All state lives here; the top bar, bottom bar and content only get these state holders.
    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        containerColor = ToafColors.toafBackground,
        topBar = { codingTopBar(
            onBackClick,
            showSaveBackupDialog,
            backupType,
            showReadBackupDialog
        ) },
        bottomBar = {
                    codingButtons(
                        actionType,
                        action,
                        currentModule,
                        codingElements,
                        showProgressDialog,
                        currentCoding)
                    },
        snackbarHost = { activityModuleCodingModelSnackBar(snackBarHostState) },
        content = { paddingValues ->
            activityModuleCodingModelContent(
                scope,
                backupNameTooShortText,
                toafApi,
                currentModule,
                ewsModule,
                ipkModule,
                backupLoadSuccessTest,
                backupLoadFailText,
                backupSaveSuccessText,
                backupSaveFailText,
                writeCodingSuccessText,
                writeCodingFailText,
                codingElements,
                currentCoding,
                showSaveBackupDialog,
                isServerCommunication,
                snackBarHostState,
                actionType,
                action,
                showProgressDialog,
                showReadBackupDialog,
                backupElements,
                backupType,
                paddingValues)
        }
    )
}

/**
 * Gathers the VIN, odometer and identification of the EWS, IPK and current modules,
 * builds a checksum and hex dump of the coding, and sends the backup through the API.
 * Returns false when building or sending the backup fails.
 */
public suspend fun doBackup(
    toafApi: ToafApi,
    currentModule: IModule?,
    ewsModule: IModule?,
    ipkModule: IModule?,
    currentCoding: List<ByteArray>?,
    description: String,
    isPublic: Boolean
): Boolean {
    val tag = "ActivityCodingModel.doBackup"

    // Absent modules and null VIN or odometer values are sent as empty strings, not as JSON null.
    var ewsVin = ""
    var ewsOdometer = ""
    var ipkVin = ""
    var ipkOdometer = ""
    var moduleVin = ""
    var moduleOdometer = ""

    var moduleInfo: ModuleInfo? = null

    if (ewsModule != null) {
        ewsVin = ewsModule.getVIN() ?: ""
        ewsOdometer = ewsModule.getOdometer() ?: ""
    }

    if (ipkModule != null) {
        ipkVin = ipkModule.getVIN() ?: ""
        ipkOdometer = ipkModule.getOdometer() ?: ""
    }

    if (currentModule != null) {
        moduleInfo = currentModule.getIdentification()
        moduleVin = currentModule.getVIN() ?: ""
        moduleOdometer = currentModule.getOdometer() ?: ""
    }

    val codingData = StringBuilder()
    // byte.toInt() sign-extends, so cs can go negative, but only its low byte is sent. For
    // example, bytes 0x12 and 0x34 give 0x26, sent as "26". An empty coding list gives "00".
    var cs = 0

    // XOR of all coding bytes, used as checksum
    currentCoding!!.forEach {
        it.forEach { byte ->
            cs = cs.xor(byte.toInt())
        }
    }

    currentCoding.forEach {
        val hex = Tools.byteArrayToHexString(it)
        // Every chunk is followed by ";", including the last one. Two chunks give
        // "<hex1>;<hex2>;".
        codingData.append(hex).append(";")
    }

    // Failures while building the JSON or calling addCoding are logged and return false. A null
    // currentCoding throws before this point, so it is not caught here.
    return try {
        val data = buildJsonObject {
            putJsonObject(key = "coding") {
                put("data", codingData.toString())
                put(
                    "checksum",
                    String.format("%02X", cs.and(0xFF))
                )
            }
            put("public", (if (isPublic) "Y" else "N"))
            put("description", description)
            putJsonObject(key = "ews") {
                put("vin", ewsVin)
                put("odometer", ewsOdometer)
            }
            putJsonObject(key = "ipk") {
                put("vin", ipkVin)
                put("odometer", ipkOdometer)
            }
            // This is JSON null when there is no current module or it has no identification.
            put("module", moduleInfo?.toJson(currentModule?.moduleName ?: "", moduleVin, moduleOdometer) ?: JsonNull)
            put("toaf_version", BuildKonfig.VERSION_CODE.toString())
        }

        toafApi.addCoding(data)
    } catch (e: Exception) {
        Logger.e("$tag : $e")
        false
    }
}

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
    currentModule: IModule?,
    ewsModule: IModule?,
    ipkModule: IModule?,
    showProgressDialog: MutableState<Boolean>,
    result: Any?
) {
    when (actionType.value) {
        ActionTypeEnum.ReadCodingBackup -> {
            // A non-List result gives null, and elements that are not ByteArray are dropped. Both
            // null and an empty list count as a failed load.
            val packagesList = (result as? List<*>)?.filterIsInstance<ByteArray>()
            val success = !packagesList.isNullOrEmpty()

            // Only a successful load replaces the current coding; a failed load leaves it as it
            // was.
            packagesList?.takeIf { success }?.let { setCurrentCoding(currentCoding, it.toList()) }
            showResult(
                scope = scope,
                snackBarHostState = snackBarHostState,
                result = success,
                onSuccess = backupLoadSuccessTest,
                onFail = backupLoadFailText
            )
        }

        ActionTypeEnum.SaveCodingBackup -> {
            // This is a hard cast, so a null or non-Boolean result throws here.
            val success = result as Boolean
            showResult(
                scope = scope,
                snackBarHostState = snackBarHostState,
                result = success,
                onSuccess = backupSaveSuccessText,
                onFail = backupSaveFailText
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
                    autoBackup(toafApi,
                        currentModule = currentModule,
                        ewsModule = ewsModule,
                        ipkModule = ipkModule,
                        codingToBackup = cLocal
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
                result = success,
                onSuccess = writeCodingSuccessText,
                onFail = writeCodingFailText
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
private fun setBackupType(backupType: MutableState<BackupType>, type: BackupType) {
    backupType.value = type

}


@Composable
private fun codingTopBar(
    onBackClick: () -> Unit,
    showSaveBackupDialog: MutableState<Boolean>,
    backupType: MutableState<BackupType>,
    showReadBackupDialog: MutableState<Boolean>
) {
    TopBarModel(
        Res.string.activity_coding_subtitle,
        onBackClicked = { onBackClick() }
    )
    // Both read entries set the backup type before opening the read dialog, so the dialog always
    // sees the type that was chosen.
    MenuCoding.Menu(
        onSaveBackupClick = {
            setShowSaveBackupDialog(
                showSaveBackupDialog = showSaveBackupDialog, true
            )
        },
        onReadPrivateBackupClick = {
            setBackupType(
                backupType = backupType,
                BackupType.Private
            )
            setShowReadBackupDialog(
                showReadBackupDialog = showReadBackupDialog,
                true
            )
        },
        onReadPublicBackupClick = {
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
    action: MutableState<(suspend () -> Any?)>,
    currentModule: IModule?,
    codingElements: MutableState<List<CodingElement>>,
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


                onReadCodingClick(
                    currentModule = currentModule,
                    codingElements = codingElements,
                    action = action,
                    showProgressDialog = showProgressDialog,
                    actionType = actionType
                )()

            }, modifier = Modifier.fillMaxWidth().padding(1.dp)
        )
        ToafButtons.RedButton(
            Res.string.activity_coding_button_save,
            onClick = {
                onWriteCodingClick(
                    actionType,
                    currentModule,
                    currentCoding,
                    action,
                    showProgressDialog
                )()

            }, modifier = Modifier.fillMaxWidth().padding(1.dp)
        )
    }

}

// Top-level helpers of the coding screen: the snack bar host, the main content column with its
// backup and progress dialogs, and the lazy coding list with its placeholder toggles.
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
    actionType: MutableState<ActionTypeEnum>,
    action: MutableState<suspend () -> Any?>,
    showProgressDialog: MutableState<Boolean>,
    showReadBackupDialog: MutableState<Boolean>,
    backupElements: MutableState<List<BackupElement>>,
    backupType: MutableState<BackupType>,
    paddingValues: PaddingValues
){
    Column(
        modifier = Modifier.padding(paddingValues).background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The list gets the coding as read at this composition. Edits come back through the
        // callback and are written via onCodingChanged, not by the list itself.
        CodingList(codingElements.value, getCurrentCoding(currentCoding)) { newCoding ->
            onCodingChanged(currentCoding)(newCoding)
        }
    }

    if(showSaveBackupDialog.value) {
        // Dismiss only hides this dialog. Confirm hands the name and temp flag, together with all
        // three modules and the progress state, to onSaveBackupClick.
        CodingBackupDialog(
            onCancelClick = {
                setShowSaveBackupDialog(showSaveBackupDialog, false)
            },
            onSaveClick = { backupName: String, isBackupTemp: Boolean ->
                onSaveBackupClick(
                    scope, snackBarHostState, backupNameTooShortText,
                    actionType, toafApi, activeModule,
                    activeModuleEws, activeModuleIpk,
                    currentCoding, action,
                    showProgressDialog)(backupName, isBackupTemp
                )
            },
            dataTransfer = getServerCommunication(isServerCommunication)
        )
    }

    if(showReadBackupDialog.value) {
        CodingReadBackupDialog(
            moduleName = activeModule?.moduleName ?: "Unknown",
            items = backupElements.value,
            onCancelClick = {
                setBackupType(backupType, BackupType.None)
                setShowReadBackupDialog(showReadBackupDialog, false)
            },
            onLoadClick = { choice ->
                onLoadBackupClick(
                    actionType, toafApi, action, showProgressDialog, showReadBackupDialog)(choice
                )
            },
            busy = getServerCommunication(isServerCommunication)
        )
    }

    if(showProgressDialog.value) {
        // The lambda reads action.value only when it is invoked, so it runs whatever action is
        // stored at that moment, even if it was replaced after this dialog was composed.
        ToafProgressDialog(
            // Runs the action that is currently pending
            action = { action.value() },
            onResult = { moduleName ->
                onCodingActionResult(
                    scope, snackBarHostState,
                    backupLoadSuccessTest, backupLoadFailText, backupSaveSuccessText, backupSaveFailText,
                    writeCodingSuccessText, writeCodingFailText, actionType,
                    currentCoding, showSaveBackupDialog, toafApi,
                    activeModule, activeModuleEws, activeModuleIpk,
                    showProgressDialog, moduleName
                )
            },
            onDismiss = {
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

private fun isPlaceholderExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setPlaceholderExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
