/*
 * Holds the current user info as a StateFlow and refreshes it from the server in a loop that
 * starts at construction and lasts as long as the ViewModel's scope. Each refresh asks the API,
 * and when the API returns null it falls back to an info carrying only the login stored in
 * settings.
 */
package pl.privivik.talvodor.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.network.UserInfo

@Suppress("unused")
class UserInfoViewModel(
    private val toafApi: ToafApi,
    private val database: Database
): ViewModel() {

    private val tag = "UserInfoViewModel"

    private val _userInfo = MutableStateFlow(UserInfo())
    val userInfo: StateFlow<UserInfo> = _userInfo.asStateFlow()

    init {
        startPeriodicCheckConnection()
    }

    // Refreshes the user info every two minutes; on failure the info is reset
    private fun startPeriodicCheckConnection() {
        viewModelScope.launch {
            while (true) {
                try {
                    withContext(Dispatchers.IO) {
                        checkServerLogin()
                    }
                } catch (e: Exception) {
                    _userInfo.value = UserInfo()
                    Logger.e {"$tag $e"}
                }

                // 2 * 60 * 1000 ms is 120000 ms. The wait follows every attempt, so a failure does
                // not bring the next try sooner.
                delay(2 * 60 * 1000)
            }
        }
    }

    private suspend fun checkServerLogin() {
        val settings = database.settingState.value
        val userLogin = settings?.userLogin ?: ""
        // A missing settings record gives an empty login.
        _userInfo.value = toafApi.getUserInfo() ?: UserInfo(userLogin = userLogin)
    }

    /**
     * Runs the same check on demand, on the caller's dispatcher and with no catch, so API errors
     * reach the caller instead of resetting the info.
     */
    suspend fun performLoginUser() {
        checkServerLogin()
    }
}
