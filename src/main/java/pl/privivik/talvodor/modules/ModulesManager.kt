/*
 * Builds one fixed, ordered list of vehicle module instances, each resolved from Koin by class and
 * named qualifier when the manager is constructed. When read during composition, it loads the
 * selected car type from a stored integer setting and keeps only the modules whose
 * supportedCarTypes contain that type. The currentModules property and getCurrentModules return
 * the same result, and both can only run inside a composable context because they call koinInject.
 * The filtered result keeps the order of the master list.
 */
package pl.privivik.talvodor.modules

import androidx.compose.runtime.Composable
import kotlinx.coroutines.runBlocking
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.l314.ModuleCCU
import pl.privivik.talvodor.modules.l322.ModuleDSC
import pl.privivik.talvodor.modules.l322.ModuleEHC
import pl.privivik.talvodor.modules.l322.ModuleELV
import pl.privivik.talvodor.modules.l322.ModuleGS20
import pl.privivik.talvodor.modules.l322.ModuleHEVAC
import pl.privivik.talvodor.modules.l322.ModuleLWS
import pl.privivik.talvodor.modules.l322.ModuleMFL
import pl.privivik.talvodor.modules.l322.ModuleTXU
import pl.privivik.talvodor.modules.r40.ModuleABS
import pl.privivik.talvodor.modules.r40.ModuleATC
import pl.privivik.talvodor.modules.r40.ModuleBCU
import pl.privivik.talvodor.modules.r40.ModuleBMBT
import pl.privivik.talvodor.modules.r40.ModuleCC
import pl.privivik.talvodor.modules.r40.ModuleDDE
import pl.privivik.talvodor.modules.r40.ModuleEMS
import pl.privivik.talvodor.modules.r40.ModuleEWS
import pl.privivik.talvodor.modules.r40.ModuleIPK
import pl.privivik.talvodor.modules.r40.ModuleJATCO
import pl.privivik.talvodor.modules.r40.ModuleLSM
import pl.privivik.talvodor.modules.r40.ModuleMEMS
import pl.privivik.talvodor.modules.r40.ModuleNavMk3
import pl.privivik.talvodor.modules.r40.ModulePDC
import pl.privivik.talvodor.modules.r40.ModuleRS
import pl.privivik.talvodor.modules.r40.ModuleRadio
import pl.privivik.talvodor.modules.r40.ModuleSHD
import pl.privivik.talvodor.modules.r40.ModuleSMAC
import pl.privivik.talvodor.modules.r40.ModuleSRS
import pl.privivik.talvodor.modules.r40.ModuleSRS2
import pl.privivik.talvodor.modules.r40.ModuleVideo
import pl.privivik.talvodor.modules.r40.ModuleWebasto
import pl.privivik.talvodor.modules.rjo.ModuleEDC15
import pl.privivik.talvodor.modules.rjo.ModuleSCU

/***
 * Main class containing all of the defined modules.
 */
class ModulesManager : KoinComponent {
    // Modules will be filtered out based on currently selected car type.
    private var allModules: List<IModule> = emptyList()


