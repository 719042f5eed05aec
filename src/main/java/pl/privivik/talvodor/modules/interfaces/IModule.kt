package pl.privivik.talvodor.modules.interfaces

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.protocols.IProtocol

/**
 * This interface represents automotive control unit (like body module, Adapt system, etc) and provide common functions
 * implemented by all of them
 */
interface IModule {

    /**
     * Name under which this module is registered with Koin, taken from the shared KoinNames set.
     */
    val koinName: KoinNames

    /**
     * Short name of the module
     */
    val moduleName: String
    val moduleAddress: ModuleAddress

    /**
     * Returns image related to this control unit. Image will be displayed in activities when control module is selected
     */
    val imageResource: DrawableResource?
    /**
     * This is a resource reference, not text, so resolve it through Compose resources for the
     * current locale.
     */
    val moduleDescription: StringResource?
    /**
     * Reads the identification string and other information about module (like diagnostic software version, etc)
     * @return Identification string
     */
    suspend fun getIdentification(): ModuleInfo?

    /**
     * Reads VIN from module
     * @return VIN
     */
    suspend fun getVIN(): String?

    /**
     * Reads odometer
     */
    suspend fun getOdometer(): String?

    /**
     * Reads all DTCs from module
     * @return Errors archive
     */
    suspend fun getAllErrors(): List<ModuleError>?

    /**
     * Removes all DTC from module
     * @return True on success
     */
    suspend fun clearAllErrors(): Boolean

    /**
     * Resets module by writing "empty" coding data (or some special reset codes)
     */
    suspend fun reset(): Boolean

    /**
     * Property to get and set protocol
     * @return Communication protocol used for the diagnostic
     */
    var moduleProtocol: IProtocol
    /**
     * Car types this module is declared for; one module may serve several.
     */
    val supportedCarTypes: List<CarType>
}
