/*
 * Builds crash and error events for a remote report server and either sends them through a
 * connector or keeps them in a pending store. The constructor fills a shared handle (project,
 * server URL, session and install ids, context), starts a daemon thread over a timed cache and
 * creates a connector factory. validateConfig guards that handle at the start of each report.
 * sendCrashReport and sendThrowableReport call createEvent, which adds device, network, root,
 * carrier and custom fields, then attach a stack dump and, if enabled, logcat buffers read through
 * LogcatReader. sendNeloEvent takes a built event and, under a lock, sends it, saves it, or drops
 * it, depending on whether the send mode allows sending now.
 */
package com.cyvevik.transport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.call.ui.ByteUtils;
import app.cyvevik.CacheEvictionTask;
import app.cyvevik.NetworkUtils;
import app.cyvevik.StringUtils;
import app.cyvevik.TimedCache;
import c3.ConfigFormatter;
import com.navercorp.nelo2.android.errorreport.BrokenInfo;
import errors.NeloException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Settings are public mutable fields that the report methods read at call time, so changes take
 * effect on the next report.
 */
public final class LogTransport {
    /**
     * Looked up by initConnectorFactory and printed by describe.
     */
    public final String charsetName = "UTF-8";
    /**
     * Serializes sendNeloEvent; being reentrant, it lets the single retry call inside
     * sendNeloEvent take it again on the same thread.
     */
    public final ReentrantLock lock;
    /**
     * Built once by initConnectorFactory; sendNeloEvent calls that method again whenever this is
     * null.
     */
    public ConnectorFactory connectorFactory;
    /**
     * Read by validateConfig, createEvent and sendNeloEvent; putCustomMessage, setLogSource and
     * setSendMode write into it.
     */
    public final NeloHandle config;
    /**
     * Holds the resolved host name, so sendNeloEvent computes it only while the cache returns
     * null.
     */
    public final TimedCache<String, String> cache;
    public final LogSender server;
    /**
     * Milliseconds; in this class it is only reported by describe.
     */
    public final int timeout;
    public boolean debug;
    /**
     * Each of the three logcat flags enables copying one buffer (main, radio, events) into crash
     * events; all start false.
     */
    public boolean logcatMain;
    public boolean logcatRadio;
    public boolean logcatEvents;
    public boolean rooted;
    /**
     * sendNeloEvent reads this field, not the handle's copy, to choose between sending and
     * storing; setSendMode keeps both equal.
     */
    public SendMode sendMode;
    /**
     * Carrier, country code and locale are copied verbatim into every event by createEvent.
     */
    public String carrier;
    public String countryCode;
    public String locale;
    /**
     * Selects the log instance whose pending store and size limit sendNeloEvent uses, and is
     * stamped on throwable reports.
     */
    public String instanceName;

    /**
     * Throws NeloException if projectName is empty or server is null, because validateConfig runs
     * once the handle is filled. The debug argument replaces the false default set a few lines
     * below.
     */
    public LogTransport(Context context, String projectName, ReportServerPort server, String installId, String sessionId, boolean debug) throws NeloException {
        //set config
        NeloHandle handle = new NeloHandle();
        handle.projectName = null;
        handle.projectVersion = null;
        handle.reportServer = null;
        handle.userId = null;
        handle.logType = null;
        handle.logSource = null;
        handle.customMessages = null;
        handle.context = null;
        handle.sessionId = null;
        handle.installId = null;
        handle.sendMode = SendMode.ALL;
        this.config = handle;

        this.connectorFactory = null;
        this.timeout = 10000;
        this.debug = false;
        this.logcatMain = false;
        this.logcatRadio = false;
        this.logcatEvents = false;
        this.rooted = false;
        this.sendMode = SendMode.ALL;
        this.carrier = "Unknown";
        this.countryCode = "Unknown";
        this.locale = "Unknown";
        this.instanceName = "NELO_Default";
        this.lock = new ReentrantLock();
        this.debug = debug;

        ByteUtils.debugLog("[NELO2] Transport", "[Transport] start create", debug);

        this.config.projectName = projectName;
        // sendNeloEvent rejects events with an empty projectVersion, so this value must stay
        // non-empty.
        this.config.projectVersion = "5.3.0";
        // The collector's scheme, host and port are settings (string and integer resources).
        this.config.reportServer = context.getString(com.linecorp.lorlevik.R.string.nelo_server_scheme) + "://" + context.getString(com.linecorp.lorlevik.R.string.nelo_server_host) + ":"
                + context.getResources().getInteger(com.linecorp.lorlevik.R.integer.nelo_server_port) + "/_store";
        // Empty rather than null, so createEvent copies an empty UserId into every event.
        this.config.userId = "";
        this.config.sessionId = sessionId;
        this.config.installId = installId;

        // createEvent throws if this context is null; it also drives the network type and host
        // lookups.
        this.config.context = context;

        //set cache, served by a daemon thread
        TimedCache<String, String> timedCache = new TimedCache<String, String>();
        timedCache.baseTimeMillis = 10000L;
        timedCache.entries = new HashMap<>();
        Thread thread = new Thread(new CacheEvictionTask(timedCache));
        // Daemon, so the eviction loop does not keep the process alive once the other non-daemon
        // threads end.
        thread.setDaemon(true);
        thread.start();
        this.cache = timedCache;

        this.server = server;
        // Runs after server is stored, so a null server argument fails here with the port message.
        validateConfig();
        initConnectorFactory(this.config.reportServer, this.server, debug);
        ByteUtils.debugLog("[NELO2] Transport", "[Transport] initConnectorFactory finish", debug);
    }

