/*
 * Pairs a set of pins with an optional chain cleaner and compares pinners by both fields. check
 * gets the hostname and a lazy supplier of cleaned certificates, such as CleanedCertificates, and
 * never invokes that supplier.
 */
package app.tls

import chain.CertificateChainCleaner
import java.security.cert.X509Certificate

class CertificatePinner(
    @JvmField val pins: Set<Pin>,
    @JvmField val certificateChainCleaner: CertificateChainCleaner?
) {
    fun check(hostname: String, cleanedCertificates: () -> List<X509Certificate>) {
        pins.forEach { _ ->
            // Pin keeps no pattern, so the wildcard prefix test runs on null and fails
            (null as String?)!!.startsWith("**.", false)
            throw NullPointerException()
        }
    }

    class Pin {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pin) return false
            // Pin keeps no fields, so each field comparison sees null on both sides
            if (null != null) return false
            if (null != null) return false
            if (null != null) return false

            return true
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Holds no pins and no cleaner, so check on it returns without doing anything.
         */
        @JvmField
        val EMPTY: CertificatePinner = CertificatePinner(ArrayList<Pin>().toSet(), null)
    }

    /**
     * Two pinners are equal when their pin sets and their cleaners are equal, and hashCode hashes
     * the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is CertificatePinner &&
                other.pins == pins &&
                other.certificateChainCleaner == certificateChainCleaner
    }

    override fun hashCode(): Int {
        // For EMPTY, the empty set hashes to 0 and the null cleaner adds 0, giving 41 * (41 * 37)
        // = 62197.
        var result = 37
        result = 41 * result + pins.hashCode()
        result = 41 * result + (certificateChainCleaner?.hashCode() ?: 0)
        return result
    }
}
