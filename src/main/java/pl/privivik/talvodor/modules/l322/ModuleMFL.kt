/*
 * Reads fault memory and live data from the MFL control unit over DS2 for the L322. getAllErrors
 * calls getIdentification first, then queries two fault blocks and turns each two-byte entry into
 * a ModuleError. readLiveData returns one raw data block, and startLiveDataRead sends nothing.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_mfl
import talvodor.composeapp.generated.resources.module_description_mfl

class ModuleMFL(protocolDS2: ProtocolDS2) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_MFL, listOf(CarType.L322)), IModuleLiveData {
    override val koinName: KoinNames get() { return KoinNames.ModuleL322Mfl }

    override val imageResource: DrawableResource get() {
        return Res.drawable.module_mfl
    }

    override val moduleDescription: StringResource get() {
        return Res.string.module_description_mfl
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        getIdentification()
        var result: ArrayList<ModuleError>? = null
        // Both blocks are always queried. The result stays null unless at least one answer is
        // valid and longer than five bytes, so null means no block was read, while an empty list
        // means a block was read but listed no faults.
        for (x in 1..2) {
            val message = interfaceWrite(byteArrayOf(0x04, x.toByte()))
            if (message.isValid && message.length > 5) {
                result = result ?: ArrayList()
                val errCount = message.answer[3].toUByte().toInt()

                // Entries start at index 4 and take two bytes each, code then status; with
                // errCount 2 they are bytes 4-5 and 6-7.
                for (e in 0 until errCount) {
                    val errCd = String.format("%02X", message.answer[4 + (e * 2)])
                    val errDsc = mutableListOf<Pair<StringResource, Any?>>()
                    // Status byte: lower 5 bits hold the occurrence count, bit 5 marks the error as currently present
                    errDsc.add(ResourceHelper.getErrorDescriptionCount(message.answer[5 + (e * 2)].toUByte().toInt().and(0x1F)))
                    // A status of 0x23 gives count 3 and present; 0x03 gives count 3 and not
                    // present.
                    errDsc.add(ResourceHelper.getErrorDescriptionIsPresent((message.answer[5 + (e * 2)].toUByte().toInt().and(0x20)) == 0x20))
                    result.add(ModuleError(ModuleAddress.MODULE_MFL, errCd, errDsc))
                }
            }
        }
        return result
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val result = HashMap<Int, ByteArray>()
        val message = interfaceWrite(byteArrayOf(0x0B), 500)
        if (message.isValid) {
            // The first three answer bytes are dropped, and the rest is stored under key 0, the
            // only key filled.
            result[0] = message.answer.sliceArray(3 until message.answer.size)
            return result
        }

        return null
    }

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        return true
    }
}
