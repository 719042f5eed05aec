package pl.privivik.talvodor.modules.interfaces

/**
 * Empty interface for marking module that has specific coding operations
 */
interface IModuleAdvanceCoding
