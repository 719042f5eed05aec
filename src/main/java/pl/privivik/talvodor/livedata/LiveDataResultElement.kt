/*
 * Immutable record pairing a name and raw float value with optional text forms and string
 * resources.
 */
package pl.privivik.talvodor.livedata

import org.jetbrains.compose.resources.StringResource

data class LiveDataResultElement(
    val name: String,
    val rawValue: Float,
    val valueWithoutUnit: String?,
    val valueWithUnit: String?,
    val description: StringResource?,
    val staticValue: StringResource?,
)
