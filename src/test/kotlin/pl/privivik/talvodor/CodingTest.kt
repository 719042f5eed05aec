/*
 * Holds the Koin and server helpers shared with the advance coding tests, and tests reading,
 * writing and backing up coding blocks. Each coding test runs once on an L322 module and once on
 * an R40 module. forEachModule selects the car and builds a fresh graph for each module. valueOf
 * and change call the coding screen's private extractWithMask and setBits by reflection, so the
 * tests decode and change elements exactly as the screen does. Further tests check CI lookup, the
 * default locale, backups refused by their checksum, and two CodingListPlaceholder cases rendered
 * in an ImageComposeScene.
 */
package pl.privivik.talvodor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import pl.privivik.talvodor.activities.composeModels.activities.BackupType
import pl.privivik.talvodor.activities.composeModels.activities.CodingListPlaceholder
import pl.privivik.talvodor.activities.composeModels.activities.autoBackup
import pl.privivik.talvodor.activities.composeModels.activities.loadBackupList
import pl.privivik.talvodor.activities.composeModels.activities.loadCodingElements
import pl.privivik.talvodor.activities.composeModels.activities.readBackup
import pl.privivik.talvodor.activities.composeModels.activities.readBackupAction
import pl.privivik.talvodor.activities.composeModels.activities.readBackupList
import pl.privivik.talvodor.activities.composeModels.activities.runBackup
import pl.privivik.talvodor.activities.composeModels.activities.writeCurrentCoding
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.JsonSupport
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

// --- small helpers shared by the coding and advance coding tests ---

/** The module Koin holds under this name (the definitions are typed by their classes). */
@OptIn(KoinInternalApi::class)
internal fun Koin.module(name: KoinNames): IModule {
    // Scans every registered definition for the qualifier named after the enum constant. first
    // throws if no definition has that name.
    val definition = instanceRegistry.instances.values.map { it.beanDefinition }.first { it.qualifier == named(name.name) }
    // Resolves by the definition's own class and qualifier, so the caller never needs the concrete
    // module type.
    return get(definition.primaryType, definition.qualifier)
}

/** Creates an account on the server stand-in and stores its credentials as the login dialog does. */
internal fun Koin.signIn(): Pair<String, ToafApi> = runBlocking {
    // The nanoTime suffix keeps logins from clashing between calls.
    val login = "user" + System.nanoTime()
    val api = get<ToafApi>()
    assertTrue(api.addUser(buildJsonObject {
        put("login", login); put("email", "$login@example.com"); put("password", "password1")
    }))
    val database = get<Database>()
    // Stores the credentials the way a successful login would.
    assertTrue(database.updateSettings(login, "password1"))
    // Waits up to 5 s for settingState to emit the new login, so callers start with the settings
    // already visible.
    withTimeout(5000) { database.settingState.first { it?.userLogin == login } }
    login to api
}

/** The server stand-in's test-only call that sets what only a purchase could change. */
internal fun setUser(login: String, vararg values: Pair<String, Any>) {
    // Int values go in as JSON numbers and all others as strings. For example, "bcu_keys" to 2
    // gives the number 2, and "full_version" to "Y" gives the string "Y".
    val body = buildJsonObject {
        put("login", login)
        values.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v.toString()) }
    }.toString()
    // Posts to the server's /test/set_user path; any status other than 200 fails the test.
    val request = HttpRequest.newBuilder(URI("${StandIns.serverUrl}/test/set_user"))
        .POST(HttpRequest.BodyPublishers.ofString(body)).build()
    assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode())
}

/** The stand-in's coding blocks of one module, block by block. */
internal fun standInCoding(name: String): Map<Int, ByteArray> =
    StandIns.deviceState()["modules"]!!.jsonObject[name]!!.jsonObject["coding"]!!.jsonObject
        .mapKeys { it.key.toInt() }.mapValues { pl.privivik.talvodor.tools.Tools.stringToByteArray(it.value.jsonPrimitive.content) }

/** The coding screen's own decode and change of one element (private in ActivityCodingModel.kt). */
private val screen = Class.forName("pl.privivik.talvodor.activities.composeModels.activities.ActivityCodingModelKt")
/**
 * Passes the element's block, its byte index and its mask to extractWithMask, which returns the
 * decoded value.
 */
private fun valueOf(coding: List<ByteArray>, e: CodingElement): Int =
    screen.getDeclaredMethod("extractWithMask", ByteArray::class.java, Int::class.java, Int::class.java)
        .apply { isAccessible = true }.invoke(null, coding[e.block], e.byteInBlock, e.mask) as Int
/**
 * toMutableList copies the list, and only the element's block is replaced, with the array setBits
 * returns; the other blocks are shared with the input.
 */