    public final String describe() {
        StringBuilder b = new StringBuilder();
        b.append("Transport{");
        b.append("handle=").append(this.config);
        b.append("\n, port=").append(Uri.parse(this.config.reportServer).getPort());
        this.server.flush();
        b.append("\n, timeout=").append(this.timeout);
        b.append("\n, debug=").append(this.debug);
        b.append("\n, enableLogcatMain=").append(this.logcatMain);
        b.append("\n, enableLogcatRadio=").append(this.logcatRadio);
        b.append("\n, enableLogcatEvents=").append(this.logcatEvents);
        b.append("\n, isRooted=").append(this.rooted);
        b.append("\n, neloSendMode=").append(this.sendMode);
        b.append("\n, carrier='").append(this.carrier);
        b.append("'\n, countryCode='").append(this.countryCode);
        b.append("'\n, locale='").append(this.locale);
        b.append("'\n, instancename='").append(this.instanceName);
        b.append("'\n, charsetName='");
        return ConfigFormatter.format(b, this.charsetName, "'\n}");
    }

    //report crash
    public final NeloEvent sendCrashReport(String logType, String logSource, String userAcs, BrokenInfo error) throws NeloException, IOException, ClassNotFoundException {
        // Builds but does not send a FATAL event from the BrokenInfo's throwable. Because of
        // createEvent's parameter order, the defaulted logSource becomes the body and logType
        // becomes the errorCode field.
        validateConfig();
        boolean debug = this.debug;
        String msg = "[Transport] sendCrashReport start";
        ByteUtils.debugLog("[NELO2] Transport", msg, debug);

        NeloEvent event = this.createEvent(StringUtils.orDefault(logSource, "Nelo Crash Log"), "FATAL", logType, System.currentTimeMillis(), error.throwable);
        // The dump bytes are decoded as UTF-8 and stored under DmpData.
        byte[] bytes = StackTraceDumper.dump(this.config, error.throwable);
        String stackTrace = new String(bytes, "UTF-8");
        event.putSystemMessage("DmpData", stackTrace);
        // Overwrites the log source createEvent picked, so every crash event carries CrashDump.
        event.logSource = "CrashDump";


        // Replaces the SessionID createEvent copied from the handle; with a null userAcs the
        // handle's session id stays.
        if (userAcs != null) {
            event.putSystemMessage("SessionID", StringUtils.orDefault(userAcs, "-"));
        }

        ByteUtils.debugLog("[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent", debug);

        // Each enabled buffer costs one blocking logcat read through getLogcat.
        if (this.logcatMain) {
            String logcatStr = this.getLogcat("main");
            event.putSystemMessage("LogcatMain", logcatStr);
        }

        if (this.logcatRadio) {
            String logcatStr = this.getLogcat("radio");
            event.putSystemMessage("LogcatRadio", logcatStr);
        }

        if (this.logcatEvents) {
            String logcatStr = this.getLogcat("events");
            event.putSystemMessage("LogcatEvents", logcatStr);
        }

        ByteUtils.debugLog("[NELO2] Transport", "[Transport] sendCrashReport after set Logcat", debug);
        return event;
    }

