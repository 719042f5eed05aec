/*
 * Declares the app's Koin dependency graph: one ProtocolFactory whose protocol objects are
 * re-exposed as singletons, vehicle modules registered under string qualifiers, two view models,
 * the Database, an HttpClient built on that Database, and the Wi-Fi API classes. Koin builds each
 * single lazily on first lookup and then reuses it, so every consumer of a protocol type gets the
 * object the factory exposes. The HTTP client reads the stored settings row from Database on every
 * request to attach basic-auth credentials. Callers must fetch a vehicle module by its exact
 * qualifier string, because lookups are keyed on that name.
 */
package pl.privivik.talvodor.koin

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.basicAuth
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import java.io.File
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.interfaces.ToafWifiEventManager
import pl.privivik.talvodor.interfaces.ToafWifiManager
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.l314.ModuleCCU
import pl.privivik.talvodor.modules.l322.ModuleBCU
import pl.privivik.talvodor.modules.l322.ModuleDSC
import pl.privivik.talvodor.modules.l322.ModuleEHC
import pl.privivik.talvodor.modules.l322.ModuleELV
import pl.privivik.talvodor.modules.l322.ModuleGS20
import pl.privivik.talvodor.modules.l322.ModuleHEVAC
import pl.privivik.talvodor.modules.l322.ModuleLSM
import pl.privivik.talvodor.modules.l322.ModuleLWS
import pl.privivik.talvodor.modules.l322.ModuleMFL
import pl.privivik.talvodor.modules.l322.ModuleRadio
import pl.privivik.talvodor.modules.l322.ModuleSRS
import pl.privivik.talvodor.modules.l322.ModuleTXU
import pl.privivik.talvodor.modules.r40.ModuleABS
import pl.privivik.talvodor.modules.r40.ModuleATC
import pl.privivik.talvodor.modules.r40.ModuleBMBT
import pl.privivik.talvodor.modules.r40.ModuleCC
import pl.privivik.talvodor.modules.r40.ModuleDDE
import pl.privivik.talvodor.modules.r40.ModuleEMS
import pl.privivik.talvodor.modules.r40.ModuleEWS
import pl.privivik.talvodor.modules.r40.ModuleIPK
import pl.privivik.talvodor.modules.r40.ModuleJATCO
import pl.privivik.talvodor.modules.r40.ModuleMEMS
import pl.privivik.talvodor.modules.r40.ModuleNavMk3
import pl.privivik.talvodor.modules.r40.ModulePDC
import pl.privivik.talvodor.modules.r40.ModuleRS
import pl.privivik.talvodor.modules.r40.ModuleSHD
import pl.privivik.talvodor.modules.r40.ModuleSMAC
import pl.privivik.talvodor.modules.r40.ModuleSRS2
import pl.privivik.talvodor.modules.r40.ModuleVideo
import pl.privivik.talvodor.modules.r40.ModuleWebasto
import pl.privivik.talvodor.modules.rjo.ModuleEDC15
import pl.privivik.talvodor.modules.rjo.ModuleSCU
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.protocols.ProtocolDDE
import pl.privivik.talvodor.protocols.ProtocolDS2
import pl.privivik.talvodor.protocols.ProtocolEDC15
import pl.privivik.talvodor.protocols.ProtocolFactory
import pl.privivik.talvodor.protocols.ProtocolKWP
import pl.privivik.talvodor.protocols.ProtocolKWPStar
import pl.privivik.talvodor.protocols.ProtocolKWPStarEMS2K
import pl.privivik.talvodor.viewModels.LiveDataViewModel
import pl.privivik.talvodor.viewModels.UserInfoViewModel

