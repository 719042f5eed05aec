/*
 * Drives the Wi-Fi device dialogs: listing and scanning devices, adding one by IPv4 address,
 * selecting one and configuring its access point. Each composable gets its dependencies through
 * Koin, does network and database work on Dispatchers.IO and reports back through the caller's
 * lambdas. Selecting a device stores its address and a "WIFI" device type in the database, probes
 * the device again, and publishes the outcome on wifiState. That flow is the only state the
 * composables of one instance share. Result texts are resolved from string resources during
 * composition and handed to onShowResult.
 */
package pl.privivik.talvodor.interfaces

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogToafWifiAccessPointConfiguration
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogToafWifiConfiguration
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogToafWifiInterfaceAddDevice
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.network.IWifiManager
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_message_read_not_ok
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_message_save_not_ok
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_message_save_ok
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ip_address_is_not_valid
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_message_devices_not_found

class ToafWifiManager {

    /**
     * Starts at Idle and is written only by the select handler in Configuration, so collectors see
     * either Selected with fresh device info or Error carrying the item as it was listed.
     */
    private val _wifiState: MutableStateFlow<WifiEvent> = MutableStateFlow(WifiEvent.Idle)
    val wifiState: StateFlow<WifiEvent> = _wifiState.asStateFlow()

