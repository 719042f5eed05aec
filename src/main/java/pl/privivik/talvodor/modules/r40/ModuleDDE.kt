/*
 * Serves the R40 diesel engine module through KwpModule's shared KWP requests: faults, live data
 * from four local identifiers, one coding block at 0xF0 and a read-only flash dump. Fault reading
 * joins the 0x18 list with freeze-frame definitions from JsonSupport. It asks the module for a
 * fault's freeze frame with 0x17 only when a definition exists for that code. readFlash reports
 * its steps, progress and result through programmingState rather than through return values, so
 * the screen has to collect that flow before calling it.
 */
package pl.privivik.talvodor.modules.r40

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.DDEErrorsMatrix
import pl.privivik.talvodor.modules.KwpModule
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.FlashProgrammingState
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleCoding
import pl.privivik.talvodor.modules.interfaces.IModuleFlashProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDDE
import pl.privivik.talvodor.tools.JsonSupport
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_flash_programming_diagnostic_session
import talvodor.composeapp.generated.resources.activity_flash_programming_ecu_reset
import talvodor.composeapp.generated.resources.activity_flash_programming_end
import talvodor.composeapp.generated.resources.activity_flash_programming_read_error
import talvodor.composeapp.generated.resources.activity_flash_programming_read_size
import talvodor.composeapp.generated.resources.activity_flash_programming_read_time
import talvodor.composeapp.generated.resources.activity_flash_programming_start
import talvodor.composeapp.generated.resources.activity_flash_programming_write_error
import talvodor.composeapp.generated.resources.activity_flash_read_identification
import talvodor.composeapp.generated.resources.dde_error_freeze_frame_number

/**
 * Diesel engine (DDE) over B8-framed KWP: answers are [0xB8, 0xF1, 0x12, length, service + 0x40,
 * data..., XOR], so the data of an answer starts at index 5.
 */
