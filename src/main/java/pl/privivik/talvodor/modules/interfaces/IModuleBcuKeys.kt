/*
 * Marks a module that can read its key list and add or remove keys by position.
 */
package pl.privivik.talvodor.modules.interfaces

import pl.privivik.talvodor.modules.containers.BCUKey

interface IModuleBcuKeys : IModuleAdvanceCoding {
    suspend fun removeKeyAt(position: Int): Boolean

    suspend fun addKeyAt(position: Int, keyCode: String): Boolean

    suspend fun readKeys(): List<BCUKey>
}
