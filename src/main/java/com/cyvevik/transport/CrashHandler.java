/*
 * Installs itself as the process-wide uncaught-exception handler, keeping the handler that was
 * installed before it so every path can hand the crash on. On API 14 and up it also registers an
 * activity lifecycle listener wired to an ActivityTracker built with this handler. When a thread
 * crashes, reportMode picks the path. NONE only logs, then delegates. SLIENT runs FlushLogTask,
 * waits up to two seconds for it, then delegates. DIALOG runs CrashReportDialogTask, which starts
 * CrashReportActivity and then kills the process. Any unknown mode, or any exception while
 * handling, logs and delegates.
 */
package com.cyvevik.transport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;

import com.navercorp.nelo2.android.errorreport.BrokenInfo;
import compat.ActivityLifecycleListener;
import compat.ApiLevel;
import app.cyvevik.StringUtils;
import app.call.ui.ByteUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {

  public final Application application;

  /**
   * Starts out empty. CrashReportDialogTask finishes the activity it holds, if any, before killing
   * the process. Being weak, it does not keep that activity alive.
   */
  public WeakReference<Activity> activityRef;

  public final boolean debug;

  /**
   * Selects the branch taken in uncaughtException; it is fixed for this handler's lifetime.
   */
  public final CrashReportMode reportMode;

  /**
   * The handler that was the default before this one was installed; it may be null, and every
   * delegation checks for that.
   */
  public final Thread.UncaughtExceptionHandler defaultHandler;

  public CrashHandler(Application application, CrashReportMode reportMode, boolean debug) {
    this.activityRef = new WeakReference<Activity>(null);
    this.application = application;
    this.debug = debug;
    this.reportMode = reportMode;
    ByteUtils.logDebug("[NELO2] CrashHandler", "[CrashHandler] crashReportMode : " + reportMode, this.debug);
    // Activity lifecycle callbacks exist only from API 14, so older levels skip the tracker and
    // activityRef stays empty.
    if (ApiLevel.getApiLevel() >= 14) {
      ByteUtils.logDebug("[NELO2] CrashHandler", "Compatibility.getAPILevel() ?= 14", debug);
      ActivityTracker tracker = new ActivityTracker(this);
      ActivityLifecycleListener listener = new ActivityLifecycleListener();
      listener.callback = tracker;
      application.registerActivityLifecycleCallbacks(listener);
    } else {
      ByteUtils.logDebug("[NELO2] CrashHandler", "CrashReportDialog.getAPILevel() < 14", debug);
    }

    // The previous default must be read before this handler replaces it; in the other order
    // defaultHandler would point back at this handler and delegating would recurse.
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void uncaughtException(Thread thread, Throwable error) {
    // Read into a local so that every branch and the catch block delegate to the same handler.
    Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
    String str2;
    try {
      if (reportMode == CrashReportMode.NONE) {
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] CrashReportMode is None. Don't send any infomation", debug);
        str2 = error.toString();
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] error occur : " + str2 + " / message : " + error.getMessage(), debug);
        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, error);
        }
      } else if (reportMode == CrashReportMode.SLIENT) {
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] CrashReportMode is SLIENT. Don't ask for user", debug);
        str2 = error.toString();
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] error occur : " + str2 + " / message : " + error.getMessage(), debug);
        // The task runs in the background; its result is awaited just below.
        AsyncTask<Void, Void, Void> task = new FlushLogTask(this, thread, error).execute();
        try {
          // Blocks the crashing thread for at most 2 seconds so logs can be sent before the
          // previous handler takes over. A timeout, cancellation, interruption or task failure is
          // only logged, and delegation still happens.
          task.get(2, TimeUnit.SECONDS);
        } catch (CancellationException ex) {
          ByteUtils.logDebug("[NELO2] CrashHandler", "CancellationException ex: " + ex.toString(), this.debug);
        } catch (ExecutionException ex) {
          ByteUtils.logDebug("[NELO2] CrashHandler", "ExecutionException ex: " + ex.toString(), this.debug);
        } catch (InterruptedException ex) {
          ByteUtils.logDebug("[NELO2] CrashHandler", "InterruptedException ex: " + ex.toString(), this.debug);
        } catch (TimeoutException ex) {
          ByteUtils.logDebug("[NELO2] CrashHandler", "TimeoutException ex: " + ex.toString(), this.debug);
        }

        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, error);
        }
      } else if (reportMode == CrashReportMode.DIALOG) {
        // No delegation in this branch, because CrashReportDialogTask ends the process itself
        // after launching the report screen.
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] CrashReportMode is DIALOG.", debug);
        ByteUtils.logDebug("[NELO2] CrashHandler", "[uncaughtException] error occur : " + error.toString() + " / message : " + error.getMessage(), debug);
        (new CrashReportDialogTask()).execute(error);
      } else {
        // This branch logs with Log.e directly, so it shows even when debug is false.
        Log.e("[NELO2] CrashHandler", "[uncaughtException] CrashReportMode is unknown");
        Log.e("[NELO2] CrashHandler", "[uncaughtException] error occur : " + error.toString() + " / message : " + error.getMessage());
        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, error);
        }
      }
    } catch (Exception ex) {
      // If handling the crash throws, the original error is still logged and passed on, so the
      // crash is never swallowed.
      str2 = error.toString();
      String errorMesage = error.getMessage();
      Log.e("[NELO2] CrashHandler", "[uncaughtException] error occur : " + str2 + " / message : " + errorMesage);
      if (defaultHandler != null) {
        defaultHandler.uncaughtException(thread, error);
      }
    }
  }

  /**
   * Copies the current logging settings into a BrokenInfo, starts CrashReportActivity with it and
   * a session ID, then terminates the process. The process is terminated even when the arguments
   * are wrong or the launch fails.
   */
  public final class CrashReportDialogTask extends AsyncTask<Throwable, Void, Void> {

    @Override
    public final Void doInBackground(Throwable[] errors) {
      Throwable throwable;
      CrashHandler crashHandler = CrashHandler.this;
      // Exactly one Throwable is expected; with any other input only an error is logged, and the
      // cleanup and kill below still run.
      if (errors != null && errors.length == 1) {
        throwable = errors[0];
        Application application = crashHandler.application;
        if (application != null) {
          Intent dialogIntent = new Intent(application, CrashReportActivity.class);
          try {
            BrokenInfo brokenInfo = new BrokenInfo();
            brokenInfo.throwable = throwable;
            NeloLog.getConfig();
            brokenInfo.resDialogIcon = android.R.drawable.ic_dialog_alert;
            NeloLog.getConfig();
            // Title and text ids of 0 make CrashReportActivity.onCreate use its own built-in
            // strings, because it only applies ids greater than 0. The icon id is positive, so it
            // is applied.
            brokenInfo.resDialogTitle = 0;
            NeloLog.getConfig();
            brokenInfo.resDialogText = 0;
            CrashReportMode crashReportMode = NeloLog.instance.crashReportMode;
            // A missing mode is stored as SLIENT, so that the activity always receives a concrete
            // mode to reapply.
            if (crashReportMode == null) {
              String[] keyNames = NeloConstants.keyNames;
              crashReportMode = CrashReportMode.SLIENT;
            }
            brokenInfo.crashReportMode = crashReportMode;
            SendMode sendMode = NeloLog.getSendMode();
            brokenInfo.neloSendMode = sendMode;
            brokenInfo.neloEnable = NeloLog.getNeloEnable();
            Boolean debug = NeloLog.getDebug();
            brokenInfo.neloDebug = debug;
            int maxFileSize = NeloLog.getMaxFileSize("NELO_Default");
            brokenInfo.maxFileSize = maxFileSize;
            LogConfig sendInitLog = NeloLog.getSendInitLog();
            brokenInfo.sendInitLog = sendInitLog;
            dialogIntent.putExtra("BROKEN_INFO", brokenInfo);
            // Stays empty when the default instance is not initialized.
            String sessionID = "";
            if (NeloLog.isInitialized("NELO_Default")) {
              NeloLogInstance instance = NeloLog.getInstance("NELO_Default");
              sessionID = instance.sessionID;
              // With no session yet, a random UUID, upper-cased, is generated and stored back on
              // the instance, so later reports from that instance carry the same ID.
              if (sessionID == null) {
                UUID sessionUUID = UUID.randomUUID();
                sessionID = sessionUUID != null ? StringUtils.combine(sessionUUID.toString(), "-") : "-";
                sessionID = sessionID.toUpperCase();
                instance.sessionID = sessionID;
              }

            }
            dialogIntent.putExtra("SessionID", sessionID);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
            // Application context.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(dialogIntent);
          } catch (Exception exception) {
            Log.e("[NELO2] CrashHandler", "[notifyDialog] notifyDialog : " + exception.toString() + " / message : " + exception.getMessage());
          }
        }

      } else {
        Log.e("[NELO2] CrashHandler", "[CrashReportDialogAsyncTask] doInBackground : errors is null or length is not 1");
      }

      // The tracked activity is finished and the reference cleared before the process is killed.
      Activity activity = crashHandler.activityRef.get();
      if (activity != null) {
        activity.finish();
        crashHandler.activityRef.clear();
      }
      // The process is killed right after the activity start is requested. System.exit follows in
      // case the kill call returns.
      Process.killProcess(Process.myPid());
      System.exit(10);
      return null;
    }

  }

  /**
   * Used by SLIENT mode. For every logging instance it drains pending events and then sends a
   * crash report for the default instance, all on a background thread.
   */
  public static final class FlushLogTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held weakly; if the handler has been collected, doInBackground does nothing.
     */
    public final WeakReference< CrashHandler> crashHandlerRef;

    public final Throwable throwable;

    public FlushLogTask(CrashHandler crashHandler, Thread th, Throwable throwable) {
      // The thread argument is not stored; only the error is kept for the report.
      this.crashHandlerRef = new WeakReference<CrashHandler>(crashHandler);
      this.throwable = throwable;
    }

    @Override
    public final Void doInBackground(Void[] params) {
      CrashHandler crashHandler = crashHandlerRef.get();
      if (crashHandler == null) {
        return null;
      }
      Throwable throwable = this.throwable;

      Set<Map.Entry<String, NeloLogInstance>> instances = NeloLog.getInstances().entrySet();
      String key = null;

      for (Iterator<Map.Entry<String, NeloLogInstance>> iterator = instances.iterator(); iterator.hasNext(); ) {
        Map.Entry<String, NeloLogInstance> entry = iterator.next();
        key = entry.getKey();
        NeloLogInstance neloLogInstance = entry.getValue();
        // Uninitialized or null instances are skipped with an error log, and the loop goes on to
        // the next entry.
        if (neloLogInstance == null || neloLogInstance.isInitialized == false) {
          Log.e("[NELO2] CrashHandler", "[Nelo2] Nelo need initialized.");
        } else {
          SendMode neloSendMode = neloLogInstance.neloSendMode;
          // A missing send mode counts as ALL, so such an instance skips the session flush below.
          if (neloSendMode == null) {
            String[] keyNames = NeloConstants.keyNames;
            neloSendMode = SendMode.ALL;
          }
          // Only SESSION_BASE instances hold back events. Here they are sent at once, under the
          // instance lock, so other users of the instance cannot interleave.
          if (neloSendMode == SendMode.SESSION_BASE) {
            synchronized (neloLogInstance) {
              try {
                neloLogInstance.checkInitialized();

                // The size is read under the queue's lock. A null item list gives -1, which ends
                // the drain loop just like an empty queue.
                int queueSize = 0;
                LogQueue logQueue = NeloLog.logQueue;
                synchronized (logQueue) {
                  LinkedList<NeloEvent> queue = logQueue.items;
                  if (queue == null) {
                    queueSize = -1;
                  } else {
                    queueSize = queue.size();
                  }
                }
                // Polls and sends one event at a time, re-reading the size after each send, until
                // the shared queue is empty.
                while (queueSize > 0) {
                  NeloEvent event = NeloLog.logQueue.poll();
                  LogTransport transport = NeloLog.getTransport(event.transportName);
                  if (transport != null) {
                    // Each send is forced to ALL so it goes out immediately, and the transport's
                    // previous mode is restored afterwards. Events whose transport name does not
                    // resolve are dropped.
                    SendMode oldSendMode = transport.sendMode;
                    transport.setSendMode(SendMode.ALL);
                    transport.sendNeloEvent(event, true);
                    transport.setSendMode(oldSendMode);
                  }

                  logQueue = NeloLog.logQueue;
                  synchronized (logQueue) {
                    LinkedList<NeloEvent> queue = logQueue.items;
                    if (queue == null) {
                      queueSize = -1;
                    } else {
                      queueSize = queue.size();
                    }
                  }
                }
                // After the in-memory queue, every event stored in the instance's session log is
                // loaded and sent the same way.
                PendingLogStore pendingLogStore = neloLogInstance.sessionLog;
                pendingLogStore.getClass();
                ArrayList allSessionLogsList = new ArrayList<NeloEvent>();
                pendingLogStore.loadAll(allSessionLogsList, false);
                for (NeloEvent nelo2Event : (ArrayList<NeloEvent>) allSessionLogsList) {
                  LogTransport transport = NeloLog.getTransport(nelo2Event.transportName);
                  if (transport != null) {
                    SendMode oldSendMode = transport.sendMode;
                    transport.setSendMode(SendMode.ALL);
                    transport.sendNeloEvent(nelo2Event, true);
                    transport.setSendMode(oldSendMode);
                  }
                }
              } catch (Exception e2) {
                // A failure is logged and not rethrown, so the crash report below is still
                // attempted for the default instance.
                Log.e("[NELO2] NeloLog", "[flushInternal] : " + e2.getMessage());
              }
            }
          }
          // Only the entry whose key matches NeloLog.defaultName, ignoring case, sends the crash
          // report, with its transport forced to ALL first.
          if (key.equalsIgnoreCase(NeloLog.defaultName)) {
            SendMode neloSendMode2 = SendMode.ALL;
            if (throwable != null) {
              neloLogInstance.transport.setSendMode(neloSendMode2);
              // The summary is the error message, combined with the cause's toString when a cause
              // exists.
              Throwable cause = throwable.getCause();
              String summary = throwable.getMessage();
              if (cause != null) {
                summary = StringUtils.combine(cause.toString(), summary);
              }
              neloLogInstance.sendCrash(summary, throwable.toString(), throwable, Boolean.TRUE);
            } else {
              // Without an error, a generic crash entry is sent instead, with no Throwable
              // attached.
              neloLogInstance.transport.setSendMode(neloSendMode2);
              neloLogInstance.sendCrash("Nelo2 Crash Log", "Nelo2 Crash Log", null, Boolean.FALSE);
            }
          }
        }
      }
      return null;
    }
  }

}