    /**
     * Each get call resolves a Koin definition by type plus qualifier name, and Koin throws if no
     * matching definition is registered. Groups for different car types are interleaved, so the
     * order of entries here is the order the filtered lists show. The l322 classes that share
     * names with imported r40 classes are written with full package names to tell them apart.
     */
    init {
        // Module and module instances will be instantiated here.
        // Do NOT change the order - add new modules AFTER others.
        allModules = mutableListOf(
            // R40
            getKoin().get<ModuleDDE>(named("ModuleR40Dde")),
            getKoin().get<ModuleEMS>(named("ModuleR40Ems")),
            getKoin().get<ModuleMEMS>(named("ModuleR40Mems")),
            // RJO
            getKoin().get<ModuleEDC15>(named("ModuleRJOEdc15")),
            // R40
            getKoin().get<ModuleJATCO>(named("ModuleR40Jatco")),
            getKoin().get<ModuleSRS>(named("ModuleR40Srs")),
            getKoin().get<ModuleSRS2>(named("ModuleR40Srs2")),
            getKoin().get<ModuleBCU>(named("ModuleR40Bcu")),
            getKoin().get<ModuleEWS>(named("ModuleR40Ews")),
            getKoin().get<ModuleLSM>(named("ModuleR40Lsm")),
            getKoin().get<ModuleIPK>(named("ModuleR40Ipk")),
            getKoin().get<ModuleABS>(named("ModuleR40Abs")),
            getKoin().get<ModuleCC>(named("ModuleR40Cc")),
            getKoin().get<ModuleRS>(named("ModuleR40Rs")),
            getKoin().get<ModulePDC>(named("ModuleR40Pdc")),
            getKoin().get<ModuleATC>(named("ModuleR40Atc")),
            getKoin().get<ModuleSMAC>(named("ModuleR40Smac")),
            getKoin().get<ModuleSHD>(named("ModuleR40Shd")),
            // L322
            getKoin().get<ModuleMFL>(named("ModuleL322Mfl")),
            getKoin().get<ModuleLWS>(named("ModuleL322Lws")),
            getKoin().get<ModuleTXU>(named("ModuleL322Txu")),
            getKoin().get<pl.privivik.talvodor.modules.l322.ModuleBCU>(named("ModuleL322Bcu")),
            getKoin().get<pl.privivik.talvodor.modules.l322.ModuleLSM>(named("ModuleL322Lsm")),
            getKoin().get<pl.privivik.talvodor.modules.l322.ModuleSRS>(named("ModuleL322Srs")),
            getKoin().get<ModuleELV>(named("ModuleL322Elv")),
            getKoin().get<ModuleEHC>(named("ModuleL322Ehc")),
            getKoin().get<ModuleDSC>(named("ModuleL322Dsc")),
            getKoin().get<ModuleHEVAC>(named("ModuleL322Hevac")),
            getKoin().get<ModuleGS20>(named("ModuleL322Gs20")),
            // R40
            getKoin().get<ModuleWebasto>(named("ModuleR40Webasto")),
            getKoin().get<ModuleBMBT>(named("ModuleR40Bmbt")),
            getKoin().get<ModuleVideo>(named("ModuleR40Video")),
            getKoin().get<ModuleRadio>(named("ModuleR40Radio")),
            // L322
            getKoin().get<pl.privivik.talvodor.modules.l322.ModuleRadio>(named("ModuleL322Radio")),
            // R40
            getKoin().get<ModuleNavMk3>(named("ModuleR40NavMk3")),
            // RJO
            getKoin().get<ModuleSCU>(named("ModuleRJOScu")),
            // L20-CCU
            getKoin().get<ModuleCCU>(named("ModuleL20Ccu")),
        )
    }

    /**
     * The getter would compile to a JVM method named getCurrentModules, which clashes with the
     * function below. JvmName gives it a different JVM name so both can exist. The Composable
     * annotation means the property can only be read from composition.
     */
    val currentModules: List<IModule>
        @Composable @JvmName("currentModules") get() = getCurrentModules()

    /***
     * Gets the list of currently supported modules, based on selected car type.
     */
    @Composable
    fun getCurrentModules(): List<IModule> {
        // koinInject takes the Database from the Koin context of the current composition, which is
        // why this function must be composable.
        val db = koinInject<Database>()

        // runBlocking suspends nothing and holds the calling composition thread until the setting
        // read finishes. This happens on every call, including each recomposition that reads
        // currentModules.
        val carTypeFromDb = runBlocking {
            db.getIntSettingValueByName(DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE)
        }
        // The stored integer is used as an ordinal index into CarType.entries, so 0 selects the
        // first declared entry. Any value below 0 or at least entries.size throws an index
        // exception.
        val toafCurrentCarType = CarType.entries[carTypeFromDb]

        // The filter keeps the order of allModules. It gives an empty list when no module lists
        // the car type, and a module that supports several types appears under each of them.
        return allModules.filter { mod -> mod.supportedCarTypes.contains(toafCurrentCarType) }
    }
}
