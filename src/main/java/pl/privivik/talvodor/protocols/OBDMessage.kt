/*
 * Mutable holder for one request and its reply; because the init block resets every field, real
 * values must be assigned to the properties after construction.
 */
package pl.privivik.talvodor.protocols

data class OBDMessage(var message: ByteArray = byteArrayOf(),
                             var answer: ByteArray = byteArrayOf(),
                             var isValid: Boolean = false,
                             var answerCode: Byte = 0,
                             var length: Int = 0,
                             var wholeMessage: ByteArray? = byteArrayOf()){

    // Wszystkie pola startują puste, niezależnie od argumentów konstruktora
    init {
        this.message = byteArrayOf()
        this.answer = byteArrayOf()
        this.isValid = false
        this.answerCode = 0
        this.length = 0
        // Although wholeMessage is declared nullable, it starts as an empty array rather than
        // null.
        this.wholeMessage = byteArrayOf()
    }
}
