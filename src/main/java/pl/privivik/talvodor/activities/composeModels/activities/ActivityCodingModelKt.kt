package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.backup.BackupElement
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import talvodor.composeapp.generated.resources.Res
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
    val currentModule = modulesManager.currentModules.find { it.koinName == moduleKoinName } as? IModule
    // Looked up whatever moduleKoinName is, so these are null when those modules are not loaded.
    val ewsModule = modulesManager.currentModules.find { it.koinName == KoinNames.ModuleR40Ews } as? IModule
    val ipkModule = modulesManager.currentModules.find { it.koinName == KoinNames.ModuleR40Ipk } as? IModule
    var showProgressDialog by remember { mutableStateOf(false) }
    // Defaults to a no-op returning null until a real action is assigned together with actionType.
    var action by remember { mutableStateOf<(suspend () -> Any?)>( { null }) }
    var actionType by remember { mutableStateOf(ActionTypeEnum.None)}
    val toafApi = koinInject<ToafApi>()
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    var codingElements by remember { mutableStateOf<List<CodingElement>>(emptyList()) }
    var backupElements by remember { mutableStateOf<List<BackupElement>>(emptyList()) }
    var currentCoding by remember { mutableStateOf<List<CodingElement>>(emptyList()) }
    var isServerCommunication by remember { mutableStateOf(false) }
    var showSaveBackupDialog by remember { mutableStateOf(false) }
    var showReadBackupDialog by remember { mutableStateOf(false) }
    var backupType by remember { mutableStateOf(BackupType.None) }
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
    LaunchedEffect(key1 = Unit, key2 = backupType){
        if(backupType != BackupType.None){
            // The server call runs off the main thread; the list is assigned back in the effect's
            // own context, so composition state is written from there.
            backupElements = withContext(Dispatchers.IO){
                loadBackupElements(toafApi,currentModule, backupType)
            }
            // Resetting to None changes the effect key, so requesting the same backup type again
            // relaunches the load; the relaunch this reset triggers does nothing because of the
            // None check.
            backupType = BackupType.None
            // Cleared only after the list has arrived, so the flag stays up for the whole request.
            isServerCommunication = false
        }
    }
    // Reads the coding of the current module once the screen is shown
    LaunchedEffect(key1 = Unit){
        action = {readCodingElements(currentModule,{codingElements = it})}
        actionType = ActionTypeEnum.ReadCoding
        showProgressDialog = true
    }

    // All state lives here; the top bar, bottom bar and content only get values and setter
    // lambdas.
    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        containerColor = ToafColors.toafBackground,
        topBar = { backupDialogsContent(
            onBackClick,
            {showSaveBackupDialog = it},
            backupType,
            { showReadBackupDialog = it }
        ) },
        bottomBar = {
                    codingContent(
                        currentModule,
                        { codingElements = it },
                        { action = it },
                        { actionType = it },
                        { showProgressDialog = it } ,
                        { currentCoding = it})
                    },
        snackbarHost = { snackbarContent(snackBarHostState) },
        content = { paddingValues ->
            contentWithPadding(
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
                { currentCoding = it },
                showSaveBackupDialog,
                { showSaveBackupDialog = it },
                { isServerCommunication = it },
                snackBarHostState,
                { actionType = it },
                { action = it },
                { showProgressDialog = it },
                showReadBackupDialog,
                { showReadBackupDialog = it },
                backupElements,
                { backupType = it },
                paddingValues)
        }
    )
}
