package pl.privivik.talvodor

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.getString
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.l322.ModuleBCU
import pl.privivik.talvodor.modules.l322.ModuleHEVAC
import pl.privivik.talvodor.modules.l322.ModuleLSM
import pl.privivik.talvodor.modules.l322.ModuleSRS
import pl.privivik.talvodor.modules.l322.ModuleTXU
import pl.privivik.talvodor.modules.r40.ModuleNavMk3
import pl.privivik.talvodor.modules.r40.ModuleRadio
import pl.privivik.talvodor.modules.r40.ModuleSMAC
import pl.privivik.talvodor.modules.r40.ModuleDDE
import pl.privivik.talvodor.modules.r40.ModulePDC
import pl.privivik.talvodor.modules.r40.ModuleSHD
import pl.privivik.talvodor.protocols.ProtocolFactory
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.message_unknown_error
import talvodor.composeapp.generated.resources.pdc_error_desc_01
import talvodor.composeapp.generated.resources.pdc_error_desc_07
import talvodor.composeapp.generated.resources.pdc_error_desc_10
import talvodor.composeapp.generated.resources.shd_error_sporadic
import talvodor.composeapp.generated.resources.shd_error_static
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The module screen's jobs (identification, faults with their texts, clearing) against the stand-in. */
class ModuleScreenTest {
    private fun koinFor(car: String): Koin {
        StandIns.device(car)
        restoreStandInModules()
        return StandIns.koin()
    }

    private inline fun <reified T : IModule> Koin.module(name: KoinNames): T = get<T>(named(name.name))

    // A fault as DialogShowErrors shows it: "code - description".
    private suspend fun shown(errors: List<ModuleError>?) = errors!!.map { "${it.code} - ${getString(it.description!!)}" }

    @Test
    fun identificationVinAndOdometerAsTheScreenReadsThem() = runBlocking {
        val lsm = koinFor("L322").module<ModuleLSM>(KoinNames.ModuleL322Lsm)
        // The identification button's task: one Triple for DialogShowIdentification.
        val (info, vin, odometer) = Triple(lsm.getIdentification(), lsm.getVIN(), lsm.getOdometer())
        // DS2 record DA 01 10 D0 01 0A 02 03 12 05 04 21: part AMR069840, hw 01, sw 21, ci 0A, date 12/05, Siemens.
        assertEquals(listOf("AMR069840", "01", "21", "0A", "12/05", "Siemens"),
            listOf(info?.id1, info?.hw, info?.sw, info?.ci, info?.date, info?.producer))
        assertEquals("5K123456", vin)
        assertEquals("123400", odometer)
    }

    @Test
    fun identificationOfModulesWithTheirOwnLayouts() = runBlocking {
        var koin = koinFor("R40")
        // NavMk3: ASCII fields and a VIN from the GT coding block
        val nav = koin.module<ModuleNavMk3>(KoinNames.ModuleR40NavMk3)
        val navInfo = nav.getIdentification()
        assertEquals(listOf("AMR069759", "01", "21", "0A", "02", "03", "12/05"),
            listOf(navInfo?.id1, navInfo?.hw, navInfo?.sw, navInfo?.ci, navInfo?.di, navInfo?.bi, navInfo?.date))
        assertEquals("K123456", nav.getVIN())
        // Radio: the serial of the 53 answer and the type named by DI
        val radio = koin.module<ModuleRadio>(KoinNames.ModuleR40Radio).getIdentification()
        assertEquals("6800012345", radio.serial)
        assertEquals("C23 MID US", radio.additionalInfo.single().second)
        // SMAC: 11 characters and 6 BCD digits of the VIN
        assertEquals("SAXAB12345K123456", koin.module<ModuleSMAC>(KoinNames.ModuleR40Smac).getVIN())
        koin = koinFor("L322")
        val txu = koin.module<ModuleTXU>(KoinNames.ModuleL322Txu).getIdentification()
        assertEquals(listOf("TX102800", "11", "01", "33", "15/03/2005", "Bosch", "SN000028"),
            listOf(txu?.id1, txu?.hw, txu?.ci, txu?.di, txu?.date, txu?.producer, txu?.serial))
    }

