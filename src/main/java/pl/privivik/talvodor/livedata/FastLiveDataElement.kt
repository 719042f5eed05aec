/*
 * Builds an element by finding a live data entry by name among a module's entries from
 * JsonSupport, then passing the module name, the match or null, and the custom name to the
 * secondary constructor. The primary constructor is private, so callers go through create or the
 * secondary constructor.
 */
package pl.privivik.talvodor.livedata

import pl.privivik.talvodor.tools.JsonSupport

class FastLiveDataElement private constructor() {

    companion object {
        /**
         * Suspends, so it must be called from a coroutine or another suspend function. When
         * several entries share the name, the first one in list order is used.
         */
        suspend fun create(
            moduleName: String,
            liveDataName: String,
            customName: String
        ): FastLiveDataElement {

            // Yields a null element when no element has this name, as a null list does.
            var liveDataElement =
                JsonSupport.getLiveDataElements(moduleName)?.firstOrNull { it.name == liveDataName }

            return FastLiveDataElement(
                moduleName,
                liveDataElement,
                customName
            )
        }
    }

    constructor(
        elementModuleName: String,
        liveDataName: LiveDataElement?,
        customName: String
    ) : this()
}
