/*
 * Marks a module that can read and write an EKA code.
 */
package pl.privivik.talvodor.modules.interfaces

interface IModuleEKA : IModuleAdvanceCoding {
    suspend fun writeEKACode(eka: Int): Boolean
    suspend fun readEKACode(): String
}
