package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

/**
 * Composable Module - identifies a module by its Koin module name.
 */
@Serializable
data class ComposableModule(val moduleKoinName: String)
