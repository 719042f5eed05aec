/*
 * Two Compose top app bars: a plain one with a title, an optional subtitle and a back arrow, and a
 * main-screen bar that also keeps the device connection status current. On first composition the
 * main bar reads the last device type from the settings database. It either reconnects the serial
 * device or starts WiFi monitoring. It then reacts to USB attach and detach events and to WiFi
 * events. Each successful connection points the shared ProtocolFactory at the new interface and
 * updates local remembered state. That state, together with the login state from
 * UserInfoViewModel, picks the status icons and the device info passed to the click callbacks.
 */
package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.sentry.Sentry
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.ConnectionState
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.ToafWifiEventManager
import pl.privivik.talvodor.interfaces.UsbDeviceInfo
import pl.privivik.talvodor.interfaces.UsbEvent
import pl.privivik.talvodor.interfaces.WifiEvent
import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.network.ServerConnectionState
import pl.privivik.talvodor.protocols.ProtocolFactory
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.toaf_login_correct
import talvodor.composeapp.generated.resources.toaf_login_failed
import talvodor.composeapp.generated.resources.toaf_title_logo
import talvodor.composeapp.generated.resources.usb_connected
import talvodor.composeapp.generated.resources.usb_disconnected
import talvodor.composeapp.generated.resources.wifi_connected
import talvodor.composeapp.generated.resources.wifi_disconnected

