/*
 * Keeps the settings and state of one logging instance and ties it to a LogTransport, which
 * carries install, session and device details and builds events. init() must run first: it
 * restores or creates a stored install id, reads a stored version to pick an install, update or
 * plain session event, creates the transport and the PendingLogStore, and may send one init log.
 * Later calls (putCustomMessage, sendInternal, sendCrash, setLogType and others) all go through
 * checkInitialized() and then the transport. Created events are tagged with instanceName and
 * queued on NeloLog.logQueue, or sent at once for immediate crash reports.
 */
package com.cyvevik.transport;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.call.ui.ByteUtils;
import logging.ErrorLogger;
import errors.NeloException;
import app.cyvevik.NetworkUtils;
import app.cyvevik.SecureFileStore;
import app.cyvevik.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class NeloLogInstance {

    private static final String LOG_TAG = "[NELO2] ";

    private static final String TAG = "NeloLog";

    private static final String TAG_ = LOG_TAG + TAG;

    private static final String SDK_VERSION = "5.3.0";

    private static final String DEFAULT_INSTANCE_NAME = "NELO_Default";

    /**
     * Keys must start with a letter and continue with letters, digits, '_' or '-', so "user_id"
     * matches while "1abc" and "a b" do not.
     */
    public final Pattern customKeyPattern = Pattern.compile("[a-zA-Z]+[a-zA-Z0-9_-]*");

    public String projectName = null;
    public String projectVersion = null;
    public String sessionID = null;

    public Context context = null;

    public String instanceName = DEFAULT_INSTANCE_NAME;

    public LogTransport transport = null;

    public PendingLogStore sessionLog = null;

    public boolean sendSessionLog = false;

    /**
     * The nullable Boolean flags mean "use the default" while null; init() reads debug and the
     * logcat flags when it builds the transport, so they must be set before init() to take effect
     * there.
     */
    public boolean isInitialized = false;    public Boolean nelo2Enable = null;    public Boolean debug = null;

    public Boolean enableLogcatMain = null;    public Boolean enableLogcatRadio = null;
    public Boolean enableLogcatEvents = null;


    public LogConfig sendInitLog = null;    public SendDelegate logLevelFilter = null;
    /**
     * Passed to the PendingLogStore during init(); 1048576 is 1024 × 1024.
     */
    public SendMode neloSendMode = null;    public int maxFileQueueSize = 1048576;

    @NonNull
    public String describe()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("NeloLogInstance{\n");
        builder.append("projectName='").append(projectName).append("\n");
        builder.append(", projectVersion='").append(projectVersion).append("\n");
        builder.append(", sessionID='").append(sessionID).append("\n");
        builder.append(", instanceName='").append(instanceName).append("\n");

        builder.append(", sendSessionLog=").append(sendSessionLog).append("\n");
        builder.append(", isInitialized=").append(isInitialized).append("\n");
        builder.append(", nelo2Enable=").append(nelo2Enable).append("\n");
        builder.append(", debug=").append(debug).append("\n");
        builder.append(", enableLogcatMain=").append(enableLogcatMain).append("\n");
        builder.append(", enableLogcatRadio=").append(enableLogcatRadio).append("\n");
        builder.append(", enableLogcatEvents=").append(enableLogcatEvents).append("\n");
        builder.append(", sendInitLog=").append(sendInitLog).append("\n");
        builder.append(", logLevelFilter=").append(logLevelFilter).append("\n");
        builder.append(", neloSendMode=").append(neloSendMode).append("\n");
        builder.append(", crashReportMode=").append("null").append("\n");
        builder.append(", NELO_FILE_QUEUE_MAX_SIZE=").append(maxFileQueueSize).append("\n");
        if(transport != null) {
            builder.append(", logType=").append(TextUtils.isEmpty(transport.config.logType) ? "nelo2-log" : transport.config.logType).append("\n");
            builder.append(", logSource=").append(TextUtils.isEmpty(transport.config.logSource) ? "nelo2-android" : transport.config.logSource).append("\n");
            builder.append(", userId=").append(transport.config.userId).append("\n");
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Uses the app's files directory and falls back to the system data directory when the context
     * is null, the call throws, or the path is empty, so callers get a non-empty path.
     */
    @NonNull public String getDataDir()
    {
        String dataFolder = null;
        try
        {
            if(context != null && context.getFilesDir() != null) {
                dataFolder = context.getFilesDir().getAbsolutePath();
            }
        }
        catch(Exception exc)
        {
            Log.e(LOG_TAG + TAG, "[Nelo2] Init failed " + exc.toString() + " / message : " + exc.getMessage());
        }
        if(TextUtils.isEmpty(dataFolder))
        {
            dataFolder = Environment.getDataDirectory().getAbsolutePath();
        }

        return dataFolder;
    }

    /**
     * Before init(), checkInitialized() throws; that error is logged and "nelo2-log" is returned
     * instead of failing the caller.
     */
    public String getLogType()
    {
        String getLogType = "nelo2-log";
        try
        {
            this.checkInitialized();
            return (TextUtils.isEmpty(transport.config.logType)) ? "nelo2-log" : transport.config.logType;
        }
        catch (Exception exc) {
            ErrorLogger.logError(exc, new StringBuilder("[getLogTypeInternal] : + "), TAG_);
            return getLogType;
        }
    }

    /**
     * A null nelo2Enable means it was never set, so the value from NeloConstants.trueValue
     * decides.
     */
    public boolean isNelo2Enabled() {
        return nelo2Enable != null
                ? nelo2Enable
                : NeloConstants.trueValue;
    }

    /**
     * Returns isInitialized, which is set before the session log and init log steps, so a
     * NeloException thrown after the transport is built still yields true; other exception types
     * are not caught here.
     */
    public boolean init(
            @NonNull Application application,
            @NonNull ReportServerPort serverPort,
            @NonNull String projectKey) {
        try {
            StringUtils.init();

            this.context = application.getApplicationContext();
            this.instanceName = DEFAULT_INSTANCE_NAME;
            this.projectName = projectKey;
            this.projectVersion = SDK_VERSION;

            String eventCheck;
            String eventMessage;
            {
                // The install id file is shared by all instances, while the version file is per
                // project key; both are written and read through SecureFileStore in encrypted
                // form.
                String netLogFile = getDataDir() + File.separator + "nelo2_install.id_v2";
                File fileNetLog = new File(netLogFile);
                String netLogVerFile = getDataDir() + File.separator + "nelo2_app_version_" + projectKey + ".id_v2";
                File fileNetLogVer = new File(netLogVerFile);
                String preveiousAppVersion = "NoSavedVersion";
                String installId = "";

                // No install file means a first run: the event becomes "AppInstalled" only if the
                // new id is written without error, otherwise it falls back to a plain
                // "SessionCreated".
                if (fileNetLog.exists() == false) {
                    eventMessage = "SessionCreated > App Installed";
                    eventCheck = "SessionCreated";
                    try {
                        UUID installUuid = UUID.randomUUID();
                        installId = (installUuid == null) ? "" : StringUtils.orDefault(installUuid.toString(), "");
                        if (TextUtils.isEmpty(installId) == false) {
                            fileNetLog.createNewFile();
                            SecureFileStore.writeEncrypted(installId.getBytes("UTF-8"), fileNetLog);
                        }
                        eventCheck = "AppInstalled";
                    } catch (Exception e) {
                        installId = "";
                        eventMessage = "SessionCreated";
                    }
                    try {
                        if (SDK_VERSION.length() != 0) {
                            fileNetLogVer.createNewFile();
                            SecureFileStore.writeEncrypted(SDK_VERSION.getBytes("UTF-8"), fileNetLogVer);
                        }
                    } catch (Exception e) {
                    }
                }
                else {
                    eventCheck = "SessionCreated";
                    eventMessage = "SessionCreated";
                    try {
                        // Read failures are ignored: installId stays empty and preveiousAppVersion
                        // stays "NoSavedVersion", which then differs from SDK_VERSION and is
                        // treated as an update.
                        installId = SecureFileStore.readEncrypted(fileNetLog);
                    } catch (Exception e) {
                    }
                    try {
                        preveiousAppVersion = SecureFileStore.readEncrypted(fileNetLogVer);
                    } catch (Exception e) {
                    }
                    // check update
                    if (SDK_VERSION.equalsIgnoreCase(preveiousAppVersion) == false) {
                        try {
                            fileNetLogVer.createNewFile();
                            SecureFileStore.writeEncrypted(SDK_VERSION.getBytes("UTF-8"), fileNetLogVer);
                            eventCheck = "AppUpdated";
                            eventMessage = "SessionCreated > App Updated : " + preveiousAppVersion + " -> " + SDK_VERSION;
                        } catch (Exception e) {
                        }
                    }
                }

                if (TextUtils.isEmpty(installId) == false) {
                    try {
                        String neloInstallId = installId.toUpperCase();
                        // On a first init() the transport is still null here, so this line only
                        // affects an existing transport; the new transport below gets installId
                        // through its constructor.
                        if (transport != null) {
                            transport.config.installId = neloInstallId;
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG + TAG, "neloInstallID occur error");
                    }
                }
                UUID sessionUuid = UUID.randomUUID();
                String sessionID = (sessionUuid != null) ? StringUtils.orDefault(sessionUuid.toString(), "-") : "-";

                try {
                    String neloSessionID = sessionID.toUpperCase();
                    this.sessionID = neloSessionID;
                    if (transport != null) {
                        transport.config.sessionId = neloSessionID;
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG + TAG, "setSessionID occur error");
                    this.sessionID = "-";
                }

                String transportSessionId = this.sessionID;
                // Last fallback so the transport never gets a null session id.
                if (transportSessionId == null) {
                    UUID uuid = UUID.randomUUID();
                    transportSessionId = ((uuid == null) ? "-" : StringUtils.orDefault(uuid.toString(), "-")).toUpperCase();
                    this.sessionID = transportSessionId;
                }

                        // Replaces any previous transport; the instance-level debug, logcat and
                        // send-mode settings are copied into it here, so changing those fields
                        // later does not reach this transport.
                        this.transport = new LogTransport(
                                context,
                                projectKey,
                                serverPort,
                                StringUtils.orDefault(installId, ""),
                                StringUtils.orDefault(transportSessionId, "-"),
                                (debug != null) ? debug : NeloConstants.falseValue);
                        this.transport.instanceName = this.instanceName;
                        this.transport.logcatMain = (enableLogcatMain == null) ? NeloConstants.defaultDebug : enableLogcatMain;
                        this.transport.logcatRadio = (enableLogcatRadio == null) ? NeloConstants.defaultDebug : enableLogcatRadio;
                        this.transport.logcatEvents = (enableLogcatEvents == null) ? NeloConstants.defaultDebug : enableLogcatEvents;
                        this.transport.rooted = androidx.compose.foundation.lazy.layout.t_2.h();
                        this.transport.locale = StringUtils.orDefault(Locale.getDefault().getLanguage(), "Unknown");
                        TelephonyManager telMgr = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telMgr != null) {
                            this.transport.carrier = StringUtils.orDefault(telMgr.getNetworkOperatorName(), "Unknown");
                            // The country code prefers the network's ISO code and falls back to
                            // the locale country, then "Unknown".
                            this.transport.countryCode = StringUtils.orDefault(telMgr.getNetworkCountryIso(), StringUtils.orDefault(Locale.getDefault().getCountry(), "Unknown"));
                        }
                        this.transport.setSendMode((neloSendMode != null) ? neloSendMode : SendMode.ALL);
                        // Must be set before the init log block below, because setLogType,
                        // putCustomMessage and sendInternal each call checkInitialized() and would
                        // otherwise only log an error.
                        this.isInitialized = true;

                        this.sessionLog = new PendingLogStore(this.instanceName, (debug != null) ? debug : NeloConstants.falseValue);
                        this.sessionLog.setMaxFileQueueSize(maxFileQueueSize);

                        SendMode logSendMode = (neloSendMode != null) ? neloSendMode : SendMode.ALL;
                        // In SESSION_BASE mode saved logs are loaded without sending; in other
                        // modes they are sent on a single background thread, and only when
                        // NetworkUtils allows sending for the mode.
                        if (logSendMode == SendMode.SESSION_BASE) {
                            this.sessionLog.loadSavedLogs(null, false);
                        } else {
                            SendMode sendMode = (neloSendMode != null) ? neloSendMode : SendMode.ALL;
                            if (NetworkUtils.isSendAllowed(this.context, sendMode)) {
                                PendingLogStore pendingLogStore = this.sessionLog;
                                ExecutorService service = Executors.newSingleThreadExecutor();
                                service.submit(() -> pendingLogStore.sendSavedLogs());
                                // shutdown() lets the submitted send finish and then ends the
                                // thread instead of leaving it idle.
                                service.shutdown();
                            }
                        }

                        LogConfig sendInitLogValue = (this.sendInitLog != null) ? this.sendInitLog : LogConfig.NONE;
                        // sendSessionLog makes the init log go out at most once per instance, even
                        // if init() is called again.
                        if (this.sendSessionLog == false && sendInitLogValue != LogConfig.NONE) {
                            String prevLogType = getLogType();
                            SendDelegate prevLogLevelFilter = (logLevelFilter != null) ? logLevelFilter : SendDelegate.DEBUG;
                            // The filter is lowered to DEBUG so the DEBUG init event cannot be
                            // filtered out; logType and the custom keys are changed only for this
                            // one event and restored right after.
                            this.logLevelFilter = SendDelegate.DEBUG;
                            this.setLogType("NeloInit");
                            this.putCustomMessage("NeloEvent", eventCheck);
                            if (sendInitLogValue == LogConfig.SEND_SESSION_WITH_SAVE) {
                                this.putCustomMessage("SessionSaved", "true");
                            }

                            this.sendInternal(SendDelegate.DEBUG, "", eventMessage, null);

                            this.setLogType(prevLogType);
                            // If logLevelFilter was null before, it ends up as DEBUG here rather
                            // than null, which filters the same way.
                            this.logLevelFilter = prevLogLevelFilter;
                            this.removeCustomMessage("NeloEvent");
                            if (sendInitLogValue == LogConfig.SEND_SESSION_WITH_SAVE) {
                                this.removeCustomMessage("SessionSaved");
                            }

                            this.sendSessionLog = true;
                        }

                        ByteUtils.logDebug(LOG_TAG + TAG, "[neloLogInstance] init : " + describe(), debug);
                        ByteUtils.logDebug(LOG_TAG + TAG, "[neloLogInstance] transport : " + transport.describe(), debug);
                }
        } catch (NeloException e) {
            Log.e(LOG_TAG + TAG, "[Init] error occur : " + e.getMessage());
        }
        return isInitialized;
    }

    /**
     * Guards every public operation; callers catch the RuntimeException as a generic Exception and
     * log it.
     */
    public void checkInitialized() {
        if (!isInitialized) {
            throw new RuntimeException("Nelo2Log: NeloLog is uninitialized or disabled!");
        }
    }

    /**
     * Rejects empty keys and reserved names, compared case-insensitively, before applying
     * customKeyPattern; for example "LogType" is rejected if that reserved name is in the first 26
     * entries of NeloConstants.keyNames.
     */
    private boolean checkCustomMessageKey(@NonNull String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] keyNames = NeloConstants.keyNames;
            // only the first 26 reserved keywords are compared
            for(int index = 0; index < 26; index++) {
                String reservedKeyword = keyNames[index];
                if(key.equalsIgnoreCase(reservedKeyword)) {
                    ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] checkCustomMessageKey key equal reservedKeyword : " + reservedKeyword, debug);
                    return false;
                }
            }

            return customKeyPattern.matcher(key).matches();
        }
        else
        {
            ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] checkCustomMessageKey key is Empty", debug);
        }

        return false;
    }

    public void putCustomMessage(
            @NonNull String key,
            @NonNull String value) {
        // Invalid keys are dropped with only a debug log, so the caller gets no error.
        if (checkCustomMessageKey(key)) {
            try {
                checkInitialized();
                ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] putCustomMessage key : " + key +
                                                                           " / valie : " + value, debug);
                transport.putCustomMessage(key, value);
            } catch (NeloException nelo_exc) {
                Log.e(LOG_TAG + TAG, "[putCustomMessageInternal] : " + nelo_exc.getMessage());
            } catch (Exception exc) {
                ErrorLogger.logError(exc, new StringBuilder("[putCustomMessageInternal] : "), TAG_);
            }
        }
        else
        {
            ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] putCustomMessage checkCustomMessageKey is false >> return ", debug);
        }
    }

    /**
     * Unlike putCustomMessage, the key is not validated; it is removed straight from the
     * transport's customMessages map, and a missing key is a no-op.
     */
    public void removeCustomMessage(@NonNull String key) {
        try {
            checkInitialized();
            ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] removeCustomMessage key : ".concat(key), debug);
            HashMap<String, String> customMessages = transport.config.customMessages;
            if(customMessages != null) {
                customMessages.remove(key);
            }
        }catch (Exception exc) {
            ErrorLogger.logError(exc, new StringBuilder("[removeCustomMessageInternal] : "), TAG_);
        }
    }

    /**
     * Events pass only when the filter's level is at most the event's level, so raising
     * logLevelFilter drops all events ranked below it; a null filter means DEBUG.
     */
    public void sendInternal(
            SendDelegate paramSendDelegate,
            String paramString1,
            String paramString2,
            Throwable paramThrowable) {
        try {
            checkInitialized();
            if (isNelo2Enabled() == false) {
                Log.w(LOG_TAG + TAG, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
            } else {
                SendDelegate localSendDelegate = (logLevelFilter != null) ? logLevelFilter : SendDelegate.DEBUG;
                if (localSendDelegate.level <= paramSendDelegate.level) {
                    // The second string becomes the event message, with "Nelo Log" given to
                    // StringUtils.orDefault as the fallback, while the first is passed as the
                    // third argument.
                    NeloEvent localNeloEvent = transport.createEvent(StringUtils.orDefault(paramString2, "Nelo Log"), paramSendDelegate.name(), paramString1, System.currentTimeMillis(), paramThrowable);
                    // The instance name on the event lets the queue consumer and sendCrash find
                    // the matching transport through NeloLog.getTransport.
                    localNeloEvent.transportName = instanceName;
                    NeloLog.logQueue.enqueue(localNeloEvent);
                } else {
                    Log.d(LOG_TAG + TAG, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + localSendDelegate.name() + " / now LogLevel : " + paramSendDelegate.name());
                }
            }
        } catch (NeloException localNeloException) {
            Log.e(LOG_TAG + TAG, "[sendInteranl] : " + localNeloException.getMessage());
        } catch (Exception localException) {
            ErrorLogger.logError(localException, new StringBuilder("[sendInteranl] : "), TAG_);
        }
    }

    /**
     * Crashes are ranked as level 1000 for filtering; when paramBoolean is true the report is sent
     * at once through the transport looked up by name, otherwise it is queued like any other
     * event.
     */
    public void sendCrash(
            String paramString1,
            String paramString2,
            Throwable paramThrowable,
            Boolean paramBoolean) {
        try {
            checkInitialized();
            if (!isNelo2Enabled()) {
                Log.w(LOG_TAG + TAG, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
            } else {
                SendDelegate localSendDelegate = (logLevelFilter != null) ? logLevelFilter : SendDelegate.DEBUG;
                // 1000 is the FATAL level
                if (localSendDelegate.level <= 1000) {
                    NeloEvent localNeloEvent = transport.sendThrowableReport(paramString1, paramString2, paramThrowable, paramBoolean);
                    localNeloEvent.transportName = instanceName;
                    if (paramBoolean) {
                        LogTransport localTransport = NeloLog.getTransport(localNeloEvent.transportName);
                        // If no transport is registered under that name, the immediate report is
                        // not sent and not queued.
                        if (localTransport != null) {
                            localTransport.sendNeloEvent(localNeloEvent, true);
                        }
                    } else {
                        NeloLog.logQueue.enqueue(localNeloEvent);
                    }
                } else {
                    Log.d(LOG_TAG + TAG, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + localSendDelegate.name() + " / now LogLevel : FATAL");
                }
            }
        } catch (NeloException localNeloException) {
            Log.e(LOG_TAG + TAG, "[sendCrashInteranl] : " + localNeloException.getMessage());
        } catch (Exception localException) {
            ErrorLogger.logError(localException, new StringBuilder("[sendCrashInteranl] : "), TAG_);
        }
    }

    /**
     * Validation of the source is left to transport.setLogSource; a NeloException from it is
     * logged by the first handler.
     */
    public void setLogSource(@NonNull String logSource)
    {
        try {
            this.checkInitialized();
            ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] setLogSource logSource : " + logSource, debug);
            transport.setLogSource(logSource);
        }
        catch (NeloException nelo_exc)
        {
            Log.e(LOG_TAG + TAG, "[setLogSourceInternal] : " + nelo_exc.getMessage());
        }
        catch (Exception exc) {
            ErrorLogger.logError(exc, new StringBuilder("[setLogSourceInternal] : "), TAG_);
        }
    }

    /**
     * An empty type is rejected and logged, leaving the previous logType in place; an
     * uninitialized instance is reported before the value is checked.
     */
    public void setLogType(@NonNull String logType)
    {
        try {
            this.checkInitialized();
            ByteUtils.logDebug(LOG_TAG + TAG, "[NeloLog] setLogType logType : " + logType, debug);
            if (logType == null || logType.length() == 0) {
                throw new NeloException("Log Type  is invalid");
            }
            transport.config.logType = logType;
        }
        catch (Exception exc) {
            ErrorLogger.logError(exc, new StringBuilder("[setLogTypeInternal] : "), TAG_);
        }
    }

}
