/*
 * Holds an installation id together with an auth token. Equality, hashing and the string form are
 * all built from these two fields, in the same way as a data class.
 */
package app.firebase

class FirebaseInstallationId {
    val installationId: String?
    val authToken: String?

    constructor(installationId: String?, authToken: String?) {
        this.installationId = installationId
        this.authToken = authToken
    }

    /**
     * The same reference returns true at once; otherwise both fields are compared with ==, so two
     * nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (!(this === other)) {
            if (other !is FirebaseInstallationId) {
                return false
            }

            if (!(this.installationId == other.installationId)) {
                return false
            }

            if (!(this.authToken == other.authToken)) {
                return false
            }
        }

        return true
    }

    /**
     * A null field adds 0. For example, (null, null) hashes to 0.
     */
    override fun hashCode(): Int = (this.installationId?.hashCode() ?: 0) * 31 + (this.authToken?.hashCode() ?: 0)

    public override fun toString(): String {
        // The string names the installationId field "fid".
        return "FirebaseInstallationId(fid=" + this.installationId + ", authToken=" + this.authToken + ')'
    }
}