val commonModules  = module {
    // Created once; the protocol singles below only read properties from this instance and add no
    // construction of their own.
    single {ProtocolFactory() }
    single { ModulesManager() }

    //Definitions protocols
    single<ProtocolDS2> { get<ProtocolFactory>().protocolDs2 }
    single<ProtocolKWP> { get<ProtocolFactory>().protocolKwp }
    single<ProtocolKWPStar> { get<ProtocolFactory>().protocolKwpStar }
    single<ProtocolDDE> { get<ProtocolFactory>().protocolDde }
    single<ProtocolEDC15> { get<ProtocolFactory>().protocolEdc15 }
    single<ProtocolKWPStarEMS2K> { get<ProtocolFactory>().protocolKwpStarEms2k }

    //Definitions modules
    single (qualifier = named("ModuleL322Lsm")){ ModuleLSM(get()) }
    // Each module single takes one constructor argument resolved by type through get(). A typo in
    // a qualifier string at a lookup site fails only at resolution time, not at compile time.
    single (qualifier = named("ModuleL322Dsc")){ ModuleDSC(get()) }
    single (qualifier = named("ModuleL322Ehc")){ ModuleEHC(get()) }
    single (qualifier = named("ModuleL322Elv")){ ModuleELV(get()) }
    single (qualifier = named("ModuleL322Gs20")){ ModuleGS20(get()) }
    single (qualifier = named("ModuleL322Hevac")){ ModuleHEVAC(get()) }
    single (qualifier = named("ModuleL322Lws")){ ModuleLWS(get()) }
    single (qualifier = named("ModuleL322Mfl")){ ModuleMFL(get()) }
    single (qualifier = named("ModuleL322Srs")){ ModuleSRS(get()) }
    single (qualifier = named("ModuleL322Bcu")){ ModuleBCU(get()) }
    single (qualifier = named("ModuleL322Radio")){ ModuleRadio(get()) }
    single (qualifier = named("ModuleL322Txu")){ ModuleTXU(get()) }
    single (qualifier = named("ModuleR40Ipk")){ ModuleIPK(get()) }
    single (qualifier = named("ModuleR40Ews")){ ModuleEWS(get()) }
    single (qualifier = named("ModuleR40Abs")){ ModuleABS(get()) }
    single (qualifier = named("ModuleR40Atc")){ ModuleATC(get()) }
    single (qualifier = named("ModuleR40Bmbt")){ ModuleBMBT(get()) }
    single (qualifier = named("ModuleR40Cc")){ ModuleCC(get()) }
    single (qualifier = named("ModuleR40Dde")){ ModuleDDE(get()) }
    single (qualifier = named("ModuleR40Ems")){ ModuleEMS(get()) }
    single (qualifier = named("ModuleR40Jatco")){ ModuleJATCO(get()) }
    single (qualifier = named("ModuleR40Mems")){ ModuleMEMS(get()) }
    single (qualifier = named("ModuleR40NavMk3")){ ModuleNavMk3(get()) }
    single (qualifier = named("ModuleR40Pdc")){ ModulePDC(get()) }
    single (qualifier = named("ModuleR40Rs")){ ModuleRS(get()) }
    single (qualifier = named("ModuleR40Shd")){ ModuleSHD(get()) }
    single (qualifier = named("ModuleR40Video")){ ModuleVideo(get()) }
    single (qualifier = named("ModuleR40Webasto")){ ModuleWebasto(get()) }
    // These four entries are fully qualified because the imported ModuleBCU, ModuleRadio,
    // ModuleLSM and ModuleSRS names refer to the l322 package. Without the package prefix, these
    // R40 qualifiers would build the L322 classes.
    single (qualifier = named("ModuleR40Bcu")){ pl.privivik.talvodor.modules.r40.ModuleBCU(get()) }
    single (qualifier = named("ModuleR40Radio")){ pl.privivik.talvodor.modules.r40.ModuleRadio(get()) }
    single (qualifier = named("ModuleR40Smac")){ ModuleSMAC(get()) }
    single (qualifier = named("ModuleR40Lsm")){ pl.privivik.talvodor.modules.r40.ModuleLSM(get()) }
    single (qualifier = named("ModuleR40Srs")){ pl.privivik.talvodor.modules.r40.ModuleSRS(get()) }
    single (qualifier = named("ModuleR40Srs2")){ ModuleSRS2(get()) }
    single (qualifier = named("ModuleRJOScu")){ ModuleSCU(get()) }
    single (qualifier = named("ModuleRJOEdc15")){ ModuleEDC15(get()) }
    single (qualifier = named("ModuleL20Ccu")){ ModuleCCU(get()) }

    //Definitions viewModels
    viewModel{ (module: IModule) -> LiveDataViewModel(module, get<File>(qualifier = named("LiveDataLogFolder"))) }
    // Both arguments are resolved by constructor type, with no injection parameters. The
    // LiveDataViewModel above is different: the caller must pass the IModule, and resolving it
    // needs a File bound under LiveDataLogFolder in the running Koin graph.
    viewModel { UserInfoViewModel(get(),get()) }

    // Database takes one dependency by type. The HTTP client below reads its dao, so it must
    // resolve before the client single is built.
    single { Database(get()) }

    //TOAF WIFI
    single{
        // Resolved once when the client is built and captured by the defaultRequest block, so
        // every request reads settings through this same Database instance.
        val database = get<Database>()
        HttpClient() {
            install(HttpTimeout) {
                // Each limit is 5000 ms: a request taking over 5 s in total, a connect over 5 s,
                // or a socket idle for over 5 s fails with a Ktor timeout exception.
                requestTimeoutMillis = 5000
                connectTimeoutMillis = 5000
                socketTimeoutMillis  = 5000
            }
            install(ContentNegotiation) {
                json(Json {
                    // ignoreUnknownKeys lets responses carry fields the models lack, and isLenient
                    // accepts loosely formatted JSON such as unquoted strings. prettyPrint only
                    // changes how request bodies are serialized.
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                })
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        // Routes Ktor's log lines through Kermit at info level with a fixed
                        // prefix, so they appear alongside the app's own logs.
                        KermitLogger.i { "ToafApi : $message" }
                    }
                }
                // ALL logs headers and bodies of both requests and responses, which is why the
                // Authorization header is masked just below.
                level = LogLevel.ALL
                // Keep basic-auth credentials out of the request log
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            defaultRequest {
                // Ktor runs the defaultRequest block on each request, and the stored row is read
                // here (settingState follows a write only later), so credential changes apply to
                // the next call. When the row is missing, no Authorization header is sent at all.
                val currentSettings = runBlocking { database.dao.getSettings() }
                KermitLogger.i { "CurrentSettings : $currentSettings" }
                currentSettings?.also {
                    // A row with a null login or password still sends basic auth, using an empty
                    // string for the null field. For example, login "abc" with a null password
                    // encodes the credentials "abc:".
                    basicAuth(
                        username = it.userLogin?:"",
                        password = it.userPassword?:"",
                    )
                }
                // Sets Content-Type to application/json on every request, including requests
                // without a body.
                header(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json,
                )

            }
        }
    }

    // ToafApi receives two dependencies resolved by constructor type; as a single, it is built
    // once on first lookup.
    single<ToafApi> { ToafApi(get(),get()) }
    single<ToafWifiManager>{ ToafWifiManager() }
    // ToafWifiEventManager takes one dependency resolved by type; like the manager above, it is
    // created once and shared by every caller.
    single<ToafWifiEventManager>{ ToafWifiEventManager(get()) }
}
