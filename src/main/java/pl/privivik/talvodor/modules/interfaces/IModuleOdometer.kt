/*
 * Marks a module that accepts a new odometer value as a Long.
 */
package pl.privivik.talvodor.modules.interfaces

interface IModuleOdometer : IModuleAdvanceCoding {
    suspend fun writeOdometer(odometer: Long): Boolean
}
