package pl.privivik.talvodor

/**
 * The platform the program runs on; this build is the desktop one.
 */
enum class PlatformType {
    Android,
    Desktop
}

fun getPlatform(): PlatformType = PlatformType.Desktop
