package pl.privivik.talvodor.activities.composeModels.activities

/**
 * How the live-data screen shows the values it reads.
 */
enum class LiveDataType {
    Table,
    Chart
}
