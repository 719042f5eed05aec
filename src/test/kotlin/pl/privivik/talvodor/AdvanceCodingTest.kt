/*
 * Tests the advance coding helpers against a car chosen by name and the test server. The features
 * covered are VIN, odometer, BCU and SCU keys, EKA codes, auto light mode and token purchases. run
 * selects the car, builds a Koin graph, signs in a fresh account, then runs the body in
 * runBlocking with that graph, login and api. Paid steps are tried once with no tokens, which must
 * open the buy dialog, and again after setUser grants one token. The tests then check through
 * api.getUserInfo that the token was spent. The last test checks the VIN and bar code format rules
 * directly.
 */
package pl.privivik.talvodor

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.Koin
import pl.privivik.talvodor.activities.composeModels.activities.addKey
import pl.privivik.talvodor.activities.composeModels.activities.advanceCodingBcuKeysAddKey
import pl.privivik.talvodor.activities.composeModels.activities.advanceCodingBcuKeysBuy
import pl.privivik.talvodor.activities.composeModels.activities.advanceCodingBcuKeysLoadKeys
import pl.privivik.talvodor.activities.composeModels.activities.advanceCodingBcuKeysRemoveKey
import pl.privivik.talvodor.activities.composeModels.activities.checkEkaCode
import pl.privivik.talvodor.activities.composeModels.activities.consumeBcuKey
import pl.privivik.talvodor.activities.composeModels.activities.consumeBcuKeyInBackground
import pl.privivik.talvodor.activities.composeModels.activities.readEkaCode
import pl.privivik.talvodor.activities.composeModels.activities.validateBarcode
import pl.privivik.talvodor.activities.composeModels.activities.writeEkaCode
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.billing.StripeSession
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleEKA
import pl.privivik.talvodor.modules.interfaces.IModuleLSMAutoLight
import pl.privivik.talvodor.modules.interfaces.IModuleOdometer
import pl.privivik.talvodor.modules.interfaces.IModuleVIN
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.protocols.ProtocolFactory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class AdvanceCodingTest {
    /**
     * StandIns.device runs before StandIns.koin and signIn runs before the body, so every body
     * starts with the chosen car and a newly signed-in account.
     */
    private fun run(car: String, block: suspend (koin: Koin, login: String, api: ToafApi) -> Unit) {
        StandIns.device(car)
        val koin = StandIns.koin()
        val (login, api) = koin.signIn()
        runBlocking { block(koin, login, api) }
    }

    /** The first module of the running car that has the capability (the screen shows its section). */
    private inline fun <reified T> Koin.withCapability(prefix: String): IModule =
        KoinNames.entries.filter { it.name.startsWith(prefix) }
            .map { module(it) }.first { it is T }

    /**
     * A result callback that ignores its three arguments. The helpers require one, and the tests
     * check return values and states instead.
     */
    private val noResult = { _: Boolean?, _: String?, _: String? -> Unit }

    @Test
    fun `VIN is read, and written only with the full version`() = run("L322") { koin, login, api ->
        val module = koin.module(KoinNames.ModuleL322Lsm)
        // assertNotNull returns its argument, so vin is a non-null String from here on.
        val vin = assertNotNull(module.getVIN())
        // The screen's check before a write
        assertFalse(api.getUserInfo()!!.isFullVersion())

        setUser(login, "full_version" to "Y")
        assertTrue(api.getUserInfo()!!.isFullVersion())
        // Picks a VIN different from the current one so the write can be seen. For example, if the
        // car holds AB123456, CD654321 is written.
        val newVin = if (vin == "AB123456") "CD654321" else "AB123456"
        assertTrue((module as IModuleVIN).writeVIN(newVin))
        assertEquals(newVin, module.getVIN())
        // LWS takes the full VIN and keeps its last eight characters
        val lws = koin.module(KoinNames.ModuleL322Lws)
        // The 17-character input loses its first nine characters: SAXAB12345K654321 reads back as
        // 5K654321.
        assertTrue((lws as IModuleVIN).writeVIN("SAXAB12345K654321"))
        assertEquals("5K654321", lws.getVIN())
    }

    @Test
    fun `odometer is read, and written only with the full version`() = run("R40") { koin, login, api ->
        val module = koin.module(KoinNames.ModuleR40Ipk)
        // toLong keeps the +1000 and /100 arithmetic below in Long.
        val odometer = assertNotNull(module.getOdometer()).toLong()
        assertFalse(api.getUserInfo()!!.isFullVersion())

        setUser(login, "full_version" to "Y")
        assertTrue(api.getUserInfo()!!.isFullVersion())
        val newOdometer = odometer + 1000
        // For example, a reading of 123456 is written as 124456, and the check below compares 1244
        // with the read-back value divided by 100.
        assertTrue((module as IModuleOdometer).writeOdometer(newOdometer))
        // The screen compares whole hundreds
        assertEquals(newOdometer / 100, module.getOdometer()!!.toLong() / 100)
    }

    @Test
    fun `BCU keys are read, one added with an account key token, and removed`() = run("R40") { koin, login, api ->
        val module = koin.withCapability<IModuleBcuKeys>("ModuleR40")
        val vin = mutableStateOf<String?>(null)
        // Five slots hold a one-space placeholder each, and loading replaces them with the
        // module's keys.
        val keys = mutableStateListOf(*Array(5) { BCUKey(it, " ") })
        assertTrue(advanceCodingBcuKeysLoadKeys(module, vin, keys))

        // Slot 1 is where the new key goes and later where it is removed from.
        val slot = mutableIntStateOf(1)
        val keyCode = "A1B2C3"
        val noTokens = mutableStateOf(false)
        // With no tokens on the account, the add does not go ahead; it sets noTokens instead.
        advanceCodingBcuKeysAddKey(api, noResult, "", module, keyCode, noTokens, slot)
        assertTrue(noTokens.value, "without tokens the buy dialog opens")

        setUser(login, "bcu_keys" to 1)
        val userInfo = api.getUserInfo()!!
        // With one token the add succeeds. The token is spent only by consumeBcuKey, after which
        // bcuKeys reads 0.
        assertEquals(true, advanceCodingBcuKeysAddKey(api, noResult, "", module, keyCode, mutableStateOf(false), slot))
        consumeBcuKey(api, userInfo, koin.get<Database>(), keys, vin, mutableStateOf(keyCode), slot)
        assertEquals(0, api.getUserInfo()!!.bcuKeys)
        // Keys are reloaded from the module to confirm the new key landed in slot 1.
        assertTrue(advanceCodingBcuKeysLoadKeys(module, vin, keys))
        assertEquals(keyCode, keys[1].getKey())

        assertEquals(true, advanceCodingBcuKeysRemoveKey(module, mutableIntStateOf(1)))
        assertTrue(advanceCodingBcuKeysLoadKeys(module, vin, keys))
        // After the removal, slot 1 no longer holds the added key.
        assertNotEquals(keyCode, keys[1].getKey())
    }

    @Test
    fun `buying tokens gets a price and a checkout, and an unpaid purchase leaves the tokens`() =
        run("R40") { koin, _, api ->
            val billing = koin.get<IToafBilling>()
            // The BCU key token price must start with 9.99.
            assertTrue(assertNotNull(billing.getElementPrice("toaf_bcu_key")).startsWith("9.99"))
            val session = mutableStateOf<StripeSession?>(null)
            // On success, the helper stores the checkout session in session.
            assertTrue(advanceCodingBcuKeysBuy(billing, null, session))
            val checkout = assertNotNull(session.value)
            // The checkout URL points at the test server.
            assertTrue(checkout.url.startsWith(StandIns.serverUrl))

            // The single check that awaitPurchase / checkPurchaseUntilPaid repeat for five minutes
            assertFalse(api.checkPurchase(checkout.sessionId))
            // The unpaid session grants no token.
            assertEquals(0, api.getUserInfo()!!.bcuKeys)
        }

    @Test
    fun `auto light mode is read, another written, and read back`() = run("R40") { koin, _, _ ->
        val module = koin.module(KoinNames.ModuleR40Lsm)
        val lights = module as IModuleLSMAutoLight
        // The coding is read once, the mode is taken from it, and setAutoLightMode returns a
        // changed coding that writeCoding sends.
        val coding = assertNotNull((module as IModuleCoding).readCoding())
        val mode = lights.detectAutoLightMode(coding)
        // Toggles the mode: 0 becomes 1, and any other mode becomes 0.
        val newMode = if (mode == 0) 1 else 0

        assertTrue(module.writeCoding(lights.setAutoLightMode(coding, newMode)))
        assertEquals(newMode, lights.detectAutoLightMode(module.readCoding()!!))
    }

    @Test
    fun `EKA code is read with a code token and written back`() = run("R40") { koin, login, api ->
        val module = koin.withCapability<IModuleEKA>("ModuleR40")
        val noTokens = mutableStateOf(false)
        val eka = mutableStateOf<String?>(null)
        // With no code tokens, the read does not go ahead and noTokens is set.
        readEkaCode(api, noResult, "", module, noTokens, eka)
        assertTrue(noTokens.value, "without tokens the buy dialog opens")

        setUser(login, "eka_codes" to 1)
        // The read returns an untyped result; with a token it must be the code as a String.
        val code = assertNotNull(readEkaCode(api, noResult, "", module, mutableStateOf(false), eka) as? String)
        // checkEkaCode spends the token, so ekaKeys drops to 0.
        assertTrue(checkEkaCode(api))
        assertEquals(0, api.getUserInfo()!!.ekaKeys)
        assertTrue(writeEkaCode(module, eka))
        // The code held in eka is written back and then read directly from the module to compare.
        assertEquals(code, (module as IModuleEKA).readEKACode())
    }

    @Test
    fun `a failed EKA read gives the screen's read error result`() = run("R40") { koin, login, api ->
        val module = koin.withCapability<IModuleEKA>("ModuleR40")
        setUser(login, "eka_codes" to 1)
        // 127.0.0.2: no device answers there; null is what the screen shows as the read error.
        koin.get<ProtocolFactory>().updateProtocolFactory(ToafWifiInterface("127.0.0.2"))
        // Even with a token on the account, a read that gets no answer returns null.
        assertNull(readEkaCode(api, noResult, "", module, mutableStateOf(false), mutableStateOf(null)))
    }

    @Test
    fun `SCU key is added by its bar code after the server's key check`() = run("RJO") { koin, login, api ->
        val module = koin.module(KoinNames.ModuleRJOScu)
        // The bar code is built as A, then 20 hex characters, then Z, the shape validateBarcode
        // accepts in the rules test.
        val barcode = mutableStateOf("A" + "0123456789ABCDEF0123" + "Z")
        val noTokens = mutableStateOf(false)
        val vin = mutableStateOf<String?>(null)
        addKey(api, noResult, "", module, barcode, noTokens, vin)
        assertTrue(noTokens.value, "without tokens the buy dialog opens")

        setUser(login, "bcu_keys" to 1)
        assertEquals(true, addKey(api, noResult, "", module, barcode, mutableStateOf(false), vin))
        // Looks in the device state for the SCU key that was added.
        val keys = StandIns.deviceState()["modules"]!!.jsonObject["SCU"]!!.jsonObject["keys"]!!.jsonArray
        // The key is stored as the 20 characters between A and Z, lowercased.
        assertEquals("0123456789abcdef0123", keys[0].jsonPrimitive.content)
        // coroutineScope returns only after any children it launches are done, so the token count
        // below is read after the background consume.
        assertTrue(coroutineScope { consumeBcuKeyInBackground(api, vin, barcode) })
        assertEquals(0, api.getUserInfo()!!.bcuKeys)
    }

    @Test
    fun `rules - VIN and bar code formats`() = run("L322") { koin, _, _ ->
        // validateVin is private in AdvanceCodingVin.kt: the rule the save button applies
        val validateVin = Class.forName("pl.privivik.talvodor.activities.composeModels.activities.AdvanceCodingVinKt")
            .getDeclaredMethod("validateVin", String::class.java, IModule::class.java).apply { isAccessible = true }
        // The receiver is null because validateVin is a top-level function.
        fun vinOk(vin: String, name: KoinNames) = validateVin.invoke(null, vin, koin.module(name)) as Boolean
        // L322 LSM: two characters and six digits
        assertTrue(vinOk("AB123456", KoinNames.ModuleL322Lsm))
        // A1123456 is refused for its digit in the second place, and AB12345 for having only seven
        // characters.
        assertFalse(vinOk("A1123456", KoinNames.ModuleL322Lsm))
        assertFalse(vinOk("AB12345", KoinNames.ModuleL322Lsm))
        // L322 LWS: a full 17-character VIN
        assertTrue(vinOk("SAXAB12345K123456", KoinNames.ModuleL322Lws))
        // This one has 17 characters yet is refused, so length alone does not pass the check.
        assertFalse(vinOk("SAXAB12345K12345X", KoinNames.ModuleL322Lws))

        assertTrue(validateBarcode("A0123456789abcdef0123Z"))
        // In order, these are refused for the missing Z, the leading digit, the g that is not hex,
        // and being empty.
        assertFalse(validateBarcode("A0123456789abcdef0123"))
        assertFalse(validateBarcode("10123456789abcdef0123Z"))
        assertFalse(validateBarcode("A0123456789abcdeg0123Z"))
        assertFalse(validateBarcode(""))
    }
}
