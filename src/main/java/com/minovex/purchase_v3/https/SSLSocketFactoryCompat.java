/*
 * SSLSocketFactory that builds its sockets from an SSLContext initialised with the given trust
 * managers and, before handing each socket out, sets its enabled protocols to a fixed list. Every
 * createSocket variant delegates to the context's factory and passes the result through enableTls;
 * cipher suite queries go straight to the delegate.
 */
package com.minovex.purchase_v3.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * An SSL socket factory over the given trust managers whose sockets enable TLS 1.1 and 1.2, which
 * old Android versions support but leave switched off.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {
    /**
     * Replaces the socket's enabled set rather than adding to it, so only these three protocols
     * stay enabled.
     */
    private static final String[] PROTOCOLS = {"TLSv1", "TLSv1.1", "TLSv1.2"};
    private final SSLSocketFactory delegate;

    /**
     * Null key managers means no client certificate is offered; null randomness lets the platform
     * choose its default source.
     */
    public SSLSocketFactoryCompat(TrustManager[] trustManagers) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Only SSLSocket instances are changed; any other socket is returned as the delegate made it.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(PROTOCOLS);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket, as when tunnelling through a proxy; autoClose
     * decides whether closing the TLS socket closes that one too.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
