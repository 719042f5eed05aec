/*
 * Tests the account flows by calling ToafApi and the dialog helpers against the server that
 * StandIns.koin wires up. The flows covered are adding a user, logging in, the start-up status
 * check, user info, creating an account, changing the password, deleting the account and checking
 * a purchase. Each test instance gets its own Koin graph and a login made from System.nanoTime.
 * Most tests call addUser and then logIn first, because the later helpers need stored credentials
 * and a connected model. userInfo reads model.userInfo on every access, so any helper that is
 * given it sees the model's latest state. Snackbars wait in ui until stopUi cancels it.
 */
package pl.privivik.talvodor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.activities.composeModels.activities.changeUserPassword
import pl.privivik.talvodor.activities.composeModels.activities.createUser
import pl.privivik.talvodor.activities.composeModels.activities.deleteUserAccount
import pl.privivik.talvodor.activities.composeModels.activities.runLoginCheck
import pl.privivik.talvodor.ads.IToafRewardAds
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.network.ServerConnectionState.CONNECTED
import pl.privivik.talvodor.network.ServerConnectionState.DISCONNECTED
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.network.UserInfo
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The account jobs through ToafApi and the helpers the dialogs call, against the server stand-in. */
class AccountTest {
    /**
     * koin is a var so that the restart test can swap in a second graph. api and database are
     * getters, so they resolve from whichever graph koin holds at the time.
     */
    private var koin = StandIns.koin()
    private val api get() = koin.get<ToafApi>()
    private val database get() = koin.get<Database>()
    /**
     * The model is lazy, so its first status check runs only in tests that touch it. Once made, it
     * stays bound to the graph koin held at that moment.
     */
    private val model: UserInfoViewModel by lazy { newModel() }
    /**
     * Every read of value goes through to the model's current userInfo, so this is a live view and
     * never a snapshot taken at construction.
     */
    private val userInfo = object : State<UserInfo> { override val value get() = model.userInfo.value }
    /** The screen's scope: snackbars wait there (no host dismisses them in a test). */
    private val ui = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * The login differs between test instances, so one test's user never makes addUser fail in
     * another test; addUser refuses a login that already exists.
     */
    private val login = "user" + System.nanoTime()

    /**
     * Cancelling ui ends any snackbar still waiting, so none outlives its test.
     */
    @AfterTest
    fun stopUi() = ui.cancel()

    /** A view model as the top bar gets it; its first status check runs at once and is let finish. */
    private fun newModel() = koin.get<UserInfoViewModel>().also { Thread.sleep(500) }

    /**
     * Returns the server's Boolean for the add. Every logIn call that expects "ok" relies on the
     * password "password1" set here.
     */
    private suspend fun addUser() = api.addUser(buildJsonObject {
        put("login", login); put("email", "$login@example.com"); put("password", "password1")
    })

    /** The login dialog's OK: returns the snackbar's message; the dialog closes only on success. */
    private suspend fun logIn(password: String): String? {
        // The dialog starts open; runLoginCheck closes it only when the login succeeds.
        val dialog = mutableStateOf(true)
        val snack = SnackbarHostState()
        // "ok" and "refused" are the texts runLoginCheck shows on success and on failure, so the
        // snackbar's text tells which path was taken.
        runLoginCheck(ui, snack, "ok", "refused", database, login, password, model, userInfo, dialog)
        // The message is null if no snackbar was shown.
        val message = snack.currentSnackbarData?.visuals?.message
        // Ties the two outcomes together: the dialog must be closed exactly when the message is
        // "ok", and open otherwise.
        assertEquals(message == "ok", !dialog.value)
        return message
    }

