/*
 * Marks a module whose ID and adjustment can be read and written, and which can write default
 * coding.
 */
package pl.privivik.talvodor.modules.interfaces

interface IModuleLWSCoding : IModuleAdvanceCoding {
    suspend fun readId(): Int

    suspend fun writeId(id: Int): Boolean

    suspend fun readAdjustment(): Int

    suspend fun writeAdjustment(adjustment: Int): Boolean

    suspend fun writeDefaultCoding(): Boolean
}
