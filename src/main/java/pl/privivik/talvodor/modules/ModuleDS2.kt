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

open class ModuleDS2(
    protocol: ProtocolDS2?,
    private val moduleAddress: ModuleAddress,
    private val supportedCarTypes: List<CarType>
) : IModule {

    private var ds2: ProtocolDS2? = null

    /**
     * With a null protocol, ds2 stays null and every write throws until setModuleProtocol is
     * called.
     */
    init {
        if (protocol != null) {
            ds2 = protocol
        }
    }

    public override fun getModuleAddress(): ModuleAddress {
        return moduleAddress
    }

    /**
     * A null ModuleInfo is returned as is, because the safe call makes the CI check false. The
     * reset-and-retry happens only once, and the second result is returned even if its CI is empty
     * too.
     */
    override suspend fun getIdentification(): ModuleInfo? {
        val response = interfaceWrite(byteArrayOf(0x00))
        val mi = ModulesFunction.getModuleInfo(response)
        // An empty CI means the module did not identify properly: reset and ask again
        if (mi?.ci.equals("")) {
            reset()
            delay(1000)   // sleep before send command ?
            val response2 = interfaceWrite(byteArrayOf(0x00))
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

    override fun getModuleName(): String {
        return moduleAddress.showName
    }

    override fun getImageResource(): DrawableResource? {
        return null
    }

    override fun getModuleDescription(): StringResource? {
        return null
    }

    override fun getModuleProtocol(): IProtocol {
        return ds2!!
    }

    override fun getSupportedCarTypes(): List<CarType> {
        return supportedCarTypes
    }

    override fun getKoinName(): KoinNames {
        TODO("Not yet implemented")
    }

    override fun setModuleProtocol(protocol: IProtocol) {
        // Any IProtocol other than ProtocolDS2 throws ClassCastException here.
        this.ds2 = protocol as ProtocolDS2
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        return null
    }

    override suspend fun clearAllErrors(): Boolean {
        // Identification runs first, so a module reporting an empty CI is reset before the clear
        // command goes out.
        getIdentification()
        val response = interfaceWrite(byteArrayOf(0x05), 500)
        return response.isValid()
    }

    override suspend fun reset(): Boolean {
        // The reply is not inspected, so this reports true whenever the write returns.
        interfaceWrite(byteArrayOf(0x12))
        return true
    }

    /**
     * Sends to the given address rather than this module's own address.
     */
    public suspend fun interfaceWriteWithAddress(address: Byte, data: ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(address, data, timeout)!!
    }

    public suspend fun interfaceWrite(data: ByteArray?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, data)!!
    }

    public suspend fun interfaceWrite(data: ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, data, timeout)!!
    }

    public suspend fun interfaceWrite(data: Array<ByteArray?>?): OBDMessage {
        return ds2!!.write(moduleAddress.address, data)!!
    }

    public suspend fun interfaceWrite(command: Byte, data : ByteArray?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, command, data)!!
    }

    public suspend fun interfaceWrite(command: Byte, data : ByteArray?, timeout: Long?): OBDMessage {
        return ds2!!.write(this.moduleAddress.address, command, data, timeout)!!
    }


}
