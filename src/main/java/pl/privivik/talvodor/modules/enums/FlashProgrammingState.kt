/*
 * Lists the states a flash programming run reports: a progress number, a plain or parameterized
 * message, or read flash bytes with optional module info and VIN.
 */
package pl.privivik.talvodor.modules.enums

import org.jetbrains.compose.resources.StringResource

import pl.privivik.talvodor.modules.ModuleInfo

sealed interface FlashProgrammingState {
    data class Progress(val progress: Int) : FlashProgrammingState
    data class Message(val message: Any) : FlashProgrammingState
    data class MessageWithParameter(val message: StringResource, val parameter: Any) : FlashProgrammingState
    data class FlashData(val flashData: List<Byte>, val moduleInfo: ModuleInfo?, val vin: String?) : FlashProgrammingState
}
