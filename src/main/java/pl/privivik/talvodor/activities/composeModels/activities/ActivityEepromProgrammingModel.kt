/*
 * Builds a screen for reading and writing a module's EEPROM. The read button launches
 * runEepromRead, while the write button opens a file picker whose bytes go to
 * eepromProgrammingProcess, but only for full-version users or after an ad has been watched. Both
 * flows run in a coroutine scope tied to this screen and share remembered state: the accumulated
 * log text, the last read bytes, the module identification and a file name. Every message string
 * is resolved during composition and handed to those functions as plain text. StatusLogWindow
 * renders the log and scrolls to its end whenever it changes.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.IFileSupport
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_eeprom_programing_warning
import talvodor.composeapp.generated.resources.activity_eeprom_programming_backup_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ecu_reset
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_read
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_write
import talvodor.composeapp.generated.resources.activity_eeprom_programming_end
import talvodor.composeapp.generated.resources.activity_eeprom_programming_failed
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ok
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_data_size_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_size
import talvodor.composeapp.generated.resources.activity_eeprom_programming_start
import talvodor.composeapp.generated.resources.activity_eeprom_programming_tittle
import talvodor.composeapp.generated.resources.activity_eeprom_programming_wrong_file_size
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_data_to_file_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_skip
import talvodor.composeapp.generated.resources.activity_eeprom_programming_written_to
import talvodor.composeapp.generated.resources.activity_eeprom_read_identification

@Composable
fun ActivityEepromProgrammingModel(moduleKoinName: KoinNames, onBackClick: () -> Unit) {
    val api: ToafApi = koinInject()
    val fileSupport: IFileSupport = koinInject()
    val moduleManager = koinInject<ModulesManager>()
    // The screen needs a current module whose koinName equals moduleKoinName; if none matches,
    // firstOrNull yields null and the cast to the non-null IModule throws during composition.
    val currentModule = moduleManager.getCurrentModules().firstOrNull { it.koinName == moduleKoinName } as IModule
    val userViewModel: UserInfoViewModel = koinViewModel<UserInfoViewModel>()
    // collectAsState makes the screen recompose when userInfo changes, so the write button's
    // isFullVersion check reads the latest value.
    val userInfo by userViewModel.userInfo.collectAsState()
    val showFullVersionDialog = remember { mutableStateOf(false) }
    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition, so a read or write started here is cancelled when the screen goes away.
    val scope = rememberCoroutineScope()

    // Starts as an empty array; runEepromRead receives this state, and its current value is what
    // the save launcher below is built with.
    val eepromReadData = remember { mutableStateOf(byteArrayOf()) }
    val moduleIdentification = remember { mutableStateOf<ModuleInfo?>(null) }
    // One log shared by the read flow, the write flow and the save callback, each of which appends
    // to it; while it is empty the warning text is shown instead.
    val statusText = remember { mutableStateOf("") }
    val fileName = remember { mutableStateOf("") }

    // stringResource is a composable call and cannot run inside the coroutines or callbacks below,
    // so every message is looked up here and passed on as a plain String.
    val startString = stringResource(Res.string.activity_eeprom_programming_start)
    val getIdentificationString = stringResource(Res.string.activity_eeprom_read_identification)
    val eepromReadString = stringResource(Res.string.activity_eeprom_programming_eeprom_read)
    val eepromReadErrorString = stringResource(Res.string.activity_eeprom_programming_read_error)
    val endString = stringResource(Res.string.activity_eeprom_programming_end)
    val readEepromResultString = stringResource(Res.string.activity_eeprom_programming_read_size)
    val saveToFileResultString = stringResource(Res.string.activity_eeprom_programming_written_to)
    val saveToFileErrorString = stringResource(Res.string.activity_eeprom_programming_write_data_to_file_error)
    val backupEepromResultString = stringResource(Res.string.activity_eeprom_programming_backup_eeprom)
    val resultOKString = stringResource(Res.string.activity_eeprom_programming_ok)
    val resultFailedString = stringResource(Res.string.activity_eeprom_programming_failed)
    val readDataSizeErrorString = stringResource(Res.string.activity_eeprom_programming_read_data_size_error)
    val readEepromEndString = stringResource(Res.string.activity_eeprom_programming_end)
    val writeEepromWrongSizeString = stringResource(Res.string.activity_eeprom_programming_wrong_file_size)
    val writeEepromString = stringResource(Res.string.activity_eeprom_programming_eeprom_write)
    val writeEepromErrorString = stringResource(Res.string.activity_eeprom_programming_write_error)
    val writeEepromSkipString = stringResource(Res.string.activity_eeprom_programming_write_skip)
    val resetEcuString = stringResource(Res.string.activity_eeprom_programming_ecu_reset)

    // Wraps the write flow so the file callback only has to supply bytes; each call starts a new
    // coroutine in the screen's scope.
    val writeEepromToEcu = { programmedBytes: ByteArray ->  scope.launch { eepromProgrammingProcess(currentModule, programmedBytes,
        startString, getIdentificationString, writeEepromString, writeEepromErrorString, writeEepromSkipString, resetEcuString,
        writeEepromWrongSizeString, endString, statusText, moduleIdentification) } }

    // Reading the state's value during composition subscribes this composable to it, so when new
    // bytes are stored the body reruns and saveDataLauncher is called again with the current
    // array.
    val eeprom = eepromReadData.value
   val saveEepromToFileLauncher = fileSupport.saveDataLauncher(eeprom) {
        // Appends one line after a newline: on success the written-to text formatted with
        // fileName.value, otherwise the error text; fileName is the same state that is handed to
        // runEepromRead.
        statusText.value = "${statusText.value}\n${if (it) String.format(saveToFileResultString, fileName.value) else saveToFileErrorString}"
    }

    // The chosen file's bytes go to programming unchanged; the wrong-size message is passed along
    // with them to eepromProgrammingProcess.
    val readDataFromFile = fileSupport.readDataLauncher {
        writeEepromToEcu(it)
    }

    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
                 TopBarModel(Res.string.activity_eeprom_programming_tittle, onBackClicked = onBackClick)
        },
        containerColor = ToafColors.toafBackground
    ){ innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .background(ToafColors.toafBackground)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The dialog stays visible while this flag is true, and only onCloseClick sets it back
            // to false.
            if (showFullVersionDialog.value){
                DialogNotFullVersion(onWatchAdResult = { ok ->
                    if (ok){
                        // A watched ad opens the file picker directly, without checking
                        // isFullVersion again.
                        readDataFromFile()
                    }
                } ,onCloseClick = {
                    showFullVersionDialog.value = false
                })
            }
            ToafButtons.GreenButton(buttonText = Res.string.activity_eeprom_programming_read_eeprom, onClick = {
                scope.launch {
                    // The read flow gets the save launcher, the scope, the API client and the
                    // state holders as arguments, and the screen shows what it reports through
                    // statusText, eepromReadData, moduleIdentification and fileName.
                    runEepromRead(currentModule, startString, getIdentificationString,
                        eepromReadString, eepromReadErrorString, endString, readEepromResultString,
                        saveEepromToFileLauncher, scope,  readDataSizeErrorString, readEepromEndString,
                        eepromReadData, statusText, moduleIdentification, fileName, api,
                        backupEepromResultString, resultOKString, resultFailedString)
                }
            }, modifier = Modifier
                .padding(5.dp)
                .fillMaxWidth())
            // Users without the full version get the ad dialog instead of the picker; full-version
            // users go straight to file selection.
            ToafButtons.GreenButton(buttonText = Res.string.activity_eeprom_programming_write_eeprom, onClick = {
                if (userInfo.isFullVersion()) {
                    readDataFromFile()
                }else{
                    showFullVersionDialog.value = true
                }
            }, modifier = Modifier
                .padding(5.dp)
                .fillMaxWidth())

            // The warning resource is shown only until the first log line arrives; nothing in this
            // screen empties statusText afterwards, so from then on the log replaces it.
            var showText = statusText.value
            if (statusText.value.isEmpty()){
                showText = stringResource(Res.string.activity_eeprom_programing_warning)

            }
            StatusLogWindow(
                statusText = showText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 20.dp, end = 5.dp, bottom = 20.dp)
            )
        }
    }
}

/**
 * Renders text in a grey, bordered, monospace box that fills the space given by the modifier and
 * scrolls vertically when the text is taller than the box.
 */
@Composable
fun StatusLogWindow(
    statusText: String,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered per call site, so the position survives the recompositions
    // caused by each new line of text.
    val scrollState = rememberScrollState()

    // Keep the newest log lines visible
    LaunchedEffect(statusText) {
        // Keyed on statusText, the effect restarts on every change, cancelling any scroll
        // animation still running, then animates to maxValue, which is the bottom of the content
        // as last measured.
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // verticalScroll comes last in the chain, so the background, border and padding stay fixed
    // while only the text inside moves.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0xFFEEEEEE))
            .border(1.dp, Color.Gray)
            .padding(8.dp)
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = statusText,
            modifier = Modifier.fillMaxHeight(),
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
