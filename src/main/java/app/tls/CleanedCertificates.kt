/*
 * Defers chain cleaning until the pinner asks for certificates; it then cleans the chain for the
 * hostname, or keeps it raw when no cleaner is set.
 */
package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate

internal class CleanedCertificates(
    @JvmField val pinner: CertificatePinner,
    @JvmField val certificates: List<Certificate>,
    @JvmField val hostname: String
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val certificateChainCleaner = pinner.certificateChainCleaner
        val cleanedCertificates = certificateChainCleaner?.clean(hostname, certificates) ?: certificates
        // Any entry that is not an X509Certificate makes this cast throw ClassCastException.
        return cleanedCertificates.map { it as X509Certificate }
    }
}
