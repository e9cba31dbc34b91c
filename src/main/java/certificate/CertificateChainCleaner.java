/*
 * Base type for chain cleaners; get builds the basic implementation over the trust manager's
 * accepted issuers.
 */
package certificate;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * A certificate chain cleaner is responsible for organizing the certificates presented by a
 * remote peer into an ordered chain that ends at a trusted certificate.
 */
public abstract class CertificateChainCleaner {

    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(new BasicTrustRootIndex(trustManager.getAcceptedIssuers()));
    }

    /**
     * Implementations receive the presented chain leaf first; BasicCertificateChainCleaner does
     * not use hostname.
     */
    public abstract List clean(List chain, String hostname) throws SSLPeerUnverifiedException;



}
