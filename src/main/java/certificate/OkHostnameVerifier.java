/*
 * Checks that the leaf certificate of a TLS session names the requested host. verify hands the
 * first peer certificate to verifyCertificate. That method sends IP literals to an exact match
 * against IP address subject alternative names, and everything else to DNS name matching that
 * allows a single leading wildcard label. Names are read from the certificate on each call, and
 * the shared instance keeps no state.
 */
package certificate;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/** Verifies hostnames in certificates */
public final class OkHostnameVerifier implements HostnameVerifier {

    /**
     * The private constructor leaves this singleton as the only way to get a verifier.
     */
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    private OkHostnameVerifier() {}

    /**
     * Returns the IP address (type 7) followed by the DNS name (type 2) subject alternative names
     * presented by a certificate.
     */
    public static List allSubjectAltNames(X509Certificate certificate) {
        List ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List dnsNames = getSubjectAltNamesOfType(certificate, 2);
        // Sized for both lists so the copy never resizes; IP entries always come before DNS
        // entries.
        List result = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * Returns a list containing information about all {@code subjectAltNameType} subject alternative
     * names presented by a certificate.
     */
    private static List getSubjectAltNamesOfType(X509Certificate certificate, int subjectAltNameType) {
        List result = new ArrayList<>();
        try {
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without the extension yields null here, which is treated as no names.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List entry = (List) subjectAltName;
                // Each entry is a list of the type code and the value; entries that are too short
                // or have a null type are skipped instead of failing.
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                // The Integer is unboxed for this comparison, so types compare by value.
                if (altNameType != subjectAltNameType) {
                    continue;
                }
                String altName = (String) entry.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A certificate whose extension cannot be parsed is treated as having no names, so
            // matching just fails.
            return Collections.emptyList();
        }
    }

    /** Returns true if {@code inputHost} equals one of the IP address subject alternative names. */
    private boolean matchAsIpAddress(String inputHost, X509Certificate certificate) {
        List subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            String altName = (String) subjectAltNames.get(i);
            // Matching is textual and ignores case, since hex digits in IPv6 text may differ in
            // case.
            if (inputHost.equalsIgnoreCase(altName))
                return true;
        }
        return false;
    }

    /** Returns true if a cert with the name {@code inputHost} is found in {@code certificate}. */
    private boolean matchAsDnsName(String inputHost, X509Certificate certificate) {
        // Locale.US keeps lowercasing independent of the device locale, for example the Turkish
        // dotless i.
        String asciiHost = inputHost.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
        for (String altName : subjectAltNames) {
            if (matchesHostname(asciiHost, altName)) {
                return true;
            }
        }
        return false;
    }

    /** Returns true if {@code certificate} is valid for {@code input}. */
    public boolean verifyCertificate(String input, X509Certificate certificate) {
        // Util.verifyAsIpAddress decides the path; any host that fails it is treated as a DNS
        // name.
        return okhttp3.internal.Util.verifyAsIpAddress(input)
                ? matchAsIpAddress(input, certificate)
                : matchAsDnsName(input, certificate);
    }

    /**
     * Returns true if {@code asciiHost} matches {@code altName}. The host is expected to be
     * lowercase already.
     */
    public boolean matchesHostname(String asciiHost, String altName) {
        if (asciiHost == null || asciiHost.length() == 0 || asciiHost.startsWith(".")
                || asciiHost.endsWith("..")) {
            // Empty or malformed host.
            return false;
        }
        if (altName == null || altName.length() == 0 || altName.startsWith(".")
                || altName.endsWith("..")) {
            // Empty or malformed pattern.
            return false;
        }

        // Ensure that both the asciiHost and the altName end with "." so they compare as absolute names.
        if (!asciiHost.endsWith(".")) {
            // Appending the dot makes "example.com" and "example.com." compare equal.
            asciiHost = asciiHost + '.';
        }
        if (!altName.endsWith(".")) {
            altName = altName + '.';
        }

        // Lower-case the altName, since the host is already lower-case.
        altName = altName.toLowerCase(Locale.US);

        if (!altName.contains("*")) {
            // Without a wildcard, only an exact match of the lowercased absolute names counts.
            return asciiHost.equals(altName);
        }

        // Only a single leading wildcard label such as "*.example.com" is evaluated; any other
        // pattern containing '*' does not match.
        if (altName.startsWith("*.") && altName.indexOf('*', 1) == -1) {
            // The wildcard must cover at least one character; e.g. "example.com." (12) is shorter
            // than "*.example.com." (14) and fails.
            if (asciiHost.length() < altName.length()) {
                return false;
            }

            // A bare wildcard matches nothing.
            if ("*.".equals(altName)) {
                return false;
            }

            // Drop the leading '*' and compare the rest as a suffix.
            String altNameSuffix = altName.substring(1);
            if (!asciiHost.endsWith(altNameSuffix)) {
                return false;
            }

            // Example: host "api.example.com." (16) and suffix ".example.com." (13) give start 3;
            // no '.' lies before index 3, so it matches. With "a.b.example.com." there is a '.' at
            // index 1, so it does not match.
            int suffixStartIndexInHostname = asciiHost.length() - altNameSuffix.length();

            // The wildcard covers a single label only: no '.' may precede the suffix.
            return suffixStartIndexInHostname <= 0
                    || asciiHost.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1;
        }

        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the first peer certificate, the leaf, is checked; an SSLException from
            // getPeerCertificates, as when the peer is unverified, gives false.
            return verifyCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
