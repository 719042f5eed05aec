/*
 * Pairs an integer code with a list of Coding entries; neither has a default, so decoding needs
 * both fields.
 */
package pl.privivik.talvodor.network

import kotlinx.serialization.Serializable

@Serializable
data class CodingResponse(
    val code: Int,
    val message: List<Coding>,
)
