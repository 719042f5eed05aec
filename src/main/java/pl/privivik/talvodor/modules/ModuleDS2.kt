/*
 * Base class for modules reached over DS2. It keeps one ProtocolDS2 and offers interfaceWrite
 * helpers that send to this module's address and force the protocol, the data and the reply to be
 * non-null, so a missing one throws. Identification sends 0x00 and retries once after a reset when
 * the CI is empty. Clearing errors identifies first, then sends 0x05.
 */
package pl.privivik.talvodor.modules

import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolDS2

abstract class ModuleDS2(
    protocol: ProtocolDS2?,
    override val moduleAddress: ModuleAddress,
    override val supportedCarTypes: List<CarType>
) : IModule {

    /**
     * Set by the constructor or the moduleProtocol setter; every helper reads it with !!, so it
     * must be set before any call.
     */
    private var ds2: ProtocolDS2? = null

    /**
     * With a null protocol, ds2 stays null and every write throws until moduleProtocol is
     * set.
     */
    init {
        if (protocol != null) {
            ds2 = protocol
        }
    }

    override suspend fun getIdentification(): ModuleInfo? {
        val response = interfaceWrite(byteArrayOf(0x00))
        val mi = ModulesFunction.getModuleInfo(response)
        // An empty CI means the module did not identify properly: reset and ask again
        if (mi?.ci.equals("")) {
            reset()
            delay(1000)   // sleep before send command ?
            val response2 = interfaceWrite(byteArrayOf(0x00))
            // Only one retry: this result is returned even if its CI is still empty.
            return ModulesFunction.getModuleInfo(response2)
        }

        return mi
    }

    override suspend fun getVIN(): String? {
        return null
    }

    override suspend fun getOdometer(): String? {
        return null
    }

    override val moduleName: String get() {
        return moduleAddress.showName
    }

    override val imageResource: DrawableResource? get() {
        return null
    }

    override val moduleDescription: StringResource? get() {
        return null
    }

    /**
     * The getter throws when no protocol is set; the setter's cast throws ClassCastException for
     * any IProtocol that is not ProtocolDS2.
     */
    override var moduleProtocol: IProtocol get() {
        return ds2!!
    }
    set(protocol) {
        this.ds2 = protocol as ProtocolDS2
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        return null
    }

    override suspend fun clearAllErrors(): Boolean {
        // The identification result is discarded; success depends only on isValid of the 0x05
        // reply, sent with timeout 500.
        getIdentification()
        val response = interfaceWrite(byteArrayOf(0x05), 500)
        return response.isValid
    }

    override suspend fun reset(): Boolean {
        interfaceWrite(byteArrayOf(0x12))
        // Returns true whatever the reply is; only an exception from the write signals failure.
        return true
    }

    /**
     * Unlike the other helpers, this one sends to the given address, not moduleAddress.
     */
    public suspend fun interfaceWriteWithAddress(address: Byte, data: ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(address, data!!, timeout)!!
    }

    public suspend fun interfaceWrite(data: ByteArray?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, data!!)!!
    }

    public suspend fun interfaceWrite(data: ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, data!!, timeout)!!
    }

    public suspend fun interfaceWrite(data: Array<ByteArray?>?): OBDMessage {
        // requireNoNulls throws IllegalArgumentException if any element is null.
        return ds2!!.write(moduleAddress.address, data!!.requireNoNulls())!!
    }

    public suspend fun interfaceWrite(command: Byte, data : ByteArray?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, command, data!!)!!
    }

    public suspend fun interfaceWrite(command: Byte, data : ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, command, data!!, timeout)!!
    }


}
