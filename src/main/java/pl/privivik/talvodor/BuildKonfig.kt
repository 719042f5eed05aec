package pl.privivik.talvodor

object BuildKonfig {
    /**
     * JvmStatic gives Java callers static getters for these values.
     */
    @JvmStatic
    val VERSION_NAME: String = "1.0.0"

    @JvmStatic
    val VERSION_CODE: Int = 100
}
