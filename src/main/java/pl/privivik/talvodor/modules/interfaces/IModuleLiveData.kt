package pl.privivik.talvodor.modules.interfaces

import pl.privivik.talvodor.livedata.LiveDataElement

/**
 * Interface for modules which supports getting live data
 */
interface IModuleLiveData {
    /**
     * Reads live data values
     * @return Map with proper key and calculated values taken from live data elements
     */
    suspend fun readLiveData(): Map<Int, ByteArray?>?

    /**
     * Starts cyclic transmission of live data requests
     * @param liveDataElements List of live data elements for transmission
     * @return True on success
     */
    suspend fun startLiveDataRead(liveDataElements: List<LiveDataElement>): Boolean
}
