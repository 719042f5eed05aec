/*
 * Wraps a serializable list of entries under one livedata property, matching a JSON object whose
 * livedata key holds an array.
 */
package pl.privivik.talvodor.livedata

import kotlinx.serialization.Serializable

@Serializable
data class LiveDataElementContainerJson(val livedata: List<LiveDataElementJson>)
