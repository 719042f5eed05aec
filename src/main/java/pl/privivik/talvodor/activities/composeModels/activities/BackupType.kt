package pl.privivik.talvodor.activities.composeModels.activities

/**
 * Which coding backup list the coding screen asks the server for; None means no request.
 */
enum class BackupType {
    None,
    Private,
    Public
}
