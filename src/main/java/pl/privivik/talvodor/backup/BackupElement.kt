/*
 * Serializable backup entry: an integer id plus description, author and created strings.
 */
package pl.privivik.talvodor.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupElement(
    var id: Int,
    var description: String,
    var author: String,
    var created: String
)
