/*
 * Picks which connection spec to apply to a TLS socket and remembers where it stopped, so a
 * repeated call moves on to the next compatible spec. configureSecureSocket scans from
 * nextModeIndex and records whether any later spec still fits. It then narrows the chosen spec's
 * cipher suites and TLS versions to those the socket enables. On fallback attempts it adds
 * TLS_FALLBACK_SCSV, and it writes the result onto the socket.
 */
package net.alvalix.interceptor;

import app.anr.CaseInsensitiveComparator;
import net.http.CipherSuite;
import net.http.ConnectionSpec;
import net.http.util.Internal;
import net.http.util.Util;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * Index of the first spec not yet tried. It moves past each chosen spec, so later calls resume
     * after it.
     */
    public int nextModeIndex = 0; // starts from 0
    /**
     * Read when building the error message and when deciding whether to add TLS_FALLBACK_SCSV; it
     * is not changed here.
     */
    public boolean isFallback;
    /**
     * Result of the last call: true when some spec after the chosen one is also compatible with
     * the socket.
     */
    public boolean fallbackSupported;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws IOException {
        // Detect the TLS mode suitable for the socket.
        ConnectionSpec tlsConfiguration = null;
        // For example, take specs [A, B, C] where only A and C are compatible. The first call
        // picks A and sets the index to 1, and the next call picks C and sets it to 3.
        for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec spec = connectionSpecs.get(i);
            if (spec.isCompatible(sslSocket)) {
                tlsConfiguration = spec;
                nextModeIndex = i + 1;
                break;
            }
        }

        // Throw if no remaining spec fits the socket.
        if (tlsConfiguration == null) {
            // The message lists the fallback flag, every configured spec and the socket's enabled
            // protocols.
            StringBuilder builder = new StringBuilder()
                    .append("Unable to find acceptable protocols. isFallback=")
                    .append(isFallback)
                    .append(", modes=")
                    .append(connectionSpecs)
                    .append(", supported protocols=")
                    .append(Arrays.toString(sslSocket.getEnabledProtocols()));
            throw new UnknownServiceException(builder.toString());
        }

        // A fallback is possible if a later spec is still compatible with the socket.
        boolean possible = false;
        // In the example above, after picking A this scan finds C, so fallbackSupported is true;
        // after picking C it is false.
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
                possible = true;
                break;
            }
        }
        fallbackSupported = possible;

        Internal internal = Internal.instance;
        boolean fallback = isFallback;
        Objects.requireNonNull(internal);
        String[] cipherSuites;
        // A null cipher list on the spec keeps every suite the socket enables. Otherwise only
        // suites present in both lists are kept, compared with the case-insensitive comparator.
        if (tlsConfiguration.cipherSuites != null) {
            LinkedHashMap instances = CipherSuite.INSTANCES;
            cipherSuites = Util.intersect(CaseInsensitiveComparator.INSTANCE, sslSocket.getEnabledCipherSuites(),
                    tlsConfiguration.cipherSuites);
        } else {
            cipherSuites = sslSocket.getEnabledCipherSuites();
        }
        // The same rule applies to TLS versions, which are compared in natural order.
        String[] tlsVersions = tlsConfiguration.tlsVersions != null
                ? Util.intersect(Util.NATURAL_ORDER, sslSocket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
                : sslSocket.getEnabledProtocols();
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        LinkedHashMap instances = CipherSuite.INSTANCES;
        CaseInsensitiveComparator comparator = CaseInsensitiveComparator.INSTANCE;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        int fallbackScsvIndex = -1;
        // Searches all supported suites, not just the enabled ones, so the signalling suite can be
        // added even when the socket does not enable it.
        for (int i = 0; i < supportedCipherSuites.length; i++) {
            if (comparator.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
                fallbackScsvIndex = i;
                break;
            }
        }
        // On a fallback connection, advertise TLS_FALLBACK_SCSV when the socket supports it.
        if (fallback && fallbackScsvIndex != -1) {
            // The suite is appended last; for example, 3 suites become 4, with the signalling
            // suite at index 3.
            String fallbackScsv = supportedCipherSuites[fallbackScsvIndex];
            String[] withScsv = new String[cipherSuites.length + 1];
            System.arraycopy(cipherSuites, 0, withScsv, 0, cipherSuites.length);
            withScsv[withScsv.length - 1] = fallbackScsv;
            cipherSuites = withScsv;
        }
        // The applied spec copies the chosen one with the narrowed lists, and the chosen spec
        // itself is what gets returned.
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(tlsConfiguration);
        specBuilder.cipherSuites(cipherSuites);
        specBuilder.tlsVersions(tlsVersions);
        ConnectionSpec specToApply = new ConnectionSpec(specBuilder);
        // A null list leaves the socket's current setting for that property unchanged.
        if (specToApply.tlsVersions != null) {
            sslSocket.setEnabledProtocols(specToApply.tlsVersions);
        }
        if (specToApply.cipherSuites != null) {
            sslSocket.setEnabledCipherSuites(specToApply.cipherSuites);
        }

        return tlsConfiguration;
    }
}
