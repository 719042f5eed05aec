/*
 * Reads fault memory and live data from the L322 ELV unit over DS2. Each request goes through
 * interfaceWrite, inherited from ModuleDS2, and the code decodes the answer bytes. getAllErrors
 * asks for two pages and turns every two-byte entry into a ModuleError. readLiveData sends one
 * request and returns its payload as block 0. startLiveDataRead does nothing and reports success,
 * so callers can go straight to readLiveData.
 */
package pl.privivik.talvodor.modules.l322

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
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
import talvodor.composeapp.generated.resources.module_description_elv
import talvodor.composeapp.generated.resources.module_elv

@ExperimentalResourceApi
@OptIn(ExperimentalStdlibApi::class)
class ModuleELV(
    protocolDS2: ProtocolDS2
) : ModuleDS2(
    protocol = protocolDS2,
    moduleAddress = ModuleAddress.MODULE_ELV,
    supportedCarTypes = listOf(CarType.L322)
), IModuleLiveData {

    override val koinName: KoinNames
        get() = KoinNames.ModuleL322Elv
    override val imageResource: DrawableResource
        get() = Res.drawable.module_elv
    override val moduleDescription: StringResource
        get() = Res.string.module_description_elv

    /**
     * Sends 0x04 with 1 and then 2. A reply is used only if it is valid and longer than four
     * bytes, so count byte 3 and entry byte 4 exist. Entries from both pages go into one list.
     */
    override suspend fun getAllErrors(): List<ModuleError>? {
        // Stays null until a usable reply arrives. Null means neither page was read, while an
        // empty list means a page was read with a count of zero.
        var result: MutableList<ModuleError>? = null
        for (param in 1..2) {
            val message = interfaceWrite(byteArrayOf(4, param.toByte()))
            if (message.isValid && message.answer.size > 4) {
                if (result == null)
                    result = arrayListOf()
                // Masking with 0xFF reads the signed byte as 0..255, so a count byte of 0x81 gives
                // 129 rather than -127.
                val count = message.answer[3].toInt() and 0xFF
                for (i in 0 until count) {
                    // Entry i takes byte 4+2i as the code, printed as two hex digits, and byte
                    // 5+2i as status. The low five status bits are the count and bit 0x20 is the
                    // static flag, so status 0x23 yields count 3 and static true.
                    result.add(
                        ModuleError(
                            moduleCode = ModuleAddress.MODULE_ELV,
                            errorCode = "%02X".format(message.answer[4 + i * 2]),
                            errorDetails = listOf(
                                ResourceHelper.getErrorDescriptionCount(
                                    message.answer[5 + i * 2].toInt() and 0xFF and 0x1F
                                ),
                                ResourceHelper.getErrorDescriptionIsStatic(
                                    (message.answer[5 + i * 2].toInt() and 0x20) == 0x20
                                )
                            )
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Sends 0x0B once and returns null on an invalid reply; otherwise the answer minus its first
     * three bytes is stored under key 0.
     */
    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val result = HashMap<Int, ByteArray>()
        val message = interfaceWrite(byteArrayOf(0x0B))
        if (!message.isValid)
            return null
        result[0] = message.answer.copyOfRange(3, message.answer.size)
        return result
    }
    /**
     * Returns true without sending anything, so no setup precedes readLiveData.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean = true

    /**
     * Seven rows of 16 bytes each; values above 0x7F need toByte() because Kotlin Byte is signed.
     */
    private val standardCoding = arrayOf(
        byteArrayOf(
            0x06, 0x01, 0x3F, 0xC7.toByte(), 0x6C, 0x8B.toByte(),
            0x3A, 0xEB.toByte(), 0xED.toByte(), 0xFA.toByte(),
            0x45, 0x32, 0x20, 0x00, 0x40, 0x93.toByte()
        ),
        byteArrayOf(
            0x33, 0x33, 0x3A, 0xC0.toByte(), 0xAD.toByte(), 0x04,
            0x00, 0x30, 0x0F, 0xA0.toByte(), 0xFC.toByte(), 0x18,
            0x4E, 0x20, 0x4E, 0x20
        ),
        byteArrayOf(
            0x0F, 0x6B, 0x25, 0xAB.toByte(), 0x00, 0xC8.toByte(),
            0x00, 0x64, 0x00, 0x20, 0x00, 0x60, 0x14, 0x00,
            0x73, 0x0E
        ),
        byteArrayOf(
            0x01, 0x13, 0x88.toByte(), 0x45, 0x53, 0x0B,
            0xB8.toByte(), 0x1E, 0x15, 0x15, 0xAB.toByte(), 0x8D.toByte(), 0x02, 0x02,
            0x10, 0x00
        ),
        byteArrayOf(
            0x3E, 0xA8.toByte(), 0x0A, 0x0A,
            0x03, 0x32, 0x5A, 0x64, 0x64, 0x50,
            0x8C.toByte(), 0x50, 0x64, 0x64, 0x64, 0x3C
        ),
        byteArrayOf(
            0x4B, 0x0F, 0x03, 0x50, 0xFE.toByte(), 0xF0.toByte(),
            0xFE.toByte(), 0xC8.toByte(), 0xC8.toByte(), 0x05, 0x1E, 0x55,
            0x7F, 0xFF.toByte(), 0xC8.toByte(), 0xFF.toByte()
        ),
        byteArrayOf(
            0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(),
            0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(),
            0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(),
            0xFF.toByte(), 0xFF.toByte(), 0x2E, 0x2D
        )
    )
}
