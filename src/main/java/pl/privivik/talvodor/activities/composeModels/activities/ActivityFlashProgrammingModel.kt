/*
 * Builds a Compose screen that reads a vehicle module's flash memory through a serial device and
 * shows the progress as a growing text log. Pressing the read button runs readFlash on the IO
 * dispatcher. The module reports its progress through programmingState, which a LaunchedEffect
 * collects and appends to statusText. When a FlashData state arrives, the image is uploaded as a
 * backup, a file name is built and the save launcher opens. The save callback then appends the
 * outcome and clears fileName. The write button only shows a snackbar.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.enums.FlashProgrammingState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleFlashProgramming
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.protocols.ProtocolFactory
import pl.privivik.talvodor.tools.IFileSupport
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import co.touchlab.kermit.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_flash_programing_warning
import talvodor.composeapp.generated.resources.activity_flash_programming_backup_flash
import talvodor.composeapp.generated.resources.activity_flash_programming_failed
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_reading
import talvodor.composeapp.generated.resources.activity_flash_programming_ok
import talvodor.composeapp.generated.resources.activity_flash_programming_tittle
import talvodor.composeapp.generated.resources.activity_flash_programming_write_data_to_file_error
import talvodor.composeapp.generated.resources.activity_flash_programming_write_flash
import talvodor.composeapp.generated.resources.activity_flash_programming_written_to
import talvodor.composeapp.generated.resources.activity_main_function_need_usb_device
import talvodor.composeapp.generated.resources.activity_main_function_not_supported_yet

private const val tag = "ActivityFlashProgrammingModel"

@Composable
fun ActivityFlashProgrammingModel(
    moduleKoinName: KoinNames,
    onBackClick: () -> Unit,
) {
    val snackBarHostState = remember { SnackbarHostState() }

    val toafApi:ToafApi = koinInject()
    val protocolFactory: ProtocolFactory = koinInject()
    val modulesManager: ModulesManager = koinInject()
    val fileSupport: IFileSupport = koinInject()
    // The module whose koinName matches moduleKoinName must be present; otherwise firstOrNull
    // yields null and the cast to IModule throws during composition.
    val currentModule: IModule =
        modulesManager.getCurrentModules().firstOrNull { it.koinName == moduleKoinName } as IModule
    // The module must also implement IModuleFlashProgramming, or this cast throws a
    // ClassCastException.
    val flashModule = (currentModule as IModuleFlashProgramming)
    val userInfoViewModel: UserInfoViewModel = koinViewModel()
    userInfoViewModel.userInfo.collectAsState()

    var showFullVersionDialog by remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // Holds the last progress value written to the log, so repeated Progress states with the same
    // percentage add nothing.
    var lastProgress by remember { mutableIntStateOf(0) }
    var flashReadData by remember { mutableStateOf(byteArrayOf()) }
    var statusText by remember { mutableStateOf("") }
    // Set just before the save launcher opens so the save callback can put the name into its
    // message, and reset to empty once that callback runs.
    var fileName by remember { mutableStateOf("") }
    val flashDataSaveToFileSuccess = stringResource(Res.string.activity_flash_programming_written_to)
    val flashDataSaveToFileFail =
        stringResource(Res.string.activity_flash_programming_write_data_to_file_error)
    val backupFlashText = stringResource(Res.string.activity_flash_programming_backup_flash)
    val successText = stringResource(Res.string.activity_flash_programming_ok)
    val failText = stringResource(Res.string.activity_flash_programming_failed)
    val notSupportedText = stringResource(Res.string.activity_main_function_not_supported_yet)
    val badInterfaceText = stringResource(Res.string.activity_main_function_need_usb_device)

    // Locale.US keeps the digits ASCII, and the pattern uses only dashes and an underscore, so the
    // timestamp contains no spaces or colons in the file name.
    val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)
    // The callback starts a new log line and reports either the success text, with fileName filled
    // into its %s, or the error text.
    val saveFileLauncher = fileSupport.saveDataLauncher(flashReadData) { result ->
        statusText =
            statusText + "\n" + if (result) {
                String.format(flashDataSaveToFileSuccess, fileName)
            } else {
                flashDataSaveToFileFail
            }
        fileName = ""
    }
    val readFileAndProgram =
        fileSupport.readDataLauncher {}

    // Keyed on flashModule, so collection starts once and restarts only if a different module
    // instance is passed in. The coroutine is cancelled when the screen leaves composition.
    LaunchedEffect(flashModule) {
        flashModule.programmingState.collect { value ->
            when (value) {
                is FlashProgrammingState.Message -> {

                    // Only plain String messages are logged; a Message carrying any other type is
                    // dropped silently.
                    if (value.message is String) {
                        statusText = statusText + value.message + "\n"
                    }
                }

                is FlashProgrammingState.MessageWithParameter -> {
                    // Turns the parameter into text: a Float keeps two decimals in the default
                    // locale (3.14159 becomes "3.14"), an Int or String is used as is, and a
                    // StringResource is resolved.
                    val parameter = when (value.parameter) {
                        is Float -> {
                            "%.2f".format(value.parameter)
                        }

                        is Int -> {
                            value.parameter.toString()
                        }

                        is String -> {
                            value.parameter
                        }

                        is StringResource -> {
                            getString(value.parameter)
                        }

                        else -> {
                            // An unsupported parameter type is logged and becomes an empty string,
                            // so the line then shows only the message.
                            Logger.e { "ActivityFlashProgrammingModel : no format for data type ${value.parameter::class.simpleName}" }
                            ""
                        }
                    }
                    // For example, a message text "Voltage" with parameter 12.5f gives "Voltage:
                    // 12.50\n", and an empty parameter gives "Voltage\n".
                    statusText =
                        statusText + getString(value.message) + if (parameter.isEmpty()) "\n" else ": $parameter\n"
                }

                is FlashProgrammingState.Progress -> {
                    // Values below 100 stay on one line, so the states 10, 10, 20, 100 produce
                    // "10%..20%..100%\n". lastProgress is not reset between reads.
                    if (lastProgress != value.progress) {
                        lastProgress = value.progress
                        statusText =
                            statusText + if (value.progress < 100) String.format(
                                Locale.getDefault(),
                                "%d%%..",
                                value.progress
                            ) else String.format(Locale.getDefault(), "%d%%\n", value.progress)
                    }
                }

                is FlashProgrammingState.FlashData -> {
                    // Upload a backup of the read flash, then offer to save it to a local file
                    val jsonData = buildJsonObject {
                        // vin is nullable; a null vin is written as a JSON null rather than an
                        // empty string.
                        put("vin", value.vin)
                        // The module field is always the literal "DDE", whatever module this
                        // screen was opened for.
                        put("module", "DDE")
                        // Both ids fall back to an empty string when moduleInfo is null.
                        put(
                            "id1", value.moduleInfo?.id1 ?: "")
                        put(
                            "id2", value.moduleInfo?.id2 ?: "")
                    }

                    // The upload runs on the IO dispatcher and suspends the collector. The next
                    // state is not handled and the file save does not start until the upload
                    // returns.
                    withContext(Dispatchers.IO) {
                        val result = toafApi.uploadFlash(
                            jsonData,
                            value.flashData.toByteArray()
                        )
                        // The backup line has no trailing newline; the save callback starts its
                        // own message with "\n".
                        statusText += String.format(
                            backupFlashText,
                            if (result)
                                successText
                            else
                                failText
                        )
                    }
                    // The read image is stored in composable state as a byte array before the save
                    // launcher is opened.
                    flashReadData = value.flashData.toByteArray()
                    // The name segment is the VIN when present, otherwise id1, otherwise empty.
                    // With a null VIN and id1 "123", the file is named
                    // moduleName_123_timestamp.bin.
                    val vin = if (value.vin != null) value.vin else {
                        if (value.moduleInfo?.id1 != null) value.moduleInfo.id1 else ""
                    }
                    fileName = String.format(
                        "%s_%s_%s.bin",
                        currentModule.moduleName,
                        vin,
                        simpleDateFormat.format(Calendar.getInstance().time)
                    )
                    // Opens the platform save flow with the suggested name; the outcome arrives
                    // later in the callback given to saveDataLauncher.
                    saveFileLauncher(fileName)
                }

                else -> {}
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_flash_programming_tittle,
                onBackClicked = onBackClick,
            )
        },
        snackbarHost = { ToafSnackBarHost(snackBarHostState) },
        containerColor = ToafColors.toafBackground,
        content = { paddingValues ->

            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(ToafColors.toafBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (showFullVersionDialog) {
                    // A positive result from the dialog runs the file-reading launcher; the second
                    // lambda hides the dialog by clearing the flag.
                    DialogNotFullVersion({ success ->
                        if (success) {
                            readFileAndProgram()
                        }
                    }, { showFullVersionDialog = false })
                }

                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_flash_programming_flash_reading,
                    onClick = {
                        if (protocolFactory.currentDevice !is ISerialDevice) {
                            // Reading needs the active device from protocolFactory to be an
                            // ISerialDevice; any other device only gets a snackbar with the
                            // need-USB text.
                            showResult(coroutineScope, snackBarHostState, false, null, badInterfaceText)
                        } else {
                            // Clears the log so the output of one read does not mix with the
                            // output of the previous read.
                            statusText = ""
                            coroutineScope.launch {
                                withContext(Dispatchers.IO) {
                                    // readFlash is not used for a result here; everything it
                                    // reports comes back through programmingState to the collector
                                    // above.
                                    flashModule.readFlash()
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth()
                )

                // Writing is not offered; the button only shows the not-supported snackbar.
                ToafButtons.GreenButton(
                    buttonText = Res.string.activity_flash_programming_write_flash,
                    onClick = {
                        showResult(coroutineScope, snackBarHostState, false, null, notSupportedText)
                    },
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth()
                )

                // The warning text is shown whenever the log is empty, which means before the
                // first read and briefly after a read clears it.
                val text =
                    statusText.ifEmpty { stringResource(Res.string.activity_flash_programing_warning) }
                StatusLogWindow(
                    statusText = text, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, bottom = 20.dp, top = 20.dp, end = 5.dp)
                )
            }
        }
    )
}
