/*
 * Holds just the id and name columns that ToafDao.getTemplatesForModule selects, leaving codes
 * unloaded.
 */
package pl.privivik.talvodor.database.dao

data class TemplateSimple(
    val id: Int,
    val name: String
)
