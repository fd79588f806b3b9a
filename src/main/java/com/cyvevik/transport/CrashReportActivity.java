/*
 * Shows the crash-report dialog launched by CrashReportDialogTask. onCreate reads the session ID
 * and the BROKEN_INFO snapshot, reapplies the snapshot's settings to NeloLog and its default
 * instance, and then builds a scrolling dialog with OK and Cancel buttons. onClick sends the
 * report through the default instance's transport only when OK is pressed, and the activity
 * finishes after either choice.
 */
package com.cyvevik.transport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.navercorp.nelo2.android.errorreport.BrokenInfo;
import logging.ErrorLogger;
import app.cyvevik.StringUtils;

public final class CrashReportActivity extends Activity implements DialogInterface.OnClickListener {

  public final String message;

  public final String title;

  public AlertDialog dialog;

  public BrokenInfo brokenInfo;

  /**
   * Replaced in onCreate from the SessionID extra; it is passed with the crash report when OK is
   * chosen.
   */
  public String sessionId;

  public CrashReportActivity() {
    this.title = "App has crashed.";
    this.message = "An unexpected error occurred forcing the application to stop. Please help us fix this by sending us error data, all you have to do is click OK.";
    this.sessionId = "-";
    this.brokenInfo = null;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // -1 is DialogInterface.BUTTON_POSITIVE, the OK button. Cancel skips sending but still
    // finishes.
    if (which == -1) {
      if (this.brokenInfo != null) {
        Throwable mStackTrace;
        Throwable throwable = this.brokenInfo.throwable;
        // The summary is built the same way FlushLogTask builds it: the message, combined with the
        // cause's toString when there is one.
        mStackTrace = throwable.getCause();
        String summary = throwable.getMessage();
        if (mStackTrace != null) {
          summary = StringUtils.combine(mStackTrace.toString(), summary);
        }
        String stack = throwable.toString();
        String sessionId = this.sessionId;
        // If the default instance is not initialized, nothing is sent.
        if (NeloLog.isInitialized("NELO_Default")) {
          NeloLogInstance instance = NeloLog.getInstance("NELO_Default");
          try {
            instance.checkInitialized();
            if (!instance.isNelo2Enabled()) {
              Log.w("[NELO2] NeloLog", "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
            } else {
              NeloEvent event = instance.transport.sendCrashReport(summary, stack, sessionId, this.brokenInfo);
              // The event is tagged with the instance name so that later queue flushes, which look
              // up transports by event.transportName, can send it.
              event.transportName = instance.instanceName;
              NeloLog.logQueue.add(event);
            }
          } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("[sendCrashInteranl] : "), "[NELO2] NeloLog");
          }
        }
      } else if (NeloLog.isInitialized("NELO_Default")) {
        NeloLogInstance instance = NeloLog.getInstance("NELO_Default");
        instance.sendCrash("Nelo2 Crash Log", "Nelo2 Crash Log", null, Boolean.FALSE);
      }
    }
    this.finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final  AlertDialog.Builder builder = new AlertDialog.Builder(this);
    Intent intent = this.getIntent();
    // Both extras are put by CrashReportDialogTask.
    this.sessionId = StringUtils.combine(intent.getStringExtra("SessionID"), "-");
    this.brokenInfo = intent.getParcelableExtra("BROKEN_INFO");
    if (this.brokenInfo != null) {
      int resId;
      // Only positive resource ids are applied. CrashReportDialogTask sends ic_dialog_alert as the
      // icon and 0 for the title, so the built-in title is used.
      if ((resId = this.brokenInfo.resDialogIcon) > 0) {
        builder.setIcon(resId);
      }

      if ((resId = this.brokenInfo.resDialogTitle) > 0) {
        builder.setTitle(resId);
      } else {
        builder.setTitle(this.title);
      }

      CrashReportMode crashReportMode = this.brokenInfo.crashReportMode;
      if (crashReportMode != null) {
        CrashHandler crashHandler = NeloLog.crashHandler;
        NeloLog nelo = NeloLog.instance;
        // If the stale crash handler is still the default, the handler it replaced is restored and
        // the reference dropped. The new handler started below then chains to that handler instead
        // of the stale one. Nothing is restored when the earlier handler was null.
        if (crashHandler != null) {
          // Put back the handler that was installed before the crash handler
          if (crashHandler == Thread.getDefaultUncaughtExceptionHandler()) {
            Thread.UncaughtExceptionHandler defaultHandler = NeloLog.crashHandler.defaultHandler;
            if (defaultHandler != null) {
              Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
              NeloLog.crashHandler = null;
            }
          }
        }
        nelo.crashReportMode = crashReportMode;
        NeloLog.startCrashHandler(NeloLog.application, crashReportMode);
      }

      // Applied to the instance, to its transport if present, and to the sendModes map, so a later
      // lookup gets the same mode.
      SendMode sendMode = this.brokenInfo.neloSendMode;
      if (sendMode != null) {
        try {
          NeloLog nelo = NeloLog.instance;
          NeloLogInstance instance = NeloLog.findInstance("NELO_Default");
          if (instance != null) {
            instance.neloSendMode = sendMode;
            LogTransport transport = instance.transport;
            if (transport != null) {
              transport.setSendMode(sendMode);
            }
          }
          nelo.sendModes.put("NELO_Default", sendMode);
        } catch (Exception e) {
          ErrorLogger.logError(e, new StringBuilder("[NELO2] setNeloSendMode > error occur : "), "[NELO2] NeloLog");
        }
      }

      Boolean neloEnable = this.brokenInfo.neloEnable;
      if (neloEnable != null) {
        boolean enable = neloEnable;
        try {
          NeloLog nelo = NeloLog.instance;
          NeloLogInstance instance = NeloLog.findInstance("NELO_Default");
          if (instance != null) {
            instance.nelo2Enable = enable;
          }
          nelo.enabledFlags.put("NELO_Default", enable);
        } catch (Exception e) {
          ErrorLogger.logError(e, new StringBuilder("[NELO2] setNeloEnable > error occur : "), "[NELO2] NeloLog");
        }
      }

      Boolean neloDebug = this.brokenInfo.neloDebug;
      if (neloDebug != null) {
        NeloLog.setDebug(neloDebug);
      }

      int maxFileSize = this.brokenInfo.maxFileSize;
      if (maxFileSize > 0) {
        try {
          NeloLog nelo = NeloLog.instance;
          NeloLogInstance instance = NeloLog.findInstance("NELO_Default");
          if (instance != null) {
            // The instance keeps at most 5 MB
            int cappedSize = 5242880;
            if (maxFileSize <= 5242880) {
              cappedSize = maxFileSize;
            }
            instance.maxFileQueueSize = cappedSize;
            PendingLogStore sessionLog = instance.sessionLog;
            if (sessionLog != null) {
              sessionLog.setMaxFileSize(cappedSize);
            }
          }
          nelo.maxFileSizes.put("NELO_Default", maxFileSize);
        } catch (Exception e) {
          ErrorLogger.logError(e, new StringBuilder("[NELO2] setMaxFileSize > error occur : "), "[NELO2] NeloLog");
        }
      }

      LogConfig sendInitLog = this.brokenInfo.sendInitLog;
      if (sendInitLog != null) {
        NeloLog.setSendInitLog(sendInitLog);
      }
    }

