/*
 * Groups trusted CA certificates by subject name, so an issuer lookup only checks signatures
 * against certificates whose subject equals the certificate's issuer. Several CAs may share one
 * subject. Each one is tried in insertion order, and the first whose public key verifies the
 * signature wins.
 */
package certificate;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Indexes trusted CA certificates by their subject. */
public final class BasicTrustRootIndex implements TrustRootIndex {

    private final Map certificatesBySubject;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        certificatesBySubject = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            // Sets are created lazily per subject; adding an equal certificate twice leaves one
            // entry in the set.
            Set subjectCerts = (Set) certificatesBySubject.get(subject);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                certificatesBySubject.put(subject, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
    }

    /** Returns a trusted issuer for {@code cert}, or null if that cert is not signed by a CA */
    @Override
    public X509Certificate findByIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set subjectCerts = (Set) certificatesBySubject.get(issuer);
        if (subjectCerts == null) return null;
        for (X509Certificate caCert : (Set<X509Certificate>) subjectCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {
                // Any verification failure, including a wrong key, just moves on to the next
                // candidate; null means no indexed certificate signed it.
                cert.verify(publicKey);
                return caCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two indexes are equal when they map the same subjects to the same certificate sets.
        return obj instanceof BasicTrustRootIndex
                && ((BasicTrustRootIndex) obj).certificatesBySubject.equals(certificatesBySubject);
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }
}
