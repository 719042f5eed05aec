/*
 * Serializable wrapper holding a list of ControlElementJson entries.
 */
package pl.privivik.talvodor.control

import kotlinx.serialization.Serializable

@Serializable
data class ControlElementContainerJson (
    val elements: List<ControlElementJson>
)
