/*
 * Sends log lines as UDP datagrams to port 12500 on a host given by name. send records the
 * caller's thread id, then queues formatting and sending on a single background thread. As a
 * result, datagrams leave in call order and only that thread uses the SimpleDateFormat. close
 * releases both the socket and the executor.
 */
package com.linecorp.line.debug

import android.os.Build
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class UdpLogger(udpInfo: UdpInfo) {
    data class UdpInfo(val ip: String, val phase: String, val uid: String)

    companion object {
        private const val UDP_PORT = 12500

        /**
         * For phase "dev" and uid "u1", this gives "ACME_dev_<Build.MODEL> - u1".
         */
        fun buildPrefix(phase: String, uid: String) =
            String.format("%s_%s_%s - %s", "ACME", phase, Build.MODEL, uid)
    }

    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The host is resolved in the constructor, which throws if the name cannot be resolved.
     */
    private val address = InetAddress.getByName(udpInfo.ip)
    private val socket = DatagramSocket()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val prefix = "|" + buildPrefix(udpInfo.phase, udpInfo.uid) + "|"

    private fun formatTimestamp(timeMillis: Long): String {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = timeMillis
        return dateFormat.format(calendar.time)
    }

    fun send(messageInfo: UdpMessageInfo) {
        // This is read on the calling thread; inside the task it would be the executor thread's
        // id.
        val tid = Thread.currentThread().id
        executor.submit(Runnable {
            val msg = String.format(
                "%s tid:%d %s",
                formatTimestamp(messageInfo.time),
                tid,
                messageInfo.msg
            )
            // Send failures, such as sending on a closed socket, are dropped silently.
            runCatching {
                (prefix + msg).encodeToByteArray().let {
                    socket.send(
                        DatagramPacket(
                            it,
                            it.size,
                            address,
                            UDP_PORT
                        )
                    )
                }
            }
        })
    }

    fun close() {
        socket.close()
        // Tasks still queued run after shutdown but find the socket already closed.
        executor.shutdown()
    }

    data class UdpMessageInfo(val time: Long, val msg: String)
}