    //report crash
    public final NeloEvent sendThrowableReport(String logType, String logSource, Throwable error, Boolean useLogcat) throws NeloException, IOException, ClassNotFoundException {
        // Same flow as sendCrashReport but for a plain Throwable. It also stamps instanceName,
        // keeps the handle's SessionID, and reads logcat only when useLogcat is Boolean.TRUE, so
        // null counts as false.
        validateConfig();
        boolean debug = this.debug;
        String msg = "[Transport] sendCrashReport start";
        ByteUtils.debugLog("[NELO2] Transport", msg, debug);

        NeloEvent event = this.createEvent(StringUtils.orDefault(logSource, "Nelo Crash Log"), "FATAL", logType, System.currentTimeMillis(), error);
        // Only this report path sets the transport name.
        event.transportName = this.instanceName;
        byte[] bytes = StackTraceDumper.dump(this.config, error);
        String stackTrace = new String(bytes, "UTF-8");
        event.putSystemMessage("DmpData", stackTrace);
        event.logSource = "CrashDump";

        ByteUtils.debugLog("[NELO2] Transport", "[Transport] sendCrashReport after set ThriftNeloEvent", debug);

        // Buffers are read only when useLogcat is true and the buffer is enabled.
        if (this.logcatMain && Boolean.TRUE.equals(useLogcat)) {
            String logcatStr = this.getLogcat("main");
            event.putSystemMessage("LogcatMain", logcatStr);
        }

        if (this.logcatRadio && Boolean.TRUE.equals(useLogcat)) {
            String logcatStr = this.getLogcat("radio");
            event.putSystemMessage("LogcatRadio", logcatStr);
        }

        if (this.logcatEvents && Boolean.TRUE.equals(useLogcat)) {
            String logcatStr = this.getLogcat("events");
            event.putSystemMessage("LogcatEvents", logcatStr);
        }

        ByteUtils.debugLog("[NELO2] Transport", "[Transport] sendCrashReport after set Logcat", debug);
        return event;
    }

    /**
     * Starts LogcatReader and waits on get(), so the caller blocks until the dump finishes.
     * Interruption or a failed task makes the result "-".
     */
    public final String getLogcat(String type) {
        try {
            LogcatReader reader = new LogcatReader();
            AsyncTask<String, Void, String> asyncTask = reader.execute(type);
            String log = asyncTask.get();
            String logcatStr = StringUtils.orDefault(log, "-");
            return logcatStr;
        } catch (InterruptedException e) {
            Log.w("[NELO2] Transport", "[getLogcatInfo] InterruptedException occur : " + e);
        } catch (ExecutionException e) {
            Log.w("[NELO2] Transport", "[getLogcatInfo] ExecutionException occur : " + e);
        }

        return "-";
    }

    /**
     * Checks, in order, the server URL, the sender and the project name, and throws on the first
     * that fails. It reads the live handle, so changes made after construction are checked on each
     * report.
     */
    public final void validateConfig() throws NeloException {
        NeloHandle handle = this.config;
        String reportServer = handle.reportServer;
        if (TextUtils.isEmpty(reportServer)) {
            throw new NeloException("Report Server address is invalid");
        }

        LogSender port = this.server;
        if (port == null) {
            throw new NeloException("Report Server port is invalid");
        }

        String projectName = handle.projectName;
        if (TextUtils.isEmpty(projectName)) {
            throw new NeloException("Application id is invalid");
        }
    }

