/*
 * Wraps the platform's default SocketFactory so that each socket from any of its five createSocket
 * overloads goes through tagSocket before being returned. The stats tag comes from the id of the
 * thread that asks for the socket, so sockets created on different threads get different tags.
 */
package app.network

import android.net.TrafficStats
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

class TaggingSocketFactory : SocketFactory() {

    /**
     * Every overload delegates here, so connection behaviour and any IOException come straight
     * from the default factory.
     */
    private val defaultFactory: SocketFactory = SocketFactory.getDefault()

    // Tags the socket with the current thread id so its traffic shows up in TrafficStats
    private fun tagSocket(socket: Socket): Socket {
        // The thread id is a Long, and toInt keeps only its low 32 bits. The tag is set on the
        // thread first because tagSocket applies the thread's current tag to the socket.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        TrafficStats.tagSocket(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket = tagSocket(defaultFactory.createSocket())

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket = tagSocket(defaultFactory.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = tagSocket(defaultFactory.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket = tagSocket(defaultFactory.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = tagSocket(defaultFactory.createSocket(address, port, localAddress, localPort))
}
