/*
 * Turns device selections from a wifi manager into connection events and keeps checking the chosen
 * device. Building the class subscribes to the manager's wifiState. Each Selected event triggers a
 * one-off device-info fetch on the IO dispatcher, and on success starts a repeating poll that
 * publishes Connected or Disconnected into wifiEvent. At most one poll job runs at a time, because
 * starting one cancels the previous. Destroying the lifecycle owner cancels the whole scope,
 * ending both the subscription and the poll.
 */
package pl.privivik.talvodor.interfaces

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import co.touchlab.kermit.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

class ToafWifiEventManager(
    private val wifiManager: ToafWifiManager,
) : DefaultLifecycleObserver {
    private val tag: String = "ToafWifiEventManager"
    /**
     * SupervisorJob keeps one failing child, such as a fetch that throws, from cancelling the
     * subscription or the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val _wifiEvent = MutableStateFlow<WifiEvent>(WifiEvent.Idle)
    val wifiEvent: StateFlow<WifiEvent> = _wifiEvent.asStateFlow()

    private var connectionCheckJob: Job? = null

    init {
        // Subscribing in init starts handling events on construction; calling startObserving again
        // adds a second collector, so each Selected would connect twice.
        startObserving()
    }

    fun startObserving() {
        wifiManager.wifiState
            .onEach { event ->
                when (event) {
                    WifiEvent.Idle -> {}
                    is WifiEvent.Selected -> {
                        // Idle and every other event type are ignored by this collector.
                        connectWithTwi(deviceInfo = event.wifiDevice)
                    }

                    else -> {}
                }
            }
            .launchIn(scope)
    }

    /**
     * Builds the device info from the IP alone, so a Disconnected event it produces carries only
     * that address; Connected carries the info the poll fetched.
     */
    fun startMonitoring(ipAddress: String) {
        val twi = ToafWifiInterface(ipAddress)
        val deviceInfo = ToafWifiDeviceInfo(ipAddress = ipAddress)
        startMonitoring(twi, deviceInfo)
    }

    private fun connectWithTwi(deviceInfo: ToafWifiDeviceInfo) {
        val twi = ToafWifiInterface(deviceInfo.ipAddress ?: "")

        scope.launch(Dispatchers.IO) {
            Logger.i { "$tag : Checking connection with ip ${deviceInfo.ipAddress}" }
            val currentDeviceInfo = twi.getDeviceInfo()
            if (currentDeviceInfo != null) {
                _wifiEvent.value = WifiEvent.Connected(currentDeviceInfo)
                // The poll's first pass fetches again at once, so a second Connected follows;
                // StateFlow drops it if it equals the current value.
                startMonitoring(twi, currentDeviceInfo)
            } else {
                _wifiEvent.value = WifiEvent.Disconnected(deviceInfo)
            }
        }
    }

    private fun startMonitoring(twi: ToafWifiInterface, deviceInfo: ToafWifiDeviceInfo) {
        // Cancelling first keeps a single poll running; selecting device B while A is polled ends
        // A's loop.
        connectionCheckJob?.cancel()

        // Poll the device every 10 seconds while the job is active
        connectionCheckJob = scope.launch(Dispatchers.IO) {
            while (isActive) {
                val currentDeviceInfo = twi.getDeviceInfo()
                if (currentDeviceInfo == null) {
                    // Disconnected reuses the info passed in, and the loop keeps running, so
                    // Connected is published again once the device answers.
                    _wifiEvent.value = WifiEvent.Disconnected(deviceInfo)
                } else {
                    _wifiEvent.value = WifiEvent.Connected(currentDeviceInfo)
                }
                // delay is also a cancellation point, so cancelling the job ends the loop during
                // the wait.
                delay(10_000)
            }
        }
    }

    private fun stopMonitoring() {
        connectionCheckJob?.cancel()
        connectionCheckJob = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A cancelled scope cannot launch again, so this object stops observing for good after
        // destroy.
        scope.cancel()
        super.onDestroy(owner)
    }
}
