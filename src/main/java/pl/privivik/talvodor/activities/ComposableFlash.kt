/*
 * Serializable value holding one string, moduleKoinName; two instances are equal when their
 * strings match.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
data class ComposableFlash(val moduleKoinName: String)
