package pl.privivik.talvodor.activities.snackbar

/**
 * Kind of message a snackbar shows; ToafSnackBarHost picks the container color from it.
 */
enum class SnackBarType {
    Success,
    Error,
    Info
}