/**
 * The title always comes from a string resource. The subtitle prefers the subTitle resource over
 * subTitleText, so passing both shows only the resource text. onBackClicked is required even when
 * showBackIcon is false and no arrow is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarModel(
    titleResource: StringResource,
    subTitle: StringResource? = null,
    subTitleText: String? = null,
    onBackClicked: () -> Unit,
    showBackIcon: Boolean = true
) {
    TopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(titleResource),
                    color = ToafColors.toafTextColorWhite,
                    style = MaterialTheme.typography.titleLarge
                )
                // When both subtitle inputs are null, no second Text is composed and the bar shows
                // the title alone.
                if (subTitle != null || subTitleText != null) {
                    val value = if(subTitle != null) {
                        stringResource(subTitle)
                    } else {
                        subTitleText ?: ""
                    }

                    Text(
                        text = value,
                        color = ToafColors.toafTextColorWhite,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
        navigationIcon = {
            if (showBackIcon) {
                // The Icon's explicit greenButton tint is what colours the arrow, so the
                // navigationIconContentColor given to the bar only applies to navigation content
                // that has no tint of its own.
                IconButton(onClick = onBackClicked) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = null,
                        tint = ToafColors.greenButton
                    )
                }
            }
        },
        windowInsets = WindowInsets.statusBars,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ToafColors.toafBackground,
            navigationIconContentColor = ToafColors.toafTextColorWhite, // Back icon
            titleContentColor = ToafColors.greenButton,
        )
    )
}

/**
 * All connection state lives in remember inside this composable, so it starts over when the bar
 * leaves and re-enters composition. Every path that sets one device info to non-null first clears
 * the other, so onClickShowInterfaceInfo receives at most one non-null argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarModelMainActivity(
    menuContent: @Composable RowScope.() -> Unit,
    onClickShowInterfaceInfo: (UsbDeviceInfo?, ToafWifiDeviceInfo?) -> Unit,
    onShowUserInfo: () -> Unit
) {
    val database: Database = koinInject()
    val serialDevice: ISerialDevice = koinInject()
    val protocolFactory: ProtocolFactory = koinInject()
    val usbEventManager: IUsbEventManager = koinInject()
    usbEventManager.usbState.collectAsState(UsbEvent.Idle)
    // The bar starts with the USB-disconnected icon until a connection succeeds.
    var interfaceConnectionState by remember { mutableStateOf(ConnectionState.USB_DISCONNECTED) }

    val wifiEventManager: ToafWifiEventManager = koinInject()
    // Each new value emitted by the manager restarts the LaunchedEffect keyed on wifiEvent further
    // down.
    val wifiEvent by wifiEventManager.wifiEvent.collectAsState()

    var usbDeviceInfo by remember { mutableStateOf<UsbDeviceInfo?>(null) }
    var wifiDeviceInfo by remember { mutableStateOf<ToafWifiDeviceInfo?>(null) }

    val userInfoViewModel = koinViewModel<UserInfoViewModel>()
    val userInfo by userInfoViewModel.userInfo.collectAsState()
    var serverConnectionState by remember { mutableStateOf(ServerConnectionState.DISCONNECTED) }


    // This runs once per entry into composition. Any stored type other than exactly "WIFI",
    // including null, takes the USB branch. For example, a missing setting still attempts a serial
    // reconnect.
    LaunchedEffect(Unit) {
        val lastDeviceType = database.getStringSettingValueByName(DatabaseSettingFields.LAST_DEVICE_TYPE)
        if (lastDeviceType != "WIFI") {
            // Last connection is USB, try connect in the background
            val serialPortName = database.getStringSettingValueByName(DatabaseSettingFields.SERIAL_PORT_NAME)
            // With no saved port name, nothing is attempted and the state stays USB disconnected.
            if (!serialPortName.isNullOrEmpty()) {
                serialDevice.connect(serialPortName)
                // The bar state and the protocol factory change only after isConnected confirms
                // the link. A failed connect leaves everything as it was.
                if (serialDevice.isConnected()) {
                    // connection successful
                    wifiDeviceInfo = null
                    usbDeviceInfo = usbEventManager.getDeviceInfo(serialPortName)
                    // From here on, protocol traffic obtained through the factory goes over the
                    // serial device.
                    protocolFactory.updateProtocolFactory(serialDevice)
                    interfaceConnectionState = ConnectionState.USB_CONNECTED
                }
            }
        } else {
            // Last configuration is WIFI, start looking for a device in the background
            val ip = database.getStringSettingValueByName(DatabaseSettingFields.WIFI_DEVICE_IP)
            wifiEventManager.startMonitoring(ip?: "")
        }
    }

    // isLogged maps the current user info to a ServerConnectionState. Keying on userInfo
    // re-evaluates it on every emission from the view model.
    LaunchedEffect(userInfo) {
        serverConnectionState = userInfo.isLogged()
    }

    // The key is the injected manager instance, so this collection runs for as long as the bar is
    // composed and restarts only if a different manager is injected.
    LaunchedEffect(usbEventManager) {

        usbEventManager.usbState.collect { event ->
            when {
                // A detach is ignored while WiFi is the active interface, so unplugging a USB
                // device does not replace the WiFi icon. Events other than Detached and Attached
                // fall through with no effect.
                event is UsbEvent.Detached && interfaceConnectionState != ConnectionState.WIFI_CONNECTED -> {
                    serialDevice.disconnect()
                    usbDeviceInfo = null
                    interfaceConnectionState = ConnectionState.USB_DISCONNECTED
                } event is UsbEvent.Attached -> {
                    try {
                        val lastDeviceType = database.getStringSettingValueByName(DatabaseSettingFields.LAST_DEVICE_TYPE)
                        val serialPortName = database.getStringSettingValueByName(DatabaseSettingFields.SERIAL_PORT_NAME)
                        if (lastDeviceType == "USB" && !serialPortName.isNullOrEmpty()) {
                            serialDevice.connect(serialPortName)
                            if (serialDevice.isConnected()) {
                                // Successfully connected to USB
                                wifiDeviceInfo = null
                                // The device info comes from the attach event itself rather than
                                // from a lookup by port name as at startup.
                                usbDeviceInfo = event.device
                                protocolFactory.updateProtocolFactory(serialDevice)
                                interfaceConnectionState = ConnectionState.USB_CONNECTED
                            }
                        }
                    } catch (e: Exception) {
                        // Connection failed, cleanup
                        Sentry.captureException(e)
                        // Any exception from the settings reads or connect ends here.
                        // The bar then falls back to USB disconnected with no active protocol
                        // interface.
                        usbDeviceInfo = null
                        protocolFactory.updateProtocolFactory(null) // Reset the protocol factory
                        interfaceConnectionState = ConnectionState.USB_DISCONNECTED
                    }
                }
            }
        }
    }

    // The effect reruns only when a new event value arrives, so an emission equal to the current
    // one is not handled again.
    LaunchedEffect(wifiEvent) {
        when (val event = wifiEvent) {
            is WifiEvent.Connected -> {
                // Successfully connected to WiFi
                usbDeviceInfo = null
                wifiDeviceInfo = event.wifiDevice
                // A fresh WiFi interface is built for the device's address and becomes the
                // factory's active interface.
                val wifiInterface = ToafWifiInterface(event.wifiDevice.ipAddress ?: "")
                protocolFactory.updateProtocolFactory(wifiInterface)
                interfaceConnectionState = ConnectionState.WIFI_CONNECTED
            } is WifiEvent.Disconnected -> {
                // Handle WiFi disconnection
                wifiDeviceInfo = null
                interfaceConnectionState = ConnectionState.WIFI_DISCONNECTED
            }
            else -> {}
        }
    }

    TopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The logo is capped at 200 by 25 dp so it cannot push the action icons out of the
                // bar.
                Image(
                    painterResource(Res.drawable.toaf_title_logo),
                    contentDescription = null,
                    modifier = Modifier.widthIn(max = 200.dp) // Limit the max width of the image
                        .heightIn(max = 25.dp,)
                )
            }
        },
        navigationIcon = {
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                tint = ToafColors.toafTextColorWhite
            )
        },
        actions = {
            IconButton(onClick = {
                onClickShowInterfaceInfo(usbDeviceInfo, wifiDeviceInfo)
            }) {
                // The when has no else branch, so it must cover every ConnectionState. Adding a
                // new state requires a matching icon here before the code compiles.
                val icon = when (interfaceConnectionState) {
                    ConnectionState.USB_CONNECTED -> Res.drawable.usb_connected
                    ConnectionState.USB_DISCONNECTED -> Res.drawable.usb_disconnected
                    ConnectionState.WIFI_CONNECTED -> Res.drawable.wifi_connected
                    ConnectionState.WIFI_DISCONNECTED -> Res.drawable.wifi_disconnected
                }
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                Icon(painterResource(icon), contentDescription = "", tint = Color.Unspecified)
            }
            IconButton(onClick = { onShowUserInfo() }) {
                // The login icon follows serverConnectionState, which the userInfo effect keeps in
                // step with the view model.
                val icon = when (serverConnectionState) {
                    ServerConnectionState.CONNECTED -> Res.drawable.toaf_login_correct
                    ServerConnectionState.DISCONNECTED -> Res.drawable.toaf_login_failed
                }
                Icon(painterResource(icon), contentDescription = "", tint = Color.Unspecified)
            }
            menuContent()
        },
        windowInsets = WindowInsets.statusBars,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ToafColors.toafBackground,
            navigationIconContentColor = ToafColors.toafTextColorWhite,
            titleContentColor = ToafColors.toafTextColorWhite,
        )
    )
}
