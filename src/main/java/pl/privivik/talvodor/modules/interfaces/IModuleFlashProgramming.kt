/*
 * Declares flash reading and writing that return nothing, so their results and progress arrive
 * through the programmingState flow.
 */
package pl.privivik.talvodor.modules.interfaces

import kotlinx.coroutines.flow.SharedFlow

import pl.privivik.talvodor.modules.enums.FlashProgrammingState

interface IModuleFlashProgramming {
    val programmingState: SharedFlow<FlashProgrammingState>
    suspend fun readFlash()
    suspend fun writeFlash(data: ByteArray)
}
