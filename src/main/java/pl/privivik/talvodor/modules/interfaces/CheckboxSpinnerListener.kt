package pl.privivik.talvodor.modules.interfaces

/**
 * Invoked once per changed element, not once with the full selection.
 */
interface CheckboxSpinnerListener {
    /**
     * Callback when individual element has changed
     * @param position Position of changed element
     * @param state New state of the element
     */
    fun callback(position: Int, state: Boolean)
}
