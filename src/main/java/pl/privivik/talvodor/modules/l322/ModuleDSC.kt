/*
 * Talks to the DSC unit of the L322 over the DS2 protocol: it reads the fault memory into
 * ModuleError entries, reads four live-data blocks and reads and writes one coding block. Each
 * operation sends byte requests through interfaceWrite and works on the returned answer bytes,
 * giving null or false when an answer is invalid. getAllErrors, readCoding and writeCoding send a
 * single zero byte before their real request. writeCoding relies on readCoding to check what was
 * stored and then calls reset().
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_abs
import talvodor.composeapp.generated.resources.module_description_dsc

class ModuleDSC(protocolDS2: ProtocolDS2) : ModuleDS2(protocolDS2, ModuleAddress.MODULE_DSC, listOf(CarType.L322)), IModuleCoding, IModuleLiveData {
    override val koinName: KoinNames get() {
        return KoinNames.ModuleL322Dsc
    }

    override val imageResource: DrawableResource get() {
        return Res.drawable.module_abs
    }

    override val moduleDescription: StringResource get() {
        return Res.string.module_description_dsc
    }

    override suspend fun getAllErrors(): List<ModuleError>? {
        // look for errors
        interfaceWrite(byteArrayOf(0))
        // The answer must be valid and hold at least four bytes, because byte 3 holds the error
        // count. Each entry is read from offset 4 + i * 4: code, flag byte, count, then a high and
        // a low speed byte.
        interfaceWrite(byteArrayOf(4, 0x01))
            .takeIf { it.isValid && it.answer.size > 3 }
            ?.let { answer ->

                val errors = mutableListOf<ModuleError>()

                // Row j belongs to bit j of the flag byte. The first value picks the resource
                // suffix when the bit is clear, and the second value picks it when the bit is set.
                val errorDetails = arrayOf(
                    intArrayOf(0, 0x01),
                    intArrayOf(3, 0x02),
                    intArrayOf(4, 0x05),
                    intArrayOf(7, 0x06),
                    intArrayOf(9, 0x08),
                    intArrayOf(11, 0x0A),
                    intArrayOf(13, 0x0C),
                    intArrayOf(15, 0x0F)
                )

                // The count is read unsigned, so 0x80 gives 128. A count of zero skips the loop,
                // and the method then returns an empty list rather than null.
                answer.answer[3].toUByte().toInt()
                    .takeIf { it > 0 }
                    ?.let { numberOfErrors ->

                        (0 until numberOfErrors).forEach { i ->

                            val errorCode = "%02X".format(answer.answer.get(4 + i * 4))
                            val errorDescription = mutableListOf<Pair<StringResource, Any?>>()

                            errorDescription.add(ResourceHelper.getErrorDescriptionCount(answer.answer.get(6 + i * 4).toUByte().toInt()))
                            // The two bytes form a big-endian value scaled by 0.0625. For example,
                            // 0x01 and 0x40 give 320 * 0.0625 = 20.0.
                            errorDescription.add(ResourceHelper.getErrorDescriptionSpeed(((answer.answer.get(7 + i * 4).toUByte().toInt() * 256) + answer.answer.get(8 + i * 4).toUByte().toInt()) * 0.0625))

                            for (j in errorDetails.indices) {
                                // For example, flag 0x05 sets bits 0 and 2. The suffixes are then
                                // 01, 03, 05, 07, 09, 0B, 0D and 0F, and any suffix with no mapped
                                // resource is skipped.
                                if ((answer.answer[5 + i * 4].toInt() and (0x01 shl j)) == (0x01 shl j)) {
                                    ResourceMapper.stringResource(String.format("dsc_error_detail_%02X", errorDetails[j][1]))?.let {
                                        errorDescription.add(Pair(it, null))
                                    }
                                } else {
                                    ResourceMapper.stringResource(String.format("dsc_error_detail_%02X", errorDetails[j][0]))?.let {
                                        errorDescription.add(Pair(it, null))
                                    }
                                }
                            }
                            errors.add(
                                ModuleError(
                                    ModuleAddress.MODULE_DSC,
                                    errorCode,
                                    errorDescription
                                )
                            )
                        }
                    }
                return errors

            }

        return null
    }

    override suspend fun readLiveData(): MutableMap<Int, ByteArray>? {
        // Blocks 0 to 3 are requested in order. One invalid answer returns null, which drops any
        // blocks already read.
        val liveDataValues = mutableMapOf<Int, ByteArray>()

        (0..3).forEach { liveDataId ->
            interfaceWrite(byteArrayOf(0x0b, liveDataId.toByte()))
                .takeIf { it.isValid }
                ?.let { answer ->
                    val res = answer.answer.copyOfRange(3, answer.answer.size - 1)

                    //swap bytes
                    when (liveDataId) {
                        // These blocks have each adjacent byte pair swapped in place. For example,
                        // [0x12, 0x34] becomes [0x34, 0x12]. Block 2 is stored as received.
                        0, 1, 3 -> {
                            (0..<res.size step 2).forEach {
                                res.get(it).also { first ->
                                    res.set(it, res.get(it + 1))
                                    res.set(it + 1, first)
                                }
                            }
                        }

                        2 -> {

                        }
                    }

                    liveDataValues[liveDataId] = res
                } ?: let {
                return null
            }
        }

        return liveDataValues
    }

    override suspend fun readCoding(): List<ByteArray>? {
        interfaceWrite(byteArrayOf(0))

        val codingData = mutableListOf<ByteArray>()
        // The payload drops the first three answer bytes and the last one. The list therefore
        // holds exactly one block.
        interfaceWrite(byteArrayOf(0x08, 0x00, 0x06))
            .takeIf { it.isValid }
            ?.let {
                val res = it.answer.copyOfRange(3, it.answer.size - 1)
                codingData.add(res)
                return codingData
            }
        return null
    }

    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean {
        interfaceWrite(byteArrayOf(0))
        // Nothing is written unless the 0x90 request is answered validly.
        interfaceWrite(byteArrayOf(0x90.toByte())).takeIf { it.isValid }?.let {
            val dataToSaveWithChecksum = dataToSave.toMutableList()
            // calculate and set checksum
            dataToSaveWithChecksum[0][1] =
                (-1 - dataToSaveWithChecksum[0][2] - dataToSaveWithChecksum[0][3]).toByte()

            // reduce block dataToSave[0] to 4 bytes only
            dataToSaveWithChecksum[0] = dataToSaveWithChecksum[0].copyOfRange(0, 4)

            (0..<dataToSaveWithChecksum.size).forEach { blockId ->
                interfaceWrite(
                    arrayOf(
                        byteArrayOf(0x09, blockId.toByte()),
                        dataToSaveWithChecksum[blockId]
                    )
                )
            }
            // The check reads the coding back. It compares the first four bytes with the trimmed
            // block 0 that was written, and reset() runs whatever the outcome.
            val checkData = readCoding()

            reset()

            return checkData?.get(0)?.copyOfRange(0, 4)?.contentEquals(
                dataToSaveWithChecksum[0]
            ) == true
        } ?: return false
    }

    /**
     * Only the zero-byte request is sent, and the given elements are not used.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean =
        interfaceWrite(byteArrayOf(0x00)).isValid

}
