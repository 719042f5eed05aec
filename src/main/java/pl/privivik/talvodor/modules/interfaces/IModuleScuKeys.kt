/*
 * Marks a module that can add a key from a bar code string.
 */
package pl.privivik.talvodor.modules.interfaces

interface IModuleScuKeys : IModuleAdvanceCoding {
    suspend fun addKey(barCode: String): Boolean
}
