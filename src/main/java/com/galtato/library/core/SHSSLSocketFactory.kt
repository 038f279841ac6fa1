/*
 * Every socket-creating overload delegates to the wrapped factory, casts the result to SSLSocket
 * and sets its enabled protocols before returning it. The cipher suite queries pass straight
 * through. Callers therefore get the delegate's sockets and cipher suites, with only the protocol
 * list overridden.
 */
package com.galtato.library.core

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 *  Wraps an SSLSocketFactory and restricts every created socket to the protocols in TLS_CONNECTION.
 */
class SHSSLSocketFactory : SSLSocketFactory {
    /**
     * The delegate that does all socket creation. Because it is a var, a replacement only affects
     * sockets created afterwards.
     */
    var sslSocketFactory: SSLSocketFactory

    constructor(sslSocketFactory: SSLSocketFactory) : super() {
        this.sslSocketFactory = sslSocketFactory
    }

    override fun createSocket(host: String, port: Int): Socket {
        var socket: SSLSocket
        // The cast throws ClassCastException if the delegate returns a socket that is not an
        // SSLSocket.
        socket = sslSocketFactory.createSocket(host, port) as SSLSocket
        // This is set before the socket is returned, so it applies to the handshake, which starts
        // on first I/O or startHandshake. A protocol name the socket does not support makes this
        // throw IllegalArgumentException.
        socket.enabledProtocols = TLS_CONNECTION
        return socket
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        var socket: SSLSocket
        socket = sslSocketFactory.createSocket(host, port, localHost, localPort) as SSLSocket
        socket.enabledProtocols = TLS_CONNECTION

        return socket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        var socket: SSLSocket
        socket = sslSocketFactory.createSocket(host, port) as SSLSocket
        socket.enabledProtocols = TLS_CONNECTION

        return socket
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        var socket: SSLSocket
        socket =
            sslSocketFactory.createSocket(address, port, localAddress, localPort) as SSLSocket
        socket.enabledProtocols = TLS_CONNECTION

        return socket
    }

    /**
     * This overload layers TLS over the already-connected socket s. With autoClose true, closing
     * the returned socket also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): SSLSocket {
        var socket: SSLSocket
        socket = sslSocketFactory.createSocket(s, host, port, autoClose) as SSLSocket
        socket.enabledProtocols = TLS_CONNECTION

        return socket
    }

    /**
     * Cipher suites are left as the delegate reports them; only protocols are restricted.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

}
