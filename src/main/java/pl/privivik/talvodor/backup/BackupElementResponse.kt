/*
 * Serializable reply pairing an integer code with a list of backup entries.
 */
package pl.privivik.talvodor.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupElementResponse(
    var code: Int,
    var message:List<BackupElement>
)
