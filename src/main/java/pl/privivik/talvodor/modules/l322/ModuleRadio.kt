/*
 * Adds coding read and write to the r40 ModuleRadio for the L322. readCoding fetches the coding
 * block with command 0x08, and writeCoding sends a block back behind command 0x09.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_radio
import talvodor.composeapp.generated.resources.module_description_radio

class ModuleRadio(protocolDS2: ProtocolDS2) : pl.privivik.talvodor.modules.r40.ModuleRadio(protocolDS2, listOf(CarType.L322)), IModuleCoding {
    override val koinName: KoinNames get() { return KoinNames.ModuleL322Radio }

    override val imageResource: DrawableResource get() {
        return Res.drawable.module_radio
    }

    override val moduleDescription: StringResource get() {
        return Res.string.module_description_radio
    }

    override suspend fun readCoding(): List<ByteArray> {
        val result = ArrayList<ByteArray>()
        val message = interfaceWrite(byteArrayOf(0x08))
        if (message.isValid) {
            // Drops the three leading bytes and the last byte, so a 10-byte answer yields bytes 3
            // to 8; an invalid answer leaves the list empty.
            result.add(message.answer.sliceArray(3 until message.answer.size-1))
        }

        return result
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        // Only the first block is sent, so dataToSave must hold at least one entry.
        val data = byteArrayOf(0x09) + dataToSave[0]
        val message = interfaceWrite(data)
        return message.isValid
    }
}
