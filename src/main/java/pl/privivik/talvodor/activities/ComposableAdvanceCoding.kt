/*
 * Holds one moduleKoinName string in a data class that kotlinx.serialization can encode and
 * decode.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
data class ComposableAdvanceCoding(val moduleKoinName: String)
