/*
 * Builds the main screen in Compose: a top bar with a menu, a diagnostic button, a two-column grid
 * of quick control elements, and dialogs for users, car type, interface info and USB or Wi-Fi
 * setup. Services come from the Koin scope and are remembered per scope. All screen state sits in
 * remembered holders that the callbacks change, and each dialog is drawn only while its boolean
 * flag or the single dialogType value selects it. A LaunchedEffect reloads the car type and quick
 * controls from the database on the IO dispatcher whenever the car index, the caller's
 * updateInterface value or a local refresh counter changes. User actions launch suspending helpers
 * in the composition's coroutine scope, and showResult sends outcome messages to a snackbar.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.TopBarModelMainActivity
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogChangeUserPassword
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogCreateUser
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogLoginUser
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogQuestion
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogSelectCarType
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogSerialPort
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogShowInterfaceInfo
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogShowUserInfo
import pl.privivik.talvodor.activities.composeModels.menus.MenuMain
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBar
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.ToafWifiManager
import pl.privivik.talvodor.interfaces.UsbDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_control_control_correct
import talvodor.composeapp.generated.resources.activity_control_control_error
import talvodor.composeapp.generated.resources.activity_main_button_diagnostic
import talvodor.composeapp.generated.resources.dialog_user_create_create_error
import talvodor.composeapp.generated.resources.dialog_user_create_email_is_wrong
import talvodor.composeapp.generated.resources.dialog_user_create_login_to_short
import talvodor.composeapp.generated.resources.dialog_user_create_password_mismatch
import talvodor.composeapp.generated.resources.dialog_user_create_user_created
import talvodor.composeapp.generated.resources.dialog_user_info_delete_user_error
import talvodor.composeapp.generated.resources.dialog_user_info_delete_user_question
import talvodor.composeapp.generated.resources.dialog_user_info_delete_user_successful
import talvodor.composeapp.generated.resources.dialog_user_login_error
import talvodor.composeapp.generated.resources.dialog_user_login_login_correct
import talvodor.composeapp.generated.resources.dialog_user_password_change_error
import talvodor.composeapp.generated.resources.dialog_user_password_change_ok
import talvodor.composeapp.generated.resources.dialog_user_password_to_short

/**
 * The caller drives reloading through updateInterface: any new value restarts the database
 * LaunchedEffect, so a counter the caller increments is enough to refresh the car type and quick
 * controls. onClickDiagnosticButton is passed straight to the green button at the top of the
 * column.
 */