    /**
     * Fills an event from the handle and this transport's fields without sending it; errorMessage
     * becomes the body and errorCode a system field.
     */
    public final NeloEvent createEvent(String errorMessage, String systemLevel, String errorCode, long sendTime, Throwable error) throws NeloException {
        NeloHandle neloHandle = this.config;
        if (neloHandle == null || neloHandle.context == null) {
            Log.e("[NELO2] Transport", "[Transport] getThriftNeloEvent : Nelo Handle / Context is null");
            throw new NeloException(" Nelo Handle / Context is null");
        }

        NeloEvent event = new NeloEvent();
        event.projectName = neloHandle.projectName;
        event.projectVersion = neloHandle.projectVersion;
        String logType = neloHandle.logType;
        // Null and empty both take the default; logSource below works the same way.
        if (TextUtils.isEmpty(logType)) {
            logType = "nelo2-log";
        }

        event.logType = logType;
        String logSource = neloHandle.logSource;
        if (TextUtils.isEmpty(logSource)) {
            logSource = "nelo2-android";
        }

        event.logSource = logSource;
        event.body = errorMessage;
        event.sendTime = sendTime;
        event.putSystemMessage("logLevel", systemLevel);
        event.putSystemMessage("errorCode", errorCode);
        event.putSystemMessage("UserId", neloHandle.userId);
        // Location starts null and is replaced only when error has at least one stack frame.
        String location = null;

        event.putSystemMessage("Location", location);

        event.putSystemMessage("SessionID", neloHandle.sessionId);
        event.putSystemMessage("NeloInstallID", neloHandle.installId);
        event.putSystemMessage("Platform", "Android " + Build.VERSION.RELEASE);
        event.putSystemMessage("DeviceModel", Build.MODEL);
        event.putSystemMessage("NeloSDK", "0.12.0");

        //classify the active network
        Context context = neloHandle.context;
        // Kept when the context, the manager or the active network is missing, or when the type is
        // not listed below.
        String networkType = "No Connection";
        if (context == null) {
            Log.w("[NELO2] NetworkUtils", "getCurrentNetwork  context is null : No Connection");
        } else {
            // The literal is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                Log.w("[NELO2] NetworkUtils", "getCurrentNetwork  connectivityManager is null : No Connection");
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    Log.w("[NELO2] NetworkUtils", "getCurrentNetwork  networlList is null : No Connection");
                } else {
                    // Numbers follow ConnectivityManager's TYPE constants: 0 and 2 to 5 are mobile
                    // variants, 1 is Wi-Fi, 6 WiMAX, 7 Bluetooth and 9 Ethernet; any other value,
                    // such as 8, keeps No Connection.
                    switch (activeNetworkInfo.getType()) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            networkType = "Cellular";
                            break;
                        case 1:
                            networkType = "Wi-Fi";
                            break;
                        case 6:
                            networkType = "WIMAX";
                            break;
                        case 7:
                            networkType = "Bluetooth";
                            break;
                        case 9:
                            networkType = "Ethernet";
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        event.putSystemMessage("NetworkType", networkType);
        // rooted starts false, giving Not Rooted unless the field is changed.
        String isRooted = this.rooted ? "Rooted" : "Not Rooted";
        event.putSystemMessage("Rooted", isRooted);
        event.putSystemMessage("Carrier", carrier);
        event.putSystemMessage("CountryCode", countryCode);
        event.putSystemMessage("Locale", locale);
        // Exception gets the full printed trace; Cause is the cause's toString, or the error's own
        // message when there is no cause, which may itself be null.
        if (error != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printer = new PrintWriter(writer);
            error.printStackTrace(printer);
            String stackTrace = writer.toString();
            event.putSystemMessage("Exception", stackTrace);
            Throwable cause = error.getCause();
            String causeText = cause != null ? cause.toString() : error.getMessage();
            event.putSystemMessage("Cause", causeText);
            StackTraceElement[] elements = error.getStackTrace();
            if (elements != null && elements.length > 0) {
                // The first element is the innermost frame, e.g. com.a.B.run(B.java:42).
                location = elements[0].toString();
                event.putSystemMessage("Location", location);
            }
        }

        // Empty keys are skipped and empty values become "-": {"a":"", "":"x", "b":"y"} yields
        // fields {a=-, b=y}. fields is created on the first key, so a null or empty map leaves it
        // untouched.
        HashMap<String, String> customMessage = neloHandle.customMessages;
        if (customMessage != null) {
            for (String key : customMessage.keySet()) {
                String value = neloHandle.customMessages.get(key);
                if (event.fields == null) {
                    event.fields = new HashMap<String, String>();
                }
                if (TextUtils.isEmpty(key)) {
                    Log.d("NeloEvent", "[putCustomMessage] key or value have no vale : key > " + key + " / value : " + value);
                    continue;
                } else if (TextUtils.isEmpty(value)) {
                    HashMap<String, String> fields = event.fields;
                    fields.put(key, "-");
                    continue;
                } else {
                    HashMap<String, String> fields = event.fields;
                    fields.put(key, value);
                }
            }
        }
        return event;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public final void initConnectorFactory(String address, LogSender server, boolean debug) {
        synchronized (this) {
            if (this.connectorFactory == null) {
                if (address == null || address.length() <= 0) {
                    address = "127.0.0.1";
                }
                String name = address;
                // forName throws for an unsupported charset name, so a bad charsetName fails here
                // before any factory is built.
                Charset.forName(this.charsetName);
                ConnectorFactory connectorFactory = new ConnectorFactory();
                connectorFactory.connector = null;
                connectorFactory.name = name;
                connectorFactory.connectorBuilder = server;
                this.connectorFactory = connectorFactory;
                connectorFactory.debug = debug;
                String tag = "[NELO2] Transport";
                String message = "[Transport] initConnectorFactory : created";
                ByteUtils.debugLog(tag, message, debug);
            } else {
                String tag = "[NELO2] Transport";
                String message = "[Transport] initConnectorFactory : connectorFactory is not null";
                ByteUtils.debugLog(tag, message, debug);
            }
        }
    }

    /**
     * Rejects null or empty keys; values may be null or empty, which createEvent later turns into
     * "-". A repeated key replaces the earlier value.
     */
    public final void putCustomMessage(String key, String value) throws NeloException {
        if (TextUtils.isEmpty(key)) {
            throw new NeloException("CustomMessage Key is invalid");
        }

        NeloHandle handle = this.config;
        if (handle.customMessages == null) {
            handle.customMessages = new HashMap<String, String>();
        }

        handle.customMessages.put(key, value);
    }

    /**
     * Holds the lock for the whole attempt: recreates the factory if needed, rejects events
     * without project name or version, sets the host, then stores or sends. A NeloException with
     * retry true calls this once more with retry false, so there are at most two attempts; other
     * exceptions are only logged.
     */
    public final void sendNeloEvent(NeloEvent event, boolean retry) {
        TimedCache<String, String> cache = this.cache;
        ReentrantLock lock = this.lock;
        // Taken before the try, so the finally always releases it, including on the early return
        // below.
        lock.lock();
        boolean debug = this.debug;
        NeloSender sender = null;

        try {
            ConnectorFactory connectorFactory = this.connectorFactory;
            LogSender connectorBuilder = this.server;
            NeloHandle handle = this.config;
            if (connectorFactory == null) {
                Log.w("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory is null");
                this.initConnectorFactory(handle.reportServer, connectorBuilder, debug);
            }

            ConnectorFactory connectorFactory2 = this.connectorFactory;
            if (connectorFactory2 == null) {
                Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : connectorFactory create failed");
                throw new NeloException("connectorFactory is null");
            }

            // These throws are NeloException, so they go through the retry branch.
            if (TextUtils.isEmpty(event.projectName) || TextUtils.isEmpty(event.projectVersion)) {
                Log.e("[NELO2] Transport", "[Transport] sendNeloEvent : required field is missing > projectName : " + event.projectName + " / projectVersion : " + event.projectVersion);
                throw new NeloException("Project Information is null");
            }

            ByteUtils.debugLog("[NELO2] Transport", "[Transport] check network and nelo send mode : " + sendMode, debug);

            // The host is resolved once and then reused while the cache still holds it.
            String host = (String) cache.getHost();
            if (host == null) {
                host = NetworkUtils.getLocalHost(handle.context);
                cache.setHost(host);
            }

            event.host = host;

            //sending is not allowed now: keep the event unless the mode forbids saving it
            if (!NetworkUtils.isSendAllowed(handle.context, sendMode)) {
                // Only ONLY_WIFI_WITHOUT_FILE_SAVE drops the event; any other blocked mode appends
                // it to the instance's session store after setting that store's size limit.
                if (sendMode != SendMode.ONLY_WIFI_WITHOUT_FILE_SAVE) {
                    String msg = "[Transport] getNeloSendMode() != NeloSendMode.ONLY_WIFI_WITHOUT_FILE_SAVE ";
                    ByteUtils.debugLog("[NELO2] Transport", msg, debug);

                    NeloLogInstance neloLog = NeloLog.getInstance(this.instanceName);
                    PendingLogStore delegator = neloLog.sessionLog;
                    long maxFileSize = NeloLog.getMaxFileSize(this.instanceName);
                    delegator.setMaxFileSize(maxFileSize);
                    delegator.add(event);
                }

                // Leaves without sending; the finally still unlocks, and since sender is still
                // null nothing is closed.
                return;
            }

            //get the sender
            sender = (NeloSender) this.connectorFactory.getConnector();
            // A null connector skips the send without error; after sending, the sender is flushed
            // and the event is logged with the port parsed from the server URL.
            if (sender != null) {
                sender.send(event, retry);
                String serverName = handle.reportServer;
                connectorBuilder.flush();
                String msg = "[Transport] sending log data  [server : " + serverName + " / port : " + Uri.parse(serverName).getPort() + "] :  \n" + event;
                ByteUtils.debugLog("[NELO2] Transport", msg, debug);
            }
        } catch (NeloException err) {
            // The nested call takes the reentrant lock again on this thread and releases it in its
            // own finally; this call's finally then closes its sender and unlocks once more.
            if (retry) {
                String msg = "[NELO2] sendNeloEvent Retry (" + System.currentTimeMillis() + ") : Error Occur Retry to Send log..   \n" + err.getMessage();
                ByteUtils.debugLog("[NELO2] Transport", msg, debug);
                this.sendNeloEvent(event, false);
            } else {
                String msg = "[NELO2] sendNeloEvent (" + System.currentTimeMillis() + ")" + " : Retry Error..   \n" + err.getMessage();
                Log.e("[NELO2] Transport", msg);
            }
        } catch (Exception err) {
            String msg = "[NELO2] (" + System.currentTimeMillis() + ") : error occurred.." + err.toString() + " / message : " + err.getMessage();
            Log.e("[NELO2] Transport", msg);
        } finally {
            // Closed whether sending succeeded or threw.
            if (sender != null) {
                sender.close();
            }

            lock.unlock();
        }
    }

    /**
     * Keeps the handle's copy and the field in step; sendNeloEvent reads the field.
     */
    public final void setSendMode(SendMode mode) {
        config.sendMode = mode;
        this.sendMode = mode;
    }

    /**
     * Null or empty throws; otherwise createEvent uses it instead of its default, though both
     * crash report methods still overwrite the source with CrashDump.
     */
    public final void setLogSource(String logSource) throws NeloException {
        if (logSource == null || logSource.length() == 0) {
            throw new NeloException("Log Source  is invalid");
        }

        config.logSource = logSource;
    }

    /**
     * Reads one logcat buffer on a background thread; the buffer name is passed as the single
     * parameter.
     */
    public final class LogcatReader extends AsyncTask<String, Void, String> {
        @Override
        public final String doInBackground(String[] params) {
            String result = "-";
            try {
                if (params != null && params.length == 1) {
                    String cmd = params[0];
                    StringBuffer bufferGetLog = new StringBuffer();
                    // -b selects the buffer, -d dumps and exits instead of following, -v
                    // threadtime adds timestamps and thread ids, and *:D keeps debug level and
                    // above for every tag, so the read loop below reaches end of stream.
                    Process process = Runtime.getRuntime().exec("logcat -b " + cmd + " -d -v threadtime " + "*" + ":" + "D" + "");
                    BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

                    String value;
                    // readLine strips line endings, so each line gets its newline back.
                    while ((value = br.readLine()) != null) {
                        bufferGetLog.append(value).append("\n");
                    }

                    // An empty dump is logged below and returns "-".
                    if (bufferGetLog.length() > 0) {
                        return bufferGetLog.toString();
                    }
                    Log.w("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : [" + cmd + "] " + "read size :  " + bufferGetLog.length());
                    return result;
                }
                Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo] Nelo2GetLogcatInfo : parameter length is not 1 ");
                // With zero or several parameters the result is null, which getLogcat passes to
                // StringUtils.orDefault.
                result = null;
            } catch (IOException e) {
                // Both catches can fire only before result changes, so a failed read returns "-".
                Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo]" + " Nelo2GetLogcatInfo : get logcat info failed " + "IOException> " + e.toString() + " / " + e.getMessage());
            } catch (Exception e) {
                Log.e("[NELO2] Transport", "[Nelo2GetLogcatInfo]" + " Nelo2GetLogcatInfo : get logcat info failed " + "IOException> " + e.toString() + " / " + e.getMessage());
            }

            return result;
        }

        @Override
        public final void onPostExecute(String result) {
            // Adds nothing to the base class; getLogcat takes the result through get() instead.
            super.onPostExecute(result);
        }
    }
}
