/*
 * Lookup contract that returns the trusted certificate that signed cert, or null.
 */
package certificate;

import java.security.cert.X509Certificate;

/** Finds a trusted certificate that issued a given certificate. */
public interface TrustRootIndex {

  X509Certificate findByIssuer(X509Certificate cert);
}