    @Composable
    fun Configuration(onCancelClick: () -> Unit,
                      onAddInterfaceClick: () -> Unit,
                      onConfigDeviceClick: (deviceInfo: ToafWifiDeviceInfo?) -> Unit,
                      onSelectDevice: (deviceInfo: ToafWifiDeviceInfo?) -> Unit,
                      deviceInfo: ToafWifiDeviceInfo? = null) {
        val database = koinInject<Database>()
        val scope = rememberCoroutineScope()
        val wifiManager = koinInject<IWifiManager>()
        val devicesList = remember{ mutableStateListOf<ToafWifiDeviceInfo>() }
        // Keyed on deviceInfo, so each change to a non-null value appends it once; nothing checks
        // whether the list already holds that device.
        LaunchedEffect(deviceInfo){
            if(deviceInfo!=null)
                devicesList.add(deviceInfo)
        }

        DialogToafWifiConfiguration(
            devicesList = devicesList,
            onCancelClick = {
                onCancelClick()
            },
            onFindDevicesClick = {
                    // Clearing first means each scan replaces the list instead of adding to it.
                    // The dialog waits for the whole scan before it shows the list again.
                    withContext(Dispatchers.IO){
                        devicesList.clear()
                        // Every scanned address is wrapped in a ToafWifiInterface and queried, and
                        // only addresses that return non-null device info make it into the list;
                        // silent addresses are dropped.
                        wifiManager.scanNetwork().forEach {
                            Logger.i{"Scan $it to ToafWifiInterface"}
                            ToafWifiInterface(it).getDeviceInfo()?.let{deviceInfo->
                                devicesList.add(deviceInfo)
                            }
                        }
                    }
            },
            onAddDeviceClick = {
                onAddInterfaceClick()
            },
            onConfigWifiDeviceClick = { item ->
                item?.let { onConfigDeviceClick(it) }
            },
            onSelectDeviceClick = { item ->
                item?.let{
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            // A device with no address stores an empty string rather than skipping
                            // the write.
                            database.updateStringSettingByName(
                                DatabaseSettingFields.WIFI_DEVICE_IP,
                                it.ipAddress ?: ""
                            )
                            database.updateStringSettingByName(
                                DatabaseSettingFields.LAST_DEVICE_TYPE,
                                "WIFI"
                            )
                            // The device is queried again at the stored address rather than
                            // trusting the listed item, so a device that has gone offline since
                            // the scan yields Error instead of Selected.
                            val twi = ToafWifiInterface(it.ipAddress ?: "")
                            twi.getDeviceInfo()?.let{deviceInfo->
                                _wifiState.value = WifiEvent.Selected(deviceInfo)
                            }?: kotlin.run {
                                _wifiState.value = WifiEvent.Error(it)
                            }
                            // Called whether the probe succeeded or not, and from the IO
                            // dispatcher inside the coroutine.
                            onSelectDevice(it)
                        }
                    }
                }
            }
        )
    }

    @Composable
    fun AddDevice(onCancelClick: () -> Unit,
                   onAddClick: (deviceInfo: ToafWifiDeviceInfo?) -> Unit,
                   onShowResult: (isOk: Boolean, successMessage: String?, errorMessage: String?) -> Unit){
        val scope = rememberCoroutineScope()
        val database = koinInject<Database>()
        // Empty until the LaunchedEffect below loads the stored WIFI_DEVICE_IP; a missing setting
        // also leaves it as an empty string.
        var ipAddress by remember { mutableStateOf("") }
        // Resolved here during composition because stringResource is composable and cannot be
        // called from the click lambda.
        val ipAddressIsNotValid = stringResource(Res.string.alert_dialog_wifi_configuration_ip_address_is_not_valid)
        val wifiDeviceNotFound = stringResource(Res.string.alert_dialog_wifi_configuration_message_devices_not_found)

        LaunchedEffect(Unit){
            withContext(Dispatchers.IO){
                ipAddress = database.getStringSettingValueByName(DatabaseSettingFields.WIFI_DEVICE_IP) ?: ""
            }
        }
        DialogToafWifiInterfaceAddDevice(ipAddress = ipAddress,
            onCancelClick = {
                onCancelClick()
            },
            onAddClick = { newIp ->
                // Dotted-quad IPv4 address
                val ipAddressPattern = """^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$""".toRegex()
                if(ipAddressPattern.matches(newIp))
                {
                    scope.launch {
                        val twi = ToafWifiInterface(newIp)
                        withContext(Dispatchers.IO) {
                            twi.getDeviceInfo()
                        }?.let{deviceInfo->
                            val dev = ToafWifiDeviceInfo(deviceInfo.deviceName, deviceInfo.serialNumber, deviceInfo.hardwareVersion, deviceInfo.softwareVersion, newIp)
                            // The reported name, serial and versions are kept, but the address is
                            // replaced by newIp, so the added entry carries the address the user
                            // typed.
                            onAddClick(dev)
                        }?:kotlin.run {
                            // When the device does not answer, the error is shown and onAddClick
                            // still fires with null, so the caller learns that adding failed.
                            onShowResult(false, null, wifiDeviceNotFound)
                            onAddClick(null)
                        }
                    }
                }else{
                    // A malformed address makes no network call and never calls onAddClick.
                    onShowResult(false, null, ipAddressIsNotValid)
                }
            }
        )
    }

    @Composable
    fun ConfigDevice(deviceInfo: ToafWifiDeviceInfo,
                     onCloseClick: () -> Unit,
                     onShowResult: (isOk: Boolean, successMessage: String?, errorMessage: String?) -> Unit){
        var twi by remember{mutableStateOf<ToafWifiInterface?>(null)}
        // Runs on every recomposition, replacing the remembered value with a new interface for the
        // current address, or for an empty string when the address is null.
        twi = ToafWifiInterface(deviceInfo.ipAddress ?: "")
        val readAccessPointConfigurationError = stringResource(Res.string.alert_dialog_wifi_configuration_ap_password_message_read_not_ok)
        val saveAccessPointConfigurationSuccess = stringResource(Res.string.alert_dialog_wifi_configuration_ap_password_message_save_ok)
        val saveAccessPointConfigurationError = stringResource(Res.string.alert_dialog_wifi_configuration_ap_password_message_save_not_ok)

        // Read results are reported only when they fail, while save results are always reported;
        // onShowResult receives both texts and picks one from isOk.
        DialogToafWifiAccessPointConfiguration(
            twi = twi,
            onClose = { onCloseClick() },
            onReadOperationResult = { isOk -> if(!isOk) onShowResult(isOk, null, readAccessPointConfigurationError) },
            onSaveOperationResult = {isOk -> onShowResult(isOk, saveAccessPointConfigurationSuccess, saveAccessPointConfigurationError)}
        )
    }

}
