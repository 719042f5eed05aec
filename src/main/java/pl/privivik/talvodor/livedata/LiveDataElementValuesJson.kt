/*
 * Holds a data string and a text string, serializable with kotlinx.serialization.
 */
package pl.privivik.talvodor.livedata

import kotlinx.serialization.Serializable

@Serializable
data class LiveDataElementValuesJson(
    var data: String,
    var text: String
)