class ModuleDDE(protocolDDE: ProtocolDDE) : KwpModule(protocolDDE, 5), IModuleCoding, IModuleLiveData,
    IModuleFlashProgramming {
    override val koinName = KoinNames.ModuleR40Dde
    override val moduleAddress = ModuleAddress.MODULE_DDE
    override val moduleName = moduleAddress.showName
    override val imageResource: DrawableResource? = null
    override val moduleDescription: StringResource? = null
    override val supportedCarTypes = listOf(CarType.R40)

    /**
     * With no replay and no buffer, emit waits for the current collectors, and values emitted
     * while nothing collects are lost.
     */
    private val _programmingState = MutableSharedFlow<FlashProgrammingState>()
    override val programmingState: SharedFlow<FlashProgrammingState> = _programmingState

    // Local identifiers read with 0x21; they are the blocks of files/LiveData/dde_live_data.json
    private val liveDataBlocks = intArrayOf(0x01, 0x02, 0x03, 0x04)
    private val codingBlock = 0xF0
    /**
     * 0x80000 bytes (512 KiB) read in 0x80-byte (128-byte) blocks: 4096 requests.
     */
    private val flashSize = 0x80000
    private val flashBlockSize = 0x80

    override suspend fun getAllErrors(): List<ModuleError>? {
        val d = readFaultData() ?: return null
        // d[0] is the number of faults, then 3 bytes each: code high, code low, fault type
        val faults = (0 until (d[0].toInt() and 0xFF)).map { i ->
            DDEErrorsMatrix(((d[1 + 3 * i].toInt() and 0xFF) shl 8) or (d[2 + 3 * i].toInt() and 0xFF), d.copyOfRange(1 + 3 * i, 4 + 3 * i))
        }
        // Definitions are loaded once per call and shared by all faults; if none load, no fault
        // gets a freeze frame.
        val freezeFrames = JsonSupport.getFreezeFrameList() ?: emptyList()
        return faults.map { fault ->
            val code = "%04X".format(fault.errorCode)
            // Third byte of the fault's 3-byte matrix; it selects the detail text.
            val faultType = fault.errorMatrix[2].toInt() and 0xFF
            val details = mutableListOf<Pair<StringResource, Any?>>()
            // A lookup that throws counts as no definition. The definition's own text for this
            // fault type wins over the generic dde_error_detail_xx resource, and if neither exists
            // no detail text is added.
            val freezeFrame = runCatching { JsonSupport.getFreezeFrameForErrorCode(freezeFrames, code) }.getOrNull()
            (freezeFrame?.ffDetails?.firstOrNull { it.first == faultType }?.second
                ?: ResourceMapper.stringResource("dde_error_detail_%02x".format(faultType)))?.let { details.add(Pair(it, null)) }
            // Without a definition no 0x17 request is sent, so the fault keeps only its code and
            // detail text.
            if (freezeFrame != null) {
                // 0x17 answer data: number of faults, code high, code low, fault type, freeze frame number, freeze frame
                val ff = write(0x17, fault.errorMatrix[0].toInt(), fault.errorMatrix[1].toInt())
                // If the freeze frame can't be read, the fault is still returned, without its
                // number and values.
                if (ff.isValid) {
                    val f = ff.data()
                    details.add(Pair(Res.string.dde_error_freeze_frame_number, f[4].toInt() and 0xFF))
                    // Element offsets count from the freeze frame itself, after the five leading
                    // bytes; an element without a description is skipped.
                    freezeFrame.ffItems.forEach { item ->
                        item.description?.let { details.add(Pair(it, freezeFrameValue(f.copyOfRange(5, f.size), item))) }
                    }
                }
            }
            // map is inline, so the suspending 0x17 requests run one fault at a time, in the order
            // of the fault list.
            ModuleError(moduleAddress, code, details)
        }
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? = readLocalIdentifiers(*liveDataBlocks)

    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>) = true

    override suspend fun readCoding(): List<ByteArray>? = readLocalIdentifiers(codingBlock)?.values?.toList()

    /**
     * Only the first list entry is written; an empty list throws.
     */
    override suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean = writeLocalIdentifier(codingBlock, dataToSave[0])

    private suspend fun state(message: StringResource, parameter: Any = "") =
        _programmingState.emit(FlashProgrammingState.MessageWithParameter(message, parameter))

    override suspend fun readFlash() {
        val startTime = System.currentTimeMillis()
        state(Res.string.activity_flash_programming_start)
        val identification = getIdentification()
        // getIdentification runs first, and the 0x10 0x85 session is requested only if it answers;
        // failure of either ends the read with an error message and no FlashData.
        if (identification == null || !write(0x10, 0x85).isValid) {
            state(Res.string.activity_flash_programming_read_error)
            return
        }
        state(Res.string.activity_flash_read_identification, identification.id1)
        state(Res.string.activity_flash_programming_diagnostic_session)
        state(Res.string.activity_flash_programming_read_size, flashSize)
        val flash = mutableListOf<Byte>()
        // Example: address 0x012380 sends 0x01 0x23 0x80 and then 0x80, because write keeps only
        // the low 8 bits of each Int.
        for (address in 0 until flashSize step flashBlockSize) {
            // readMemoryByAddress: 3 address bytes and the size
            val message = write(0x23, address shr 16, address shr 8, address, flashBlockSize)
            if (!message.isValid) {
                // A failed block stops the read at that address; no reset is sent, and the bytes
                // read so far are dropped.
                state(Res.string.activity_flash_programming_read_error, "%06X".format(address))
                return
            }
            flash.addAll(message.data().toList())
            // Percent done after this block, in integer steps: the first block gives 0 (12800 /
            // 524288) and the last gives 100.
            _programmingState.emit(FlashProgrammingState.Progress((address + flashBlockSize) * 100 / flashSize))
        }
        // Elapsed time in whole seconds, truncated.
        state(Res.string.activity_flash_programming_read_time, ((System.currentTimeMillis() - startTime) / 1000).toInt())
        // The reset's answer is not checked; the dump is delivered either way.
        write(0x11, 0x01)
        state(Res.string.activity_flash_programming_ecu_reset)
        // The collected bytes go out with the identification read at the start.
        _programmingState.emit(FlashProgrammingState.FlashData(flash, identification, null))
        state(Res.string.activity_flash_programming_end)
    }

    // Writing is not offered: the flash screen's write button reports it as not supported.
    override suspend fun writeFlash(data: ByteArray) = state(Res.string.activity_flash_programming_write_error)
}
