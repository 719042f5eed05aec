/*
 * Reads fault codes, a raw live-data block and EEPROM contents from a video module over DS2, and
 * writes EEPROM back. Each method sends one fixed request through interfaceWrite, checks isValid,
 * then reads the answer bytes from index 3 onward. No state is kept between calls. Live data needs
 * no setup step before it is read. EEPROM is reached in 8-byte blocks across 256 bytes.
 */
package pl.privivik.talvodor.modules.r40

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.modules.ModuleDS2
import pl.privivik.talvodor.modules.ModuleError
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.enums.ModuleAddress
import pl.privivik.talvodor.modules.interfaces.IModuleEepromProgramming
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData
import pl.privivik.talvodor.protocols.ProtocolDS2

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.module_description_video
import talvodor.composeapp.generated.resources.module_video

class ModuleVideo(protocolDS2: ProtocolDS2): ModuleDS2(protocolDS2, ModuleAddress.MODULE_VIDEO, listOf(CarType.R40, CarType.L322)),
    IModuleEepromProgramming,
    IModuleLiveData {

    override val koinName: KoinNames
        get() = KoinNames.ModuleR40Video

    override suspend fun getAllErrors(): List<ModuleError>? {
        // Stays null when neither request gets a valid answer, so null means nothing could be
        // read. A valid first answer with zero codes gives an empty list.
        var errors: ArrayList<ModuleError>? = null
        val readErrorMessage = interfaceWrite( byteArrayOf( 0x04, 0x01 ) )
        if( readErrorMessage.isValid ) {
            with( readErrorMessage.answer ) {
                errors = ArrayList()
                // Byte 3 - number of DTC
                // (+ 0 + 1) - DTC1
                // (+ 2 + 3) - DTC2
                // etc.
                for ( i in 0 until this[3] ) {
                    // Current codes have 0x80 added before formatting, so a raw 0x12 is reported
                    // as "92". Stored codes at the second request are formatted as received.
                    var error = "%02X".format( 0x80 + this[ 4 + 2 * i ] )
                    var errorDescription = arrayListOf<Pair<StringResource, Any?>>()
                    // The second byte of each pair is masked to 0..255 before lookup, so 0xFF is
                    // passed as 255 rather than -1.
                    errorDescription.add( ResourceHelper.getErrorDescriptionCount( this[ 5 + 2 * i ].toInt() and 0xff ) )
                    errors!!.add( ModuleError( ModuleAddress.MODULE_VIDEO, error, errorDescription ) )
                }
            }
        }

        // Stored codes are appended after the current ones in the same list.
        val readPreviousErrorMessage = interfaceWrite( byteArrayOf( 0x14, 0x01 ) )
        if( readPreviousErrorMessage.isValid ) {
            with( readPreviousErrorMessage.answer ) {
                // Byte 3 - number of DTC
                // (+ 0 + 1) - DTC1
                // (+ 2 + 3) - DTC2
                // etc.
                for ( i in 0 until this[3] ) {
                    var error = "%02X".format( this[ 4 + 2 * i ] )
                    var errorDescription = arrayListOf<Pair<StringResource, Any?>>()
                    errorDescription.add( ResourceHelper.getErrorDescriptionCount( this[ 5 + 2 * i ].toInt() and 0xff ) )

                    // Create new instance only for first error
                    if( errors == null ) errors = ArrayList()
                    // The list is created just before this, so this add always has a list to go
                    // into.
                    errors!!.add( ModuleError( ModuleAddress.MODULE_VIDEO, error, errorDescription ) )
                }
            }
        }
        return errors
    }

    override suspend fun readLiveData(): Map<Int, ByteArray>? {
        val map = HashMap<Int, ByteArray>()
        // A valid answer yields one entry, under key 0x00, holding every byte from index 3 onward.
        // Otherwise the result is null.
        val readLiveDataMessage = interfaceWrite( byteArrayOf( 0x1B, 0x90.toByte() ) )
        if( readLiveDataMessage.isValid ) {
            // Skip the first three bytes of the answer, keep the rest
            map[ 0x00 ] = readLiveDataMessage.answer.copyOfRange( 0x03, readLiveDataMessage.answer.size )
        }
        return if( map.isNotEmpty() ) map else null
    }

    /**
     * Always reports success, because readLiveData sends its request without setup.
     */
    override suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean {
        /* Don't need to perform any action */
        return true
    }

    override val moduleDescription: StringResource
        get() = Res.string.module_description_video

    override val imageResource: DrawableResource
        get() = Res.drawable.module_video

    override suspend fun readEeprom(address: Int, size: Int): ByteArray? {
        // Address and size each go out as a single byte, so only their low 8 bits are sent. This
        // covers offsets 0..255 of the 256-byte EEPROM.
        val readMessage = interfaceWrite(
            byteArrayOf(0x06, 0x03, 0x00, 0x00, address.toByte(), size.toByte())
        )
        if( readMessage.isValid ) {
            // Returns exactly size bytes, taken from answer indices 3 to 3 + size.
            return readMessage.answer.copyOfRange( 0x03, 0x03 + size )
        }
        return null
    }

    override suspend fun writeEeprom(address: Int, data: ByteArray): Boolean {
        // The length byte is half the data size, so an 8-byte block sends 4.
        val writeMessage = interfaceWrite(
            byteArrayOf(
                0x07, 0x03, 0x00, 0x00,
                address.toByte(), (data.size / 2).toByte()
            ) + data
        )
        return writeMessage.isValid
    }

    /**
     * With 8-byte blocks, a full pass covers 256 / 8 = 32 blocks.
     */
    override val eepromSize: Int
        get() = 256

    override val eepromReadSize: Int
        get() = 8

    override val eepromWriteSize: Int
        get() = 8
}