@Composable
fun ActivityMainModel(
    onClickDiagnosticButton: () -> Unit,
    onDeviceChanged: suspend () -> Unit,
    updateInterface: Int
) {

    // Coroutines launched from this scope are cancelled when ActivityMainModel leaves the
    // composition, so a pending login, delete or USB connect does not outlive the screen.
    val scope = rememberCoroutineScope()
    // Every service lookup below is keyed on this scope, so a service is fetched again only when
    // the Koin scope itself changes, not on every recomposition.
    val koinScope = currentKoinScope()
    //region preinjected objects
    val database = remember(koinScope) { koinScope.get<Database>() }
    val toafApi = remember(koinScope) { koinScope.get<ToafApi>() }
    val toafWifiManager = remember(koinScope) { koinScope.get<ToafWifiManager>() }
    val manager = remember(koinScope) { koinScope.get<ModulesManager>() }
    manager.getCurrentModules()
    val serialDevice = remember(koinScope) { koinScope.get<ISerialDevice>() }
    // Collecting userInfo as State makes the screen recompose when the view model publishes a new
    // user. The same State object is handed to runLoginCheck.
    val userInfoViewModel: UserInfoViewModel = koinViewModel()
    val userInfo = userInfoViewModel.userInfo.collectAsState()
    //endregion

    //region support
    val snackBarHostState = remember { SnackbarHostState() }
    //endregion

    val showInterfaceInformation =
        remember { mutableStateOf(ShowInterfaceTypeInformation.None) }
    // A single value rather than one flag per screen, so the USB and Wi-Fi setup screens are
    // mutually exclusive. Moving between the Wi-Fi screens means replacing this value, and None
    // hides all of them.
    val dialogType = remember { mutableStateOf(DialogType.None) }
    // Device handed to the Wi-Fi configuration screen as its deviceInfo. It is set by AddDevice's
    // onAddClick and is never cleared here, so it persists across reopenings of the configuration
    // screen.
    val wifiDeviceToAdd = remember { mutableStateOf<ToafWifiDeviceInfo?>(null) }
    // Device chosen for per-device settings. The WifiConfigDevice branch renders only while this
    // is non-null.
    val wifiDeviceToConfig = remember { mutableStateOf<ToafWifiDeviceInfo?>(null) }
    //region state variables
    val showUserInfoDialog = remember { mutableStateOf(false) }
    // These flags are independent, so several dialogs can be open at once, for example the user
    // info dialog and the delete question above it.
    val showUserDeleteQuestionDialog = remember { mutableStateOf(false) }
    val showSelectCarTypeDialog = remember { mutableStateOf(false) }
    val showUserLoginDialog = remember { mutableStateOf(false) }
    val showCreateUserDialog = remember { mutableStateOf(false) }
    val showChangeUserPasswordDialog = remember { mutableStateOf(false) }
    // Starts at 0 until the first LaunchedEffect run replaces it with the stored car type index.
    val currentCarTypeIndex = remember { mutableIntStateOf(0) }
    // Filled by the top bar's interface-info callback just before showInterfaceInformation
    // switches to Usb.
    val usbDeviceInfo = remember { mutableStateOf<UsbDeviceInfo?>(null) }
    val wifiDeviceInfo = remember { mutableStateOf<ToafWifiDeviceInfo?>(null) }
    //endregion

    //region usb device section
    val usbEventManager = remember(koinScope) { koinScope.get<IUsbEventManager>() }
    //endregion

    //region strings
    val loginCorrect = stringResource(Res.string.dialog_user_login_login_correct)
    // stringResource can only run in a composable, so each message is resolved here and handed as
    // a plain String to the suspending helpers that show snackbars.
    val loginIncorrect = stringResource(Res.string.dialog_user_login_error)
    val createUserLoginTooShort =
        stringResource(Res.string.dialog_user_create_login_to_short)
    val createUserEmailIsWrong =
        stringResource(Res.string.dialog_user_create_email_is_wrong)
    val createUserPasswordIsTooShort = stringResource(Res.string.dialog_user_password_to_short)
    val createUserPasswordIsMismatch =
        stringResource(Res.string.dialog_user_create_password_mismatch)
    val createUserSuccess = stringResource(Res.string.dialog_user_create_user_created)
    val createUserError = stringResource(Res.string.dialog_user_create_create_error)
    val userDeleteSuccess =
        stringResource(Res.string.dialog_user_info_delete_user_successful)
    val userDeleteError = stringResource(Res.string.dialog_user_info_delete_user_error)
    val userChangePasswordSuccess =
        stringResource(Res.string.dialog_user_password_change_ok)
    val userChangePasswordError =
        stringResource(Res.string.dialog_user_password_change_error)
    stringResource(Res.string.activity_control_control_correct)
    stringResource(Res.string.activity_control_control_error)
    //endregion

    val fastControlElements = remember { mutableStateListOf<FastControlElement>() }
    // Incremented by a grid cell's callback. It is a LaunchedEffect key, so each increment, for
    // example 0 to 1, forces the quick control list to be read from the database again.
    val fastControlElementsRefresh = remember { mutableIntStateOf(0) }

    // Reload the car type and the quick control elements from the database
    LaunchedEffect(currentCarTypeIndex.intValue, updateInterface, fastControlElementsRefresh.intValue) {
        // Writing currentCarTypeIndex, which is itself an effect key, restarts this effect once
        // when the stored index differs from the current one. The next run reads the same value,
        // the write does not change the state, and the effect settles. Both database calls run on
        // the IO dispatcher so they stay off the main thread.
        currentCarTypeIndex.intValue = withContext(Dispatchers.IO) { loadCurrentCarType(database) }
        // The snapshot list is passed in rather than returned, so any change the helper makes to
        // it recomposes the grid.
        withContext(Dispatchers.IO) { loadFastControlElements(fastControlElements, database) }
    }

    // The topBar, snackbar host and content are supplied as lambdas. The content receives the
    // bar's padding, which the Column applies so the buttons are not drawn under the top bar.
    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
            TopBarModelMainActivity(
                menuContent = {
                    MenuMain.Menu(
                        { showSelectCarTypeDialog.value = !showSelectCarTypeDialog.value },
                        { showUserLoginDialog.value = !showUserLoginDialog.value },
                        {
                            // Only records the choice. The when block on dialogType at the end of
                            // the content draws the matching setup screen.
                            dialogType.value = DialogType.WifiConfig
                        },
                        {
                            dialogType.value = DialogType.UsbConfig
                        }
                    )
                },
                onClickShowInterfaceInfo = { usbInfo, wifiInfo ->
                    if (usbInfo != null) {
                        // When both infos are supplied, USB wins. When both are null, nothing
                        // changes and no dialog opens.
                        usbDeviceInfo.value = usbInfo
                        showInterfaceInformation.value = ShowInterfaceTypeInformation.Usb
                    } else if (wifiInfo != null) {
                        wifiDeviceInfo.value = wifiInfo
                        showInterfaceInformation.value = ShowInterfaceTypeInformation.Wifi
                    }
                },
                onShowUserInfo = { showUserInfoDialog.value = !showUserInfoDialog.value }
            )
        },
        snackbarHost = { ToafSnackBarHost(snackBarHostState) },
        containerColor = ToafColors.toafBackground,
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).background(ToafColors.toafBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Full width with 5 dp padding, placed above the grid because the Column arranges
                // its children from the top.
                ToafButtons.GreenButton(
                    onClick = onClickDiagnosticButton,
                    buttonText = Res.string.activity_main_button_diagnostic,
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth()
                )
                // Two fixed columns, so the row count is the element count divided by two, rounded
                // up; 5 elements give 3 rows with one cell in the last row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(2.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    content = {
                        items(
                            fastControlElements.size
                        ) { index ->
                            // A cell shows its fast action as the control screen does and runs it on
                            // its module; a module of another car type leaves the cell empty.
                            val element = fastControlElements[index]
                            // The list is searched again on each recomposition of the cell and the
                            // first module with a matching name is used.
                            manager.getCurrentModules().find { it.moduleName == element.elementModuleName }?.let {
                                // The true flag and the shared snackbar host are passed through to
                                // ControlListPlaceholder. Its completion callback bumps the
                                // refresh counter, which restarts the loading effect.
                                ControlListPlaceholder(element.controlElement, it, true, snackBarHostState) { fastControlElementsRefresh.intValue++ }
                            }
                        }
                    }
                )
            }
            if (showInterfaceInformation.value != ShowInterfaceTypeInformation.None) {
                // The else branch cannot be reached here, because the enclosing if already
                // excludes None. It exists only to make the when exhaustive.
                when (showInterfaceInformation.value) {
                    // Usb is selected only after usbDeviceInfo has been written, but the value is
                    // still nullable and is passed as is to the dialog together with the database.
                    ShowInterfaceTypeInformation.Usb -> DialogShowInterfaceInfo.ShowUsb(
                        usbDevice = usbDeviceInfo.value,
                        database = database,
                        onClose = {
                            showInterfaceInformation.value = ShowInterfaceTypeInformation.None
                        }
                    )

                    // Closing either info dialog only resets the selector to None; the stored
                    // device info stays for the next time the dialog opens.
                    ShowInterfaceTypeInformation.Wifi -> {
                        DialogShowInterfaceInfo.ShowWifi(
                            wifiDevice = wifiDeviceInfo.value,
                            onClose = {
                                showInterfaceInformation.value = ShowInterfaceTypeInformation.None
                            }
                        )
                    }

                    else -> {}
                }
            }
            if (showUserInfoDialog.value) {
                // The delete callback opens the question without clearing showUserInfoDialog, so
                // both dialogs are composed together.
                DialogShowUserInfo.Show(
                    userInfo.value,
                    { showUserInfoDialog.value = false },
                    { showUserDeleteQuestionDialog.value = true }
                )
            }
            if (showUserDeleteQuestionDialog.value) {
                // onYesClick does not clear the flag; the dialog stays until deleteUserAccount
                // changes the flag it receives.
                DialogQuestion(
                    question = Res.string.dialog_user_info_delete_user_question,
                    onNoClick = { showUserDeleteQuestionDialog.value = false },
                    onYesClick = {
                        scope.launch {
                            // Runs in the composition scope, so leaving the screen cancels the
                            // deletion. The success and error texts were resolved earlier because
                            // this call is not composable.
                            deleteUserAccount(
                                scope = scope,
                                snackBarHostState = snackBarHostState,
                                userDeleteSuccess = userDeleteSuccess,
                                userDeleteError = userDeleteError,
                                userInfoViewModel = userInfoViewModel,
                                toafApi = toafApi,
                                database = database,
                                showUserDeleteQuestionDialog = showUserDeleteQuestionDialog
                            )
                        }
                    }
                )
            }
            if (showUserLoginDialog.value) {
                // Closing after login is left to runLoginCheck via the flag it receives.
                // Change-password and create-user open on top of this dialog.
                DialogLoginUser.Show(
                    database = database,
                    onClose = { showUserLoginDialog.value = false },
                    onLoginUserClick = { strLogin, strPassword ->
                        scope.launch {
                            // Receives the raw login and password from the dialog together with
                            // the userInfo State and both result messages.
                            runLoginCheck(
                                scope = scope,
                                snackBarHostState = snackBarHostState,
                                loginCorrect = loginCorrect,
                                loginIncorrect = loginIncorrect,
                                database = database,
                                user = strLogin,
                                password = strPassword,
                                userInfoViewModel = userInfoViewModel,
                                userInfo = userInfo,
                                showUserLoginDialog = showUserLoginDialog
                            )
                        }
                    },
                    onChangePasswordClick = {
                        showChangeUserPasswordDialog.value = !showChangeUserPasswordDialog.value
                    },
                    onCreateUserClick = {
                        showCreateUserDialog.value = !showCreateUserDialog.value
                    }
                )
            }

            if (showChangeUserPasswordDialog.value) {
                // Can be open together with the login dialog, because the login dialog only
                // toggles this flag and does not close itself.
                DialogChangeUserPassword.Show(
                    database = database,
                    onCancel = { showChangeUserPasswordDialog.value = false },
                    onConfirm = { strLogin, strOldPassword, strNewPassword1, strNewPassword2 ->
                        scope.launch {
                            // The login comes from the dialog and the two new-password entries are
                            // passed separately, with the too-short and mismatch messages for the
                            // helper's outcomes.
                            changeUserPassword(
                                newPassword1 = strNewPassword1,
                                newPassword2 = strNewPassword2,
                                scope = scope,
                                snackBarHostState = snackBarHostState,
                                createUserPasswordIsTooShort = createUserPasswordIsTooShort,
                                createUserPasswordIsMismatch = createUserPasswordIsMismatch,
                                userChangePasswordSuccess = userChangePasswordSuccess,
                                userChangePasswordError = userChangePasswordError,
                                userInfoViewModel = userInfoViewModel,
                                toafApi = toafApi,
                                database = database,
                                login = strLogin,
                                showChangeUserPasswordDialog = showChangeUserPasswordDialog,
                            )
                        }
                    }
                )
            }

            if (showCreateUserDialog.value) {
                // Toggled from the login dialog and closed through onClose. Closing after a submit
                // depends on the flag handed to createUser.
                DialogCreateUser.Show(
                    onClose = { showCreateUserDialog.value = false },
                    onCreateUserClick = { newUserLogin, newUserEmail, newUserPassword1, newUserPassword2 ->
                        scope.launch {
                            // All four fields go to the helper together with a message for each
                            // outcome it can report: login too short, bad email, password too
                            // short, password mismatch, success or error.
                            createUser(
                                newUserLogin = newUserLogin,
                                scope = scope,
                                snackBarHostState = snackBarHostState,
                                createUserLoginTooShort = createUserLoginTooShort,
                                newUserEmail = newUserEmail,
                                createUserEmailIsWrong = createUserEmailIsWrong,
                                newUserPassword1 = newUserPassword1,
                                createUserPasswordIsTooShort = createUserPasswordIsTooShort,
                                newUserPassword2 = newUserPassword2,
                                createUserPasswordIsMismatch = createUserPasswordIsMismatch,
                                userInfoViewModel = userInfoViewModel,
                                createUserSuccess = createUserSuccess,
                                createUserError = createUserError,
                                toafApi = toafApi,
                                database = database,
                                showCreateUserDialog = showCreateUserDialog
                            )
                        }
                    }
                )
            }
            if (showSelectCarTypeDialog.value) {
                // onSelect sets the index and hides the dialog right away, while the database
                // write runs in a coroutine. Changing the index is a LaunchedEffect key, so the
                // quick controls are reloaded.
                DialogSelectCarType.Show(
                    currentIndex = currentCarTypeIndex.intValue,
                    onClose = { showSelectCarTypeDialog.value = false },
                    onSelect = { carIndex ->
                        scope.launch { updateCurrentCarType(database = database, index = carIndex) }
                        currentCarTypeIndex.intValue = carIndex
                        showSelectCarTypeDialog.value = false
                    })
            }

            when (dialogType.value) {
                // Dismissing resets to None. After a device is picked, what to show next is left
                // to connectUsbDevice via dialogType.
                DialogType.UsbConfig
                -> DialogSerialPort(
                    onCancelClick = {
                        dialogType.value = DialogType.None
                    },
                    onOkClick = { selectedItem ->
                        scope.launch {
                            // dialogType is passed as the State object itself, so the helper can
                            // set the next screen or None once the connection attempt ends.
                            connectUsbDevice(
                                database = database,
                                item = selectedItem,
                                serialDevice = serialDevice,
                                usbEventManager = usbEventManager,
                                dialogType = dialogType
                            )
                        }
                    })
                // The hub of the Wi-Fi flow: adding moves to WifiAddDevice, configuring stores the
                // device and moves to WifiConfigDevice, and both of those screens return here
                // rather than to None.
                DialogType.WifiConfig
                -> toafWifiManager.Configuration(
                    onCancelClick = {
                        dialogType.value = DialogType.None
                    },
                    onAddInterfaceClick = {
                        dialogType.value = DialogType.WifiAddDevice
                    },
                    onConfigDeviceClick =
                        { menuItem ->
                            wifiDeviceToConfig.value = menuItem
                            dialogType.value = DialogType.WifiConfigDevice
                        },
                    onSelectDevice = { item ->
                        showResult(
                            scope = scope,
                            snackBarHostState = snackBarHostState,
                            result = true,
                            onFail = null,
                            onSuccess = "Wybrano : ${item?.deviceName}"
                        )
                    },
                    deviceInfo = wifiDeviceToAdd.value
                )
                // Copied to a local so that the smart cast to non-null holds for the call below.
                DialogType.WifiConfigDevice -> {
                    val device = wifiDeviceToConfig.value
                    if (device != null) {
                        // Closing returns to the configuration hub. Results are sent to the
                        // snackbar with both messages, so result chooses between them.
                        toafWifiManager.ConfigDevice(
                            deviceInfo = device,
                            onCloseClick = {
                                dialogType.value = DialogType.WifiConfig
                            },
                            onShowResult = { result, successMessage, errorMessage ->
                                showResult(
                                    scope = scope,
                                    snackBarHostState = snackBarHostState,
                                    result = result,
                                    onSuccess = successMessage,
                                    onFail = errorMessage
                                )
                            })
                    }
                }

                // onAddClick stores the chosen device and keeps dialogType at WifiAddDevice. The
                // stored device reaches the configuration hub as deviceInfo once cancel returns
                // there.
                DialogType.WifiAddDevice ->
                    toafWifiManager.AddDevice(
                        onCancelClick = {
                            dialogType.value = DialogType.WifiConfig
                        },
                        onAddClick =
                            { menuItem ->
                                wifiDeviceToAdd.value = menuItem
                                dialogType.value = DialogType.WifiAddDevice
                            },
                        onShowResult = { result, successMessage, errorMessage ->
                            showResult(
                                scope = scope,
                                snackBarHostState = snackBarHostState,
                                result = result,
                                onSuccess = successMessage,
                                onFail = errorMessage
                            )
                        }
                    )

                else -> {}
            }
        })
}

/**
 * result is used only when both messages are present. With a single message, that message is shown
 * whatever result is. For example, result false with only onSuccess still shows the success
 * snackbar. With both messages null, nothing is shown.
 */
fun showResult(
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    result: Boolean,
    onSuccess: String? = null,
    onFail: String? = null
) {
    // Both texts are given, so ToafSnackBar.showResult receives result and both texts, and the
    // choice between them is made there.
    if (onSuccess != null && onFail != null) {
        val snackBar = ToafSnackBar()
        snackBar.showResult(
            scope = scope,
            snackBarHostState = snackBarHostState,
            messageSuccess = onSuccess,
            messageError = onFail,
            result = result
        )
    } else if (onFail != null) {
        // Only a failure text is given, so it is shown as an error whatever result is.
        val snackBar = ToafSnackBar()
        snackBar.showError(scope, snackBarHostState, onFail)
    } else if (onSuccess != null) {
        val snackBar = ToafSnackBar()
        // Only a success text is given, so it is shown as a success whatever result is.
        snackBar.showSuccess(scope, snackBarHostState, onSuccess)
    }
}
