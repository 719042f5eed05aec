package pl.privivik.talvodor.livedata

/**
 * Entry names equal the JSON "format" texts, since they are looked up with valueOf.
 */
enum class LiveDataFormat {
    Standard,
    String
}
