package pl.privivik.talvodor.activities.composeModels.activities

/**
 * Which interface information dialog the main screen shows.
 */
enum class ShowInterfaceTypeInformation {
    None,
    Usb,
    Wifi
}
