/*
 * Holds one shared instance of each protocol handler and keeps their device in step with the
 * factory's current device. Every instance starts with no device. Calling updateProtocolFactory
 * stores the new device and assigns it to all six instances, so they always share whatever device
 * was set last.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger
import pl.privivik.talvodor.interfaces.IInterfaceDevice

class ProtocolFactory {
    private val tag = "ProtocolFactory"
    private var _currentDevice: IInterfaceDevice? = null
    val currentDevice: IInterfaceDevice?
        get() = _currentDevice


    //Protocols instances
    val protocolDs2 = ProtocolDS2(null)
    val protocolKwp = ProtocolKWP(null, false)
    val protocolKwpStar = ProtocolKWPStar(null, false)
    val protocolDde = ProtocolDDE(null)
    val protocolEdc15 = ProtocolEDC15(null)
    val protocolKwpStarEms2k = ProtocolKWPStarEMS2K(null, false)


    /**
     * Passing null clears the device from the factory and from every protocol instance.
     */
    fun updateProtocolFactory(newDevice: IInterfaceDevice?) {
        Logger.i("$tag: New device : $newDevice")
        this._currentDevice = newDevice

        //Update currentDevice in all protocol instances
        protocolDs2.device = newDevice
        protocolKwp.device = newDevice
        protocolKwpStar.device = newDevice
        protocolDde.device = newDevice
        protocolEdc15.device = newDevice
        protocolKwpStarEms2k.device = newDevice
    }

}
