/*
 * Pairs an integer id with a key that is upper-cased both at construction and on update, so keys
 * differing only in letter case are equal.
 */
package pl.privivik.talvodor.modules.containers

class BCUKey (id: Int, key: String) {
    val id: Int
    private var key: String

    // Keys are always stored in upper case
    init {
        this.id = id
        this.key = key.uppercase()
    }

    fun getKey(): String {
        return key
    }

    /**
     * Changing the key changes equality and hash, so an instance already used as a hash map key or
     * set member will no longer be found.
     */
    fun updateKey(newKey: String) {
        this.key = newKey.uppercase()
    }

    override fun toString(): String {
        return "BCUKey(id=$id, key=$key)"
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BCUKey) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (key != other.key) {
            return false
        }
        return true
    }
}
