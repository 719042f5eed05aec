package pl.privivik.talvodor.modules.interfaces

import pl.privivik.talvodor.control.ControlElement

/**
 * Interface for modules that may be controlled (like activating relays or dimming lights, etc)
 */
interface IModuleControl {
    /**
     * Executes control
     * @param controlElement Element to control
     * @return True on success
     */
    suspend fun control(controlElement: ControlElement): Boolean
}
