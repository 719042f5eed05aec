/*
 * Serializable value holding one string, moduleKoinName; kotlinx.serialization generates its
 * serializer from this single property.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
data class ComposableLiveData(val moduleKoinName: String)
