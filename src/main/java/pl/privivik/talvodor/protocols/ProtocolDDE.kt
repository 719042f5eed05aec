/*
 * ProtocolKWP variant, built with its second constructor flag set to true.
 */
package pl.privivik.talvodor.protocols

import pl.privivik.talvodor.interfaces.IInterfaceDevice

class ProtocolDDE(device: IInterfaceDevice?) : ProtocolKWP(device, true)
