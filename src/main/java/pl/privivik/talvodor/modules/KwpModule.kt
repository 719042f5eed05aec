package pl.privivik.talvodor.modules

import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleControl
import pl.privivik.talvodor.protocols.IProtocol
import pl.privivik.talvodor.protocols.OBDMessage

/**
 * What the KWP modules share: their requests, identification (0x1A 0x80), the fault list (0x18),
 * clearing, reset, control (0x30) and the local identifiers read with 0x21 and written with 0x3B.
 * The data of an answer starts at [dataStart], after the header and the positive service byte.
 * A module that must open communication before each request overrides [startCommunication].
 */
abstract class KwpModule(override var moduleProtocol: IProtocol, private val dataStart: Int) : IModule, IModuleControl {

    protected suspend fun write(command: Int, data: ByteArray): OBDMessage =
        moduleProtocol.write(moduleAddress.address, command.toByte(), data)

    protected suspend fun write(command: Int, vararg data: Int): OBDMessage =
        write(command, ByteArray(data.size) { data[it].toByte() })

    // Data bytes after the positive service byte, without the checksum
    protected fun OBDMessage.data() = answer.copyOfRange(dataStart, answer.size - 1)

    protected open suspend fun startCommunication() = true

    override suspend fun getIdentification(): ModuleInfo? {
        if (!startCommunication()) return null
        val message = write(0x1A, 0x80)
        return if (message.isValid) ModulesFunction.getKwpModuleInfo(message.data()) else null
    }

    override suspend fun getVIN(): String? = null

    override suspend fun getOdometer(): String? = null

    /** The fault list: the number of faults, then 3 bytes each (code high, code low, status); null if unread. */
    protected suspend fun readFaultData(): ByteArray? {
        if (!startCommunication()) return null
        val message = write(0x18, 0x02, 0xFF, 0xFF)
        return if (message.isValid) message.data() else null
    }

    override suspend fun clearAllErrors(): Boolean = startCommunication() && write(0x14, 0xFF, 0x00).isValid

    override suspend fun reset(): Boolean = startCommunication() && write(0x11, 0x01).isValid

    override suspend fun control(controlElement: ControlElement): Boolean =
        startCommunication() && write(0x30, controlElement.block, controlElement.value).isValid

    /** Each local identifier's data without its identifier byte; null if one of them can't be read. */
    protected suspend fun readLocalIdentifiers(vararg blocks: Int): Map<Int, ByteArray>? {
        if (!startCommunication()) return null
        val result = mutableMapOf<Int, ByteArray>()
        for (block in blocks) {
            val message = write(0x21, block)
            if (!message.isValid) return null
            result[block] = message.data().let { it.copyOfRange(1, it.size) }
        }
        return result
    }

    protected suspend fun writeLocalIdentifier(block: Int, data: ByteArray): Boolean =
        startCommunication() && write(0x3B, byteArrayOf(block.toByte()) + data).isValid

    /** A freeze-frame element's value: its masked bytes, shifted down to the mask's lowest bit, scaled. */
    protected fun freezeFrameValue(block: ByteArray, element: FreezeFrameElement): Float {
        var mask = element.mask
        val length = (64 - java.lang.Long.numberOfLeadingZeros(mask) + 7) / 8
        var value = block.copyOfRange(element.byteInBlock, element.byteInBlock + length)
            .fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) } and mask
        while (mask and 1L == 0L) {
            mask = mask shr 1
            value = value shr 1
        }
        if (element.u2) value = (value shl mask.countLeadingZeroBits()) shr mask.countLeadingZeroBits()
        return element.factorA * value + element.factorB
    }
}
