package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource

object ResourceMapper {
    
    /**
     * Maps a resource name to its corresponding StringResource accessor.
     * Split the resourceName into a list of words and get the first word and choose from all available accessors ResourceMapperXXX
     *
     * @param resourceName The name of the resource to map
     * @return StringResource? The corresponding StringResource or null if not found
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // split always returns at least one element. A name with no '_' is matched as a whole, and
        // an empty name yields one empty slice that matches no key and falls through to the null
        // return below.
        val slices = resourceName.split('_')
        if (slices.isEmpty()) {
            Logger.i("NO RESOURCE for : $resourceName")
            return null
        }
        // Only the first slice (joined with a second slice "l322", so "bcu_l322_..." gives
        // "bcul322") is compared, lowercased and by exact equality. So "srs", "srs2" and
        // "srsl322" never shadow one another, and entry order does not matter. The full, unchanged
        // resourceName is passed on, so each mapper sees the original case and prefix.
        when ((if (slices.getOrNull(1).equals("l322", true)) slices[0] + slices[1] else slices[0]).lowercase()) {
    "srsl322" -> return ResourceMapperSrsL322.stringResource(resourceName)
    "coding" -> return ResourceMapperCoding.stringResource(resourceName)
    "navmk3" -> return ResourceMapperNavmk3.stringResource(resourceName)
    "activityeepromprograming" -> return ResourceMapperActivityEepromPrograming.stringResource(resourceName)
    "activityflashprograming" -> return ResourceMapperActivityFlashPrograming.stringResource(resourceName)
    "bcul322" -> return ResourceMapperBcuL322.stringResource(resourceName)
    "activitycodingbcu" -> return ResourceMapperActivityCodingBcu.stringResource(resourceName)
    "cc" -> return ResourceMapperCc.stringResource(resourceName)
    "rs" -> return ResourceMapperRs.stringResource(resourceName)
    "abs" -> return ResourceMapperAbs.stringResource(resourceName)
    "atc" -> return ResourceMapperAtc.stringResource(resourceName)
    "bcu" -> return ResourceMapperBcu.stringResource(resourceName)
    "ccu" -> return ResourceMapperCcu.stringResource(resourceName)
    "dde" -> return ResourceMapperDde.stringResource(resourceName)
    "dsc" -> return ResourceMapperDsc.stringResource(resourceName)
    "ehc" -> return ResourceMapperEhc.stringResource(resourceName)
    "elv" -> return ResourceMapperElv.stringResource(resourceName)
    "ems" -> return ResourceMapperEms.stringResource(resourceName)
    "ews" -> return ResourceMapperEws.stringResource(resourceName)
    "ipk" -> return ResourceMapperIpk.stringResource(resourceName)
    "lcm" -> return ResourceMapperLcm.stringResource(resourceName)
    "lws" -> return ResourceMapperLws.stringResource(resourceName)
    "mfl" -> return ResourceMapperMfl.stringResource(resourceName)
    "pdc" -> return ResourceMapperPdc.stringResource(resourceName)
    "scu" -> return ResourceMapperScu.stringResource(resourceName)
    "shd" -> return ResourceMapperShd.stringResource(resourceName)
    "srs" -> return ResourceMapperSrs.stringResource(resourceName)
    "txu" -> return ResourceMapperTxu.stringResource(resourceName)
    "zcs" -> return ResourceMapperZcs.stringResource(resourceName)
    "bmbt" -> return ResourceMapperBmbt.stringResource(resourceName)
    "gs20" -> return ResourceMapperGs20.stringResource(resourceName)
    "mems" -> return ResourceMapperMems.stringResource(resourceName)
    "smac" -> return ResourceMapperSmac.stringResource(resourceName)
    "srs2" -> return ResourceMapperSrs2.stringResource(resourceName)
    "lcml322" -> return ResourceMapperLcmL322.stringResource(resourceName)
    "edc15" -> return ResourceMapperEdc15.stringResource(resourceName)
    "hevac" -> return ResourceMapperHevac.stringResource(resourceName)
    "jatco" -> return ResourceMapperJatco.stringResource(resourceName)
    "radio" -> return ResourceMapperRadio.stringResource(resourceName)
    "video" -> return ResourceMapperVideo.stringResource(resourceName)
    "webasto" -> return ResourceMapperWebasto.stringResource(resourceName)
    "nottranslatable" -> return ResourceMapperNottranslatable.stringResource(resourceName)
    "activityadvancecoding" -> return ResourceMapperActivityAdvanceCoding.stringResource(resourceName)
        }
        // Reached when the first slice matches no key. Callers get null rather than an exception
        // and must handle it.
        Logger.i("NO RESOURCE for : $resourceName")
        return null
    }
}
