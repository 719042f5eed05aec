/*
 * Lists serializable names grouped in blocks by a shared prefix, plus one folder name. Declaration
 * order fixes each constant's ordinal, so inserting a constant shifts the ordinal of every later
 * one.
 */
package pl.privivik.talvodor.koin

import kotlinx.serialization.Serializable

@Serializable
enum class KoinNames {
    ModuleL322Lsm,
    ModuleL322Dsc,
    ModuleL322Ehc,
    ModuleL322Elv,
    ModuleL322Gs20,
    ModuleL322Hevac,
    ModuleL322Mfl,
    ModuleL322Srs,
    ModuleL322Bcu,
    ModuleL322Radio,
    ModuleL322Lws,
    ModuleL322Txu,

    ModuleR40Ipk,
    ModuleR40Ews,
    ModuleR40Abs,
    ModuleR40Atc,
    ModuleR40Bmbt,
    ModuleR40Cc,
    ModuleR40Dde,
    ModuleR40Ems,
    ModuleR40Jatco,
    ModuleR40Mems,
    ModuleR40NavMk3,
    ModuleR40Pdc,
    ModuleR40Rs,
    ModuleR40Shd,
    ModuleR40Video,
    ModuleR40Webasto,
    ModuleR40Bcu,
    ModuleR40Radio,
    ModuleR40Smac,
    ModuleR40Lsm,
    ModuleR40Srs,
    ModuleR40Srs2,

    ModuleRJOScu,
    ModuleRJOEdc15,

    ModuleL20Ccu,

    /**
     * The only constant without the Module prefix.
     */
    LiveDataLogFolder,
}