private fun change(coding: List<ByteArray>, e: CodingElement, value: Int): List<ByteArray> =
    coding.toMutableList().apply {
        set(e.block, screen.getDeclaredMethod("setBits", ByteArray::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(null, get(e.block), e.mask, value, e.byteInBlock) as ByteArray)
    }

class CodingTest {
    // One L322 and one R40 module that code through DS2 08/09 blocks: (car, Koin name, stand-in module)
    private val modules = listOf(
        Triple("L322", KoinNames.ModuleL322Bcu, "BCU_L322"),
        Triple("R40", KoinNames.ModuleR40Pdc, "PDC"),
    )

    /**
     * Each module gets its own car selection and its own Koin graph, so state from the first
     * module does not carry into the second.
     */
    private fun forEachModule(block: suspend (koin: Koin, module: IModule, standIn: String) -> Unit) =
        modules.forEach { (car, name, standIn) ->
            StandIns.device(car)
            val koin = StandIns.koin()
            runBlocking { block(koin, koin.module(name), standIn) }
        }

    /**
     * loadCodingElements fills elements and returns the blocks it read, untyped.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun read(module: IModule, elements: androidx.compose.runtime.MutableState<List<CodingElement>>) =
        loadCodingElements(module, elements) as List<ByteArray>

    @Test
    fun `reading shows the coding file's elements with the stand-in's values`() = forEachModule { _, module, standIn ->
        val elements = mutableStateOf<List<CodingElement>>(emptyList())
        val coding = read(module, elements)

        // The file path is used only as the assertion message when no elements were loaded.
        val file = "files/Coding/${module.moduleAddress.moduleName.lowercase()}_coding.json"
        assertTrue(elements.value.isNotEmpty(), file)
        val stored = standInCoding(standIn)
        // Block i read from the module must equal block i in the device state.
        coding.forEachIndexed { i, block -> assertContentEquals(stored[i], block, "$standIn block $i") }
        // Each element shows one of its named values, decoded from those bytes
        elements.value.forEach { e -> assertTrue(e.codingValues.any { it.first == valueOf(coding, e) }, e.name) }
    }

    @Test
    fun `a changed element is written and reads back changed`() = forEachModule { _, module, standIn ->
        val elements = mutableStateOf<List<CodingElement>>(emptyList())
        val coding = read(module, elements)
        val e = elements.value.first()
        // Picks the first named value that differs from the current one. first throws if the
        // element has no other value.
        val newValue = e.codingValues.map { it.first }.first { it != valueOf(coding, e) }

        // Writes the changed copy; writeCurrentCoding must return true.
        assertEquals(true, writeCurrentCoding(module, mutableStateOf(change(coding, e, newValue))))

        assertEquals(newValue, valueOf(read(module, elements), e))
        // toSortedMap orders the stored blocks by number, so list indices match e.block when the
        // numbers run from 0 without gaps.
        assertEquals(newValue, valueOf(standInCoding(standIn).toSortedMap().values.toList(), e))
    }

    @Test
    fun `reading backs the coding up to the server automatically`() = forEachModule { koin, module, _ ->
        val (_, api) = koin.signIn()
        val coding = read(module, mutableStateOf(emptyList()))
        // The screen passes the R40 EWS and IPK (null when the car has none)
        val r40 = module.koinName.name.startsWith("ModuleR40")
        autoBackup(api, module, if (r40) koin.module(KoinNames.ModuleR40Ews) else null,
            if (r40) koin.module(KoinNames.ModuleR40Ipk) else null, coding)

        val list = readBackupList(module, api, BackupType.Private)
        // After one automatic backup, the private list holds exactly one entry, described as
        // Autobackup.
        assertEquals(listOf("Autobackup"), list?.map { it.description })
    }

    @Test
    fun `backups are saved, listed private and public, and restored`() = forEachModule { koin, module, _ ->
        val (_, api) = koin.signIn()
        val coding = mutableStateOf(read(module, mutableStateOf(emptyList())))
        // "mine" is saved private and "shared" public.
        assertEquals(true, runBackup(api, module, null, null, "mine", false, coding))
        assertEquals(true, runBackup(api, module, null, null, "shared", true, coding))

        val private = loadBackupList(api, module, mutableStateOf(BackupType.Private))
        val public = loadBackupList(api, module, mutableStateOf(BackupType.Public))
        // The private list holds both backups in the order they were saved. The public list only
        // needs to contain "shared".
        assertEquals(listOf("mine", "shared"), private.map { it.description })
        assertTrue(public.any { it.description == "shared" })

        @Suppress("UNCHECKED_CAST")
        val restored = readBackupAction(api, private.first().id) as List<ByteArray>
        assertEquals(coding.value.size, restored.size)
        coding.value.indices.forEach { assertContentEquals(coding.value[it], restored[it]) }
        assertEquals(true, writeCurrentCoding(module, mutableStateOf(restored)))
    }

    @Test
    fun `rules - CI is hex, and a backup failing its XOR check is refused`() = runBlocking {
        // The coding files list CI 0x0A, read from the module as the hex text "0A"
        assertTrue(JsonSupport.getCodingList(ModuleAddress.MODULE_PDC, "0A".toInt(16)).isNotEmpty())
        assertTrue(JsonSupport.getCodingList(ModuleAddress.MODULE_PDC, 0).isEmpty())
        // A module name with an I finds its files under a Turkish locale too
        val locale = java.util.Locale.getDefault()
        // The default locale is switched to tr-TR and restored in finally, so a failure here
        // cannot leave other tests running under it.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("tr-TR"))
        try {
            JsonSupport.getCodingList(ModuleAddress.MODULE_IPK, 0)
            assertTrue(JsonSupport.getControlElements("IPK")!!.isNotEmpty())
        } finally {
            java.util.Locale.setDefault(locale)
        }

        val koin = StandIns.koin()
        val (_, api) = koin.signIn()
        // The checksum given here, 05, must make the backup unreadable.
        assertTrue(api.addCoding(buildJsonObject {
            putJsonObject("coding") { put("data", "0102;0304;"); put("checksum", "05") } // right one is 04
            put("public", "N"); put("description", "corrupted")
        }))
        // single() also checks that this new account holds only this one backup.
        val id = readBackupList(null, api, BackupType.Private)!!.single().id
        // readBackup returns null both for the backup refused by its checksum and for the unknown
        // id -1.
        assertNull(readBackup(api, id))
        assertNull(readBackup(api, -1))
        assertTrue(api.addCoding(buildJsonObject {
            putJsonObject("coding") { put("data", "0102;0304;"); put("checksum", "04") }
            put("public", "N"); put("description", "good")
        }))
        val good = readBackupList(null, api, BackupType.Private)!!.first { it.description == "good" }.id
        // The data splits at each semicolon into two blocks, shown back as the hex 0102 and 0304.
        assertEquals(listOf("0102", "0304"), readBackup(api, good)?.map { b -> b.joinToString("") { "%02x".format(it) } })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun `an option with a range shows its value and takes typed values within the range only`() {
        // BCU "Wiper no of front wipes": block 1, byte 1, range 0..10 from the coding file
        val e = runBlocking { JsonSupport.getCodingList(ModuleAddress.MODULE_BCU, 0x0A) }.single { it.name == "wiper_no_of_front_wipes" }
        // There are two 16-byte blocks, and byte 1 of block 1 holds 5, which the field must show
        // first.
        val coding = mutableStateOf(listOf(ByteArray(16), ByteArray(16).also { it[1] = 5 }))
        // The change callback writes into coding, and the composable reads coding.value, so the
        // next render shows the change.
        val scene = ImageComposeScene(600, 200) { CodingListPlaceholder(e, coding.value) { coding.value = it } }
        // Each call renders again and then takes the one node with editable text, failing if there
        // are none or several.
        fun field() = scene.render().let { scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(false) } }
            .single { SemanticsProperties.EditableText in it.config }
        // Calls the field's SetText action as if the text had been typed.
        fun type(text: String) = field().config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        try {
            assertEquals("5", field().config[SemanticsProperties.EditableText].text)
            type("7")
            assertEquals("7", field().config[SemanticsProperties.EditableText].text)
            type("11")
            // 11 is above the range 0..10, so both the shown text and the stored byte stay at 7.
            assertEquals("7", field().config[SemanticsProperties.EditableText].text)
            assertEquals(7, coding.value[1][1].toInt())
        } finally {
            // Closing in finally frees the scene even when an assertion fails.
            scene.close()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun `an option picked before any coding is read changes nothing`() {
        // Takes the first element that has named values to pick from.
        val e = runBlocking { JsonSupport.getCodingList(ModuleAddress.MODULE_BCU, 0x0A) }.first { it.codingValues.isNotEmpty() }
        var changed: List<ByteArray>? = null
        // An empty coding list stands for the state before any read.
        val scene = ImageComposeScene(600, 400) { CodingListPlaceholder(e, listOf()) { changed = it } }
        fun clickable() = scene.render().let { scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(false) } }
            .filter { SemanticsActions.OnClick in it.config }
        try {
            // Clicks the only clickable node, renders again, then clicks the last clickable node.
            // With no coding read, the change callback must never be called.
            clickable().single().config[SemanticsActions.OnClick].action!!()
            clickable().last().config[SemanticsActions.OnClick].action!!()
            assertNull(changed)
        } finally {
            scene.close()
        }
    }
}
