/*
 * Serializable value holding one string, moduleKoinName; equality and hashing compare only that
 * string.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
data class ComposableEeprom(val moduleKoinName: String)
