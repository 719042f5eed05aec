package pl.privivik.talvodor.tools

/**
 * File-private, so it cannot clash with same-named tags in other files.
 */
private const val tag = "JSONSupport"
