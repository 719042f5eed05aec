/*
 * Implements the IModule contract for the TXU module of the L322 by sending single KWP requests to
 * its fixed address and reading fixed byte offsets from each answer. A protocol must be set
 * through the constructor or the moduleProtocol setter before any request, because every call
 * dereferences it with !!. Identification makes two round trips, the second for the serial number.
 * VIN and odometer are not read here and return null.
 */
package pl.privivik.talvodor.modules.l322

import java.util.Locale

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesFunction
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage
import pl.privivik.talvodor.protocols.ProtocolKWP

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_txu
import talvodor.composeapp.generated.resources.module_info_catalogue_version
import talvodor.composeapp.generated.resources.module_info_functional_version
import talvodor.composeapp.generated.resources.module_info_os_version
import talvodor.composeapp.generated.resources.module_txu

class ModuleTXU(protocolKWP: ProtocolKWP?) : IModule {
    private val tag = "ModuleTXU"

    private var kwp: IProtocol? = null
    private val address: Byte = ModuleAddress.MODULE_TXU.address

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Txu

    /**
     * Reading this before a protocol is assigned throws a NullPointerException.
     */
    override var moduleProtocol: IProtocol
        get() = kwp!!
        set(value) {
            kwp = value
        }

    init {
        // A null argument leaves the protocol unset, so a later assignment to moduleProtocol is
        // required.
        if (protocolKWP != null) {
            this.kwp = protocolKWP
        }
    }


    override val moduleName: String
        get() {
            return "TXU"
        }

    override val moduleAddress: ModuleAddress
        get() {
            return ModuleAddress.MODULE_TXU
        }

    override val imageResource: DrawableResource
        get() {
            return Res.drawable.module_txu
        }

    override val moduleDescription: StringResource
        get() {
            return Res.string.module_description_txu
        }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun getIdentification(): ModuleInfo? {
        // Service 0x1A (read ECU identification) with option 0x80; all fields below come from
        // fixed positions in the reply.
        val message: OBDMessage = kwp!!.write(address, 0x1A, byteArrayOf(0x80.toByte()))

        if(message.isValid) {
            val identification = ModuleInfo()
            // Bytes 6 and 7 are decoded as text, and bytes 9 to 11 are appended as two lowercase
            // hex digits each (e.g. 0x0A, 0xBC, 0x12 appends "0abc12"); byte 8 is skipped.
            identification.id1 = message.answer.copyOfRange(6, 8).toString(Charsets.UTF_8) + message.answer[9].toHexString() + message.answer[10].toHexString() + message.answer[11].toHexString()
            identification.hw = message.answer[12].toHexString()
            identification.ci = message.answer[13].toHexString()
            identification.di = message.answer[15].toHexString()
            // The mask passes the producer byte as 0 to 255 rather than a negative value.
            identification.producer = ModulesFunction.getProducer(message.answer[22].toInt() and 0xFF)
            // Bytes are printed as uppercase hex in the order 21, 20, 18, 19, so 0x15, 0x03, 0x20,
            // 0x09 gives "15/03/2009".
            identification.date = String.format(Locale.getDefault(), "%02X/%02X/%02X%02X", message.answer[21], message.answer[20], message.answer[18], message.answer[19])
            // A failed serial request yields null, which toString turns into the text "null".
            identification.serial = getSerialNumber().toString()

            identification.additionalInfo = mutableListOf<Pair<StringResource, Any?>>()

            // Each group of three bytes becomes a dotted version, e.g. 1, 4, 2 gives "1.4.2";
            // toInt keeps the sign of each byte.
            identification.additionalInfo.add(Pair(Res.string.module_info_catalogue_version, message.answer[23].toInt().toString() + "." + message.answer[24].toInt().toString() + "." + message.answer[25].toInt().toString()))
            identification.additionalInfo.add(Pair(Res.string.module_info_functional_version, message.answer[26].toInt().toString() + "." + message.answer[27].toInt().toString() + "." + message.answer[28].toInt().toString()))
            identification.additionalInfo.add(Pair(Res.string.module_info_os_version, message.answer[29].toInt().toString() + "." + message.answer[30].toInt().toString() + "." + message.answer[31].toInt().toString()))

            return identification
        }

        return null
    }

    private suspend fun getSerialNumber(): String? {
        // The serial text runs from byte 6 up to, but not including, the last byte of the reply.
        val message: OBDMessage = kwp!!.write(address, 0x1A, byteArrayOf(0x89.toByte()))
        if(message.isValid) {
            return message.answer.copyOfRange(6, message.answer.size - 1).toString(Charsets.UTF_8)
        }
        return null
    }

    override suspend fun getVIN(): String? {
        return null
    }

    override suspend fun getOdometer(): String? {
        return null
    }



    override suspend fun getAllErrors(): List<ModuleError>? {
        val modulesErrorsList = mutableListOf<ModuleError>()

        // answer[5] holds the error count; each error takes 3 bytes from answer[6] on, with the code in the first two
        val message: OBDMessage = kwp!!.write(address, 0x18, byteArrayOf(0x02.toByte(), 0xFF.toByte(), 0xFF.toByte()), 250);

        if(message.isValid) {
            val start:Int = 5;
            // Masking reads the count as unsigned, so it ranges from 0 to 255.
            var errorCount:Int = message.answer[start].toInt() and 0xFF;

            // A count of zero returns an empty list, while a failed request returns null.
            for(i in 0..errorCount-1) {
                val error = message.answer
                // The high byte is shifted left by 8 and added to the low byte, e.g. 0x01 and 0x23
                // give 0x0123, formatted as "0123"; the third byte of each entry is not read.
                val errorCode:Int = ((error[start+1+3*i].toInt() and 0xFF) shl 8) + (error[start+1+3*i+1].toInt() and 0xFF)
                modulesErrorsList.add(ModuleError(ModuleAddress.MODULE_TXU, String.format("%04X", errorCode), ArrayList<Pair<StringResource, Any?>>()))
            }

           return modulesErrorsList
        }

        return null
    }

    override suspend fun clearAllErrors(): Boolean {
        // Service 0x14 with the parameters 0x00 0x00; success means only that a valid reply
        // arrived.
        val message: OBDMessage = kwp!!.write(address, 0x14, byteArrayOf(0x00, 0x00), 500)
        return message.isValid
    }

    override suspend fun reset(): Boolean {
        // Service 0x11 with option 0x01; the result reflects only whether the reply was valid.
        val message: OBDMessage = kwp!!.write(address, 0x11, byteArrayOf(0x01.toByte()))
        return message.isValid
    }

    override val supportedCarTypes: List<CarType> get() {
        return listOf(CarType.L322)
    }
}
