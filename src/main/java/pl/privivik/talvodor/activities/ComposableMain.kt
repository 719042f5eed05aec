/*
 * Serializable singleton with no fields, so every reference is the same instance.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
object ComposableMain