    @Test
    fun logInStoresTheCredentialsAndShowsTheServersUser() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        assertEquals(CONNECTED, model.userInfo.value.isLogged())
        assertEquals(login, model.userInfo.value.username)
        // A successful login stores both the login and the password in the database.
        assertEquals(Pair(login, "password1"), database.getLoginAndPassword())
    }

    @Test
    fun statusCheckAtStartFindsTheStoredLogin() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        // Builds a second graph with freshHome = false. The test expects that graph to find the
        // login stored through the first one.
        koin = StandIns.koin(freshHome = false)
        val restarted = koin.get<UserInfoViewModel>()
        // Nothing waits here for the restarted model's own status check, so this waits up to 10 s
        // for the first userInfo value that reports CONNECTED.
        val info = withTimeout(10_000) { restarted.userInfo.first { it.isLogged() == CONNECTED } }
        assertEquals(login, info.username)
    }

    @Test
    fun userInfoShowsWhatTheServerHolds() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        // setUser changes the token counts on the server; performLoginUser then fetches them into
        // the model.
        setUser(login, "bcu_keys" to 2, "eka_codes" to 1)
        model.performLoginUser()
        val info = model.userInfo.value
        // All four fields are compared as one list, so a failure shows every field at once.
        assertEquals(listOf(login, "$login@example.com", "2", "1"), listOf(info.username, info.email, "${info.bcuKeys}", "${info.ekaKeys}"))
        assertFalse(info.isFullVersion())
    }

    @Test
    fun createUserFromAFreshInstallMakesTheAccountAndLogsIn() = runBlocking {
        val dialog = mutableStateOf(true)
        // The strings "short", "mail", "pwshort" and "mismatch" are the messages for each failed
        // check. The login, email and matching passwords here pass every check, so the dialog
        // closes.
        createUser(login, ui, SnackbarHostState(), "short", "$login@example.com", "mail", "password1", "pwshort",
            "password1", "mismatch", model, "created %s", "error %s", api, database, dialog)
        assertFalse(dialog.value)
        assertEquals(CONNECTED, model.userInfo.value.isLogged())
        assertEquals(login, model.userInfo.value.username)
    }

    @Test
    fun changedPasswordIsAcceptedAndTheOldOneRefused() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        val dialog = mutableStateOf(true)
        // The same new password is given twice, so the length and match checks pass.
        changeUserPassword("password2", "password2", ui, SnackbarHostState(), "pwshort", "mismatch", "changed",
            "error", model, api, database, login, dialog)
        assertFalse(dialog.value)
        assertEquals(CONNECTED, model.userInfo.value.isLogged())
        // logIn also asserts that the dialog stays open on this refusal.
        assertEquals("refused", logIn("password1"))
        assertEquals("ok", logIn("password2"))
    }

    @Test
    fun deletedAccountIsRefused() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        val dialog = mutableStateOf(true)
        deleteUserAccount(ui, SnackbarHostState(), "deleted", "error", model, api, database, dialog)
        assertFalse(dialog.value)
        // Deleting clears the stored credentials to two empty strings.
        assertEquals(Pair("", ""), database.getLoginAndPassword())
        assertEquals(DISCONNECTED, model.userInfo.value.isLogged())
        assertEquals("refused", logIn("password1"))
    }

    @Test
    fun notFullVersionDialogGetsNoAdAnUnpaidPurchaseAndKeepsTheCheck() = runBlocking {
        assertTrue(addUser())
        assertEquals("ok", logIn("password1"))
        var adFailed = false
        // The assertion right after this call relies on onAdFailed having run before loadAd
        // returns.
        koin.get<IToafRewardAds>().loadAd(onAdLoaded = {}, onAdFailed = { adFailed = true })
        assertTrue(adFailed)
        val billing = koin.get<IToafBilling>()
        // The price text must begin with "99.0 " followed by a space.
        assertTrue(billing.getElementPrice("toaf_full_version")!!.startsWith("99.0 "))
        val session = billing.getStripeSession("toaf_full_version")!!
        // A session that was never paid makes checkPurchase return false. The full version then
        // stays off until setUser sets it.
        assertFalse(api.checkPurchase(session.sessionId))
        model.performLoginUser()
        assertFalse(model.userInfo.value.isFullVersion())
        setUser(login, "full_version" to "Y")
        model.performLoginUser()
        assertTrue(model.userInfo.value.isFullVersion())
    }

    @Test
    fun serverIsAskedOnlyWithStoredAndRightCredentials() = runBlocking {
        // A fresh install stores no credentials: nothing is asked.
        assertNull(api.getUserInfo())
        // With no stored credentials, getUserInfo gives null, deleteUser gives false and the price
        // lookup gives null.
        assertFalse(api.deleteUser())
        assertNull(koin.get<IToafBilling>().getElementPrice("toaf_full_version"))
        // A login shorter than five letters is refused before the server is asked.
        val dialog = mutableStateOf(true)
        // "abc" has three letters, so createUser stops before asking the server and the dialog
        // stays open.
        createUser("abc", ui, SnackbarHostState(), "short", "abc@example.com", "mail", "password1", "pwshort",
            "password1", "mismatch", model, "created %s", "error %s", api, database, dialog)
        assertTrue(dialog.value)
        assertTrue(addUser())
        // A second add with the same login is refused.
        assertFalse(addUser())
        assertEquals("refused", logIn("wrong-password"))
        assertEquals(DISCONNECTED, model.userInfo.value.isLogged())
        // After the refused login, a direct loginUser call also reports DISCONNECTED.
        assertEquals(DISCONNECTED, api.loginUser())
    }
}
