/*
 * Combines byte-level device I/O with KWP setup into one serial device type.
 */
package pl.privivik.talvodor.interfaces

interface ISerialDevice: IInterfaceDevice, IKWPInterfaceDevice {
}
