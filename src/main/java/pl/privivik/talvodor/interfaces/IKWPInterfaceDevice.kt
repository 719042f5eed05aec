/*
 * KWP setup calls: baud rate, DS2 mode, device init and fast init.
 */
package pl.privivik.talvodor.interfaces

interface IKWPInterfaceDevice {
    fun setBaudrate(baudrate: Int)
    fun initKWPStarDevice(): Boolean
    fun setDS2Device()
    fun kwpFastInit(): Boolean
    fun kwpFastInit(initTime: Int): Boolean
}
