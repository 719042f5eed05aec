package pl.privivik.talvodor

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.compose.resources.getString
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.containers.BCUKey
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.r40.ModuleBCU
import pl.privivik.talvodor.modules.r40.ModuleCC
import pl.privivik.talvodor.modules.r40.ModuleEWS
import pl.privivik.talvodor.modules.r40.ModuleIPK
import pl.privivik.talvodor.modules.r40.ModuleLSM
import pl.privivik.talvodor.modules.r40.ModuleSRS
import pl.privivik.talvodor.modules.r40.ModuleSRS2
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** The R40 DS2 module classes against the device stand-in (car type R40). */
class Ds2ModulesTest {
    /**
     * Called at the start of every test: the device first, then restoreStandInModules, then a new
     * Koin built on them.
     */
    private fun koin(): Koin {
        StandIns.device("R40")
        restoreStandInModules()
        return StandIns.koin()
    }

    /**
     * Uses the enum entry's name as the Koin qualifier and returns the requested class directly.
     */
    private inline fun <reified T : IModule> Koin.module(name: KoinNames): T = get<T>(named(name.name))

    /** Identification (the stand-in's DS2 record: part AMR + 0x11000 + address, CI 0A) and faults as "code - text". */
    private suspend fun assertIdentificationAndFaults(module: IModule, faults: List<String>) {
        val info = module.getIdentification()
        // The part number depends only on the address's low byte. For example, address 0x40 gives
        // 0x11040, which is 69696, so the expected value is "AMR069696".
        assertEquals(listOf("AMR%06d".format(0x11000 + (module.moduleAddress.address.toInt() and 0xFF)), "0A", "Siemens"),
            listOf(info?.id1, info?.ci, info?.producer))
        // Both !! operators make a missing fault list or a missing description fail the test.
        // getString resolves each description resource to its text.
        assertEquals(faults, module.getAllErrors()!!.map { "${it.code} - ${getString(it.description!!)}" })
    }

    @Test
    fun bcuIdentificationFaultsAndKeys() = runBlocking {
        val bcu = koin().module<ModuleBCU>(KoinNames.ModuleR40Bcu)
        assertIdentificationAndFaults(bcu, listOf("06 - BCU fault 06", "07 - BCU fault 07"))
        // The key table is EEPROM cells 0x0D40.. of the stand-in (3 bytes a key).
        val eeprom = StandIns.deviceState()["modules"]!!.jsonObject["BCU"]!!.jsonObject["eeprom"]!!.jsonPrimitive.content
        // The code takes the address modulo 1024, so 0x0D40 (3392) becomes byte 320, and with two
        // hex characters per byte that is offset 640. Six characters make one key.
        val cell = (0x0D40 % 1024) * 2
        assertEquals(eeprom.substring(cell, cell + 6).uppercase(), bcu.readKeys()[0].getKey())
        // The key is added in lower case and read back in upper case.
        assertTrue(bcu.addKeyAt(1, "a1b2c3"))
        assertEquals(BCUKey(1, "A1B2C3"), bcu.readKeys()[1])
        assertTrue(bcu.removeKeyAt(1))
        // After removal slot 1 still exists, but its key is empty.
        assertEquals("", bcu.readKeys()[1].getKey())
    }

    @Test
    fun lsmIdentificationFaultsAndAutoLightMode() = runBlocking {
        val lsm = koin().module<ModuleLSM>(KoinNames.ModuleR40Lsm)
        assertIdentificationAndFaults(lsm, listOf("10 - LCM fault 10", "11 - LCM fault 11"))
        // Coding block 0 of the stand-in starts with 01: auto lights on.
        assertEquals(1, lsm.detectAutoLightMode(lsm.readCoding()!!))
    }

    @Test
    fun srsIdentificationAndFaults() = runBlocking {
        assertIdentificationAndFaults(koin().module<ModuleSRS>(KoinNames.ModuleR40Srs),
            listOf("9000 - SRS fault 9000", "9001 - SRS fault 9001"))
    }

    @Test
    fun srs2IdentificationAndFaults() = runBlocking {
        assertIdentificationAndFaults(koin().module<ModuleSRS2>(KoinNames.ModuleR40Srs2),
            listOf("022 - SRS2 fault 022", "024 - SRS2 fault 024"))
    }

    @Test
    fun ewsIdentificationFaultsAndVin() = runBlocking {
        val ews = koin().module<ModuleEWS>(KoinNames.ModuleR40Ews)
        assertIdentificationAndFaults(ews, listOf("01 - EWS fault 01", "02 - EWS fault 02"))
        // The stand-in's VIN SAXAB12345K123456: its last two characters and six digits.
        assertEquals("5K123456", ews.getVIN())
    }

    @Test
    fun ipkIdentificationFaultsAndOdometer() = runBlocking {
        val ipk = koin().module<ModuleIPK>(KoinNames.ModuleR40Ipk)
        assertIdentificationAndFaults(ipk, listOf("44 - IPK fault 44", "83 - IPK fault 83"))
        assertEquals("123400", ipk.getOdometer())
        assertTrue(ipk.writeOdometer(150000))
        assertEquals("150000", ipk.getOdometer())
    }

    @Test
    fun ccIdentificationAndFaults() = runBlocking {
        assertIdentificationAndFaults(koin().module<ModuleCC>(KoinNames.ModuleR40Cc), listOf("01 - CC fault 01", "02 - CC fault 02"))
    }
}
