/*
 * Rebuilds a peer's certificate list into an ordered path from the leaf toward a trusted root.
 * Each round looks at the last certificate in the result. It first asks the TrustRootIndex for a
 * trusted issuer, and only if none exists does it search the remaining presented certificates for
 * one whose key verifies it. Presented certificates are taken from a queue, so each is used at
 * most once.
 */
package certificate;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * A certificate chain cleaner that uses a set of trusted root certificates to complete a chain.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /** Returns true if {@code toVerify} was signed by {@code signingCert}'s public key. */
    private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // A subject/issuer name mismatch rejects cheaply before the signature check; any
        // verification exception means "not signed by".
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public List clean(List chain, String hostname) throws SSLPeerUnverifiedException {
        Deque queue = new ArrayDeque<>(chain);
        List result = new ArrayList<>();
        // The first element of chain is taken as the leaf and always starts the result; an empty
        // chain makes removeFirst throw NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        for (int c = 0; c < 9 /* Length of the chain we're willing to accept. */; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If a trusted certificate authority signed the current certificate, append it.
            X509Certificate trustedCert = trustRootIndex.findByIssuer(toVerify);
            if (trustedCert != null) {
                // Appending is skipped when the lone leaf is itself the trusted certificate, so it
                // is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert); // Append the new root CA.
                }
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }
                // A trusted but not self-signed certificate becomes the new tail, so the next
                // round looks for its own issuer; the flag lets the chain end there if none turns
                // up.
                foundTrustedCertificate = true;
                continue;
            }

            // Search for the certificate in the chain that signed this certificate.
            boolean foundCertificateIssuedByCertificateInChain = false;
            for (Iterator i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    // Removing the match from the queue keeps it from being appended again in a
                    // later round.
                    i.remove();
                    result.add(signingCert);
                    foundCertificateIssuedByCertificateInChain = true;
                    break;
                }
            }
            if (foundCertificateIssuedByCertificateInChain) continue;

            // No issuer in the chain: the result is accepted only if a trusted certificate was found before.
            if (foundTrustedCertificate) {
                return result;
            }

            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // Each round appends at most one certificate, so nine rounds passed without a self-signed
        // trusted root or a dead end. Example: leaf, intermediate, root with only the root indexed
        // returns in round two as [leaf, intermediate, root].
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