    @Test
    fun faultsShowWithTheirTextsForEachCarType() = runBlocking {
        var koin = koinFor("R40")
        val shd = koin.module<ModuleSHD>(KoinNames.ModuleR40Shd).getAllErrors()
        assertEquals(listOf("01 - SHD fault 01", "02 - SHD fault 02"), shown(shd))
        // Bit 0x20 of each fault's status byte (23, 05) tells static from sporadic.
        assertEquals(listOf(Res.string.shd_error_static, Res.string.shd_error_sporadic), shd!!.map { it.details[1].first })
        assertEquals(listOf("0100 - DDE fault 0100", "0105 - DDE fault 0105"), shown(koin.module<ModuleDDE>(KoinNames.ModuleR40Dde).getAllErrors()))
        koin = koinFor("RJO")
        val pdc = koin.module<ModulePDC>(KoinNames.ModuleR40Pdc).getAllErrors()
        assertEquals(listOf("10 - PDC fault 10", "21 - PDC fault 21"), shown(pdc))
        // Status bits pick the detail texts from the slot's row: 01 in row 0; 01 and 40 in row 9.
        assertEquals(listOf(Res.string.pdc_error_desc_01), pdc!![0].details.drop(1).map { it.first })
        assertEquals(listOf(Res.string.pdc_error_desc_07, Res.string.pdc_error_desc_10), pdc[1].details.drop(1).map { it.first })
        koin = koinFor("L322")
        assertEquals(listOf("01 - BCU L322 fault 01", "02 - BCU L322 fault 02"), shown(koin.module<ModuleBCU>(KoinNames.ModuleL322Bcu).getAllErrors()))
        assertEquals(listOf("10 - LCM L322 fault 10", "11 - LCM L322 fault 11"), shown(koin.module<ModuleLSM>(KoinNames.ModuleL322Lsm).getAllErrors()))
        assertEquals(listOf("9000 - SRS fault 9000", "9001 - SRS fault 9001"), shown(koin.module<ModuleSRS>(KoinNames.ModuleL322Srs).getAllErrors()))
    }

    @Test
    fun clearingEmptiesTheFaultList() = runBlocking {
        val modules = listOf<Pair<String, (Koin) -> IModule>>(
            "R40" to { it.module<ModuleSHD>(KoinNames.ModuleR40Shd) }, "R40" to { it.module<ModuleDDE>(KoinNames.ModuleR40Dde) },
            "RJO" to { it.module<ModulePDC>(KoinNames.ModuleR40Pdc) }, "L322" to { it.module<ModuleBCU>(KoinNames.ModuleL322Bcu) },
            // L322 SRS clears after security access: the key computed from the module's seed
            "L322" to { it.module<ModuleSRS>(KoinNames.ModuleL322Srs) }, "L322" to { it.module<ModuleHEVAC>(KoinNames.ModuleL322Hevac) })
        for ((car, get) in modules) {
            val module = get(koinFor(car))
            val name = module.moduleName
            assertTrue(module.getAllErrors()!!.size >= 2, "$name")
            assertTrue(module.clearAllErrors(), "$name")
            // An empty list, which the screen reports as "no errors" (null would be a failed read).
            assertEquals(emptyList(), module.getAllErrors(), "$name")
        }
    }

    /** Corrupts the last byte (the checksum) of every answer the Wi-Fi device returns. */
    private class CorruptingDevice(private val inner: IInterfaceDevice) : IInterfaceDevice by inner {
        override suspend fun write(data: ByteArray?, timeout: Long?, forceAnswer: Boolean, useDelay: Boolean) =
            inner.write(data, timeout, forceAnswer, useDelay)?.also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
    }

    @Test
    fun answersWithAWrongChecksumAreRejectedAndReadAsFailures() = runBlocking {
        val koin = koinFor("R40")
        koin.get<ProtocolFactory>().updateProtocolFactory(CorruptingDevice(ToafWifiInterface("127.0.0.1")))
        // DS2 (XOR) and KWP (XOR) answers: a failed read is null, unlike the empty list of a module without faults.
        assertNull(koin.module<ModuleSHD>(KoinNames.ModuleR40Shd).getAllErrors())
        assertNull(koin.module<ModuleDDE>(KoinNames.ModuleR40Dde).getAllErrors())
        assertNull(koin.module<ModuleDDE>(KoinNames.ModuleR40Dde).getIdentification())
        assertNull(koin.module<ModuleHEVAC>(KoinNames.ModuleL322Hevac).getAllErrors())
        // NavMk3 live data ends the read on such an answer instead of asking again for ever.
        assertNull(withTimeout(5000) { koin.module<ModuleNavMk3>(KoinNames.ModuleR40NavMk3).readLiveData() })
    }

    @Test
    fun faultTextKeysFollowTheModulesNameAndFallBackToUnknown() = runBlocking {
        // Keys are lowercased, L322 modules reach their own mappers, and an unknown code gets the generic text.
        assertEquals("LCM L322 fault 1A", getString(ModuleError(ModuleAddress.MODULE_LCM_L322, "1A", listOf()).description!!))
        assertEquals("BCU L322 fault 0A", getString(ModuleError(ModuleAddress.MODULE_BCU_L322, "0A", listOf()).description!!))
        assertEquals(Res.string.message_unknown_error, ModuleError(ModuleAddress.MODULE_SHD, "7F", listOf()).description)
    }
}
