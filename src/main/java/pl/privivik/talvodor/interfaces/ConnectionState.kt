package pl.privivik.talvodor.interfaces

/**
 * An enum interface to represent app current connection state.
 */
enum class ConnectionState {
    /**
     * USB and Wi-Fi each get a separate connected and disconnected value.
     */
    USB_CONNECTED,
    USB_DISCONNECTED,
    WIFI_CONNECTED,
    WIFI_DISCONNECTED,
}
