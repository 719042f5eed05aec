package pl.privivik.talvodor.activities.composeModels.activities

/**
 * Which interface dialog the main screen shows; one value at a time, so the USB and Wi-Fi
 * dialogs never stack.
 */
enum class DialogType {
    None,
    UsbConfig,
    WifiConfig,
    WifiConfigDevice,
    WifiAddDevice
}
