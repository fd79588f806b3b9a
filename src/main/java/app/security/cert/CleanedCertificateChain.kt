package app.security.cert

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CleanedCertificateChain(
    val owner: CertificateCleanerHolder,
    val certificates: List<Certificate>,
    val hostname: String,
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        // Falls back to the original chain when there is no cleaner or it yields nothing.
        val cleaned = owner.cleaner?.clean(hostname, certificates) ?: certificates
        // Throws ClassCastException if any certificate, cleaned or original, is not X509.
        return cleaned.map { it as X509Certificate }
    }
}