    LinearLayout linearLayout = new LinearLayout(this);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setPadding(10, 10, 10, 10);

    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    linearLayout.setFocusable(true);
    linearLayout.setFocusableInTouchMode(true);
    ScrollView scrollView = new ScrollView(this);
    // The ScrollView gets weight 1 and fills the layout, so a long message scrolls inside the
    // dialog.
    linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, -1, 1));

    LinearLayout subLayout = new LinearLayout(this);
    subLayout.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(subLayout);
    TextView textView = new TextView(this);
    int val;
    // A positive text id overrides the built-in message; CrashReportDialogTask sends 0, so the
    // built-in message appears.
    if (this.brokenInfo != null && (val = this.brokenInfo.resDialogText) > 0) {
      textView.setText(val);
    } else {
      textView.setText(this.message);
    }

    subLayout.addView(textView);
    builder.setView(linearLayout);
    // Both buttons report to onClick, which tells them apart by the which argument.
    builder.setPositiveButton(android.R.string.ok, this);
    builder.setNegativeButton(android.R.string.cancel, this);
    NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
    notificationManager.cancel(666);
    this.dialog = builder.create();
    // Touching outside the dialog does not dismiss it.
    this.dialog.setCanceledOnTouchOutside(false);
    this.dialog.show();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
