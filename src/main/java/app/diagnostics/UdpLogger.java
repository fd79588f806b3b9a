/*
 * Prepares a UDP logger. The constructor creates a single-thread executor, a datagram socket and a
 * millisecond timestamp format, and builds a fixed header from the flavor, the device model and
 * the uid held in UdpInfo. UdpInfo carries an ip string with that flavor and uid. UdpMessageInfo
 * pairs a message with a time. Both nested classes are value types whose equals, hashCode and
 * toString use every one of their fields.
 */
package app.diagnostics;

import android.os.Build;

import app.core.CropRatioLabels;

import kotlin.jvm.internal.Intrinsics;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import helpers.StringBuilderHelper;

public final class UdpLogger {
    public final String logHeader;
    public final DatagramSocket socket;
    public final UdpInfo info;
    public final SimpleDateFormat dateFormat;
    public final ExecutorService executor;

    /**
     * Declared to throw SocketException because creating the DatagramSocket can fail.
     */
    public UdpLogger(UdpInfo info) throws SocketException {
        this.info = info;
        // A single worker thread runs submitted tasks one at a time, in the order they were
        // submitted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.executor = executor;
        // The no-argument constructor binds the socket to any free local port.
        DatagramSocket datagramSocket = new DatagramSocket();
        socket = datagramSocket;
        // Millisecond precision. SimpleDateFormat instances are not safe for concurrent use, so
        // this shared formatter should not be used from more than one thread at a time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Object[] args = new Object[4];
        args[0] = "NOVA";
        args[1] = info.flavor;
        // Checks the flavor in args[1]; the UdpInfo constructor has already rejected a null
        // flavor.
        Intrinsics.checkNotNullParameter(args[1], "flavor");
        String uid = info.uid;
        Intrinsics.checkNotNullParameter(uid, "uid");
        args[2] = Build.MODEL;
        args[3] = uid;
        // Joins the fixed tag, the flavor and the model with underscores, then adds the uid after
        // " - ". For example, flavor "beta", model "M1" and uid "42" give "NOVA_beta_M1 - 42", and
        // the header becomes "|NOVA_beta_M1 - 42|".
        String formatted = String.format("%s_%s_%s - %s", Arrays.copyOf(args, 4));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        logHeader = "|" + formatted + "|";
    }

    public static final class UdpInfo {

        public final String ip;

        public final String flavor;

        public final String uid;

        /**
         * Unlike flavor and uid, ip is not null-checked, so it may hold null.
         */
        public UdpInfo(String ip, String flavor, String uid) {
            Intrinsics.checkNotNullParameter(flavor, "flavor");
            Intrinsics.checkNotNullParameter(uid, "uid");
            this.ip = ip;
            this.flavor = flavor;
            this.uid = uid;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UdpInfo)) return false;
            UdpInfo udpInfo = (UdpInfo) other;
            // Intrinsics.areEqual is null-safe, so two null ip values count as equal.
            if (!Intrinsics.areEqual(this.ip, udpInfo.ip) || !Intrinsics.areEqual(this.flavor, udpInfo.flavor) || !Intrinsics.areEqual(this.uid, udpInfo.uid)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts from ip's hash times 31 and folds the flavor into it through combineHash. The
            // uid's hash is added below.
            int hashCode = CropRatioLabels.combineHash(this.flavor, this.ip.hashCode() * 31, 31);
            int hashCode2 = this.uid.hashCode();
            return hashCode2 + hashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("UdpInfo(ip=");
            sb.append(this.ip);
            sb.append(", flavor=");
            sb.append(this.flavor);
            sb.append(", uid=");
            // Passes uid and ')' to the helper, which finishes the "UdpInfo(ip=..., flavor=...,
            // uid=" text.
            return StringBuilderHelper.appendAndClose(sb, this.uid, ')');
        }

    }

    public static final class UdpMessageInfo {

        public final String message;

        public final long time;

        /**
         * Time comes first and message second. Only the message is null-checked.
         */
        public UdpMessageInfo(long j, String str) {
            Intrinsics.checkNotNullParameter(str, "msg");
            this.time = j;
            this.message = str;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UdpMessageInfo)) return false;
            UdpMessageInfo messageInfo = (UdpMessageInfo) other;
            if (this.time != messageInfo.time) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, messageInfo.message)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the usual 31-multiplier combination. For time 1, Long.hashCode gives 1, times
            // 31 is 31, and the message's hash is then added.
            int hashCode = Long.hashCode(this.time) * 31;
            return this.message.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendAndClose(new StringBuilder("UdpMessageInfo(time=").append(this.time).append(", msg="), this.message, ')');
        }

    }
}
