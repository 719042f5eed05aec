/*
 * Declares a serializable singleton with no fields, so every use shares one instance.
 */
package pl.privivik.talvodor.activities

import kotlinx.serialization.Serializable

@Serializable
object ComposableDiagnostic
