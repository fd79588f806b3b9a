/*
 * Replaces the display-info PhoneStateListener with a TelephonyCallback while keeping the 5G
 * bookkeeping of PhoneNetworkMonitor. The inherited final start and stop call these startListening
 * and stopListening overrides. Each start creates a single-thread executor on which the system
 * delivers the callback, and stopListening unregisters the callback and shuts that executor down.
 * The callback sets is5GNetwork for three override network types and posts a task to the handler,
 * like the listener it replaces.
 */
package app.netstate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.DisplayInfoListener;
import android.telephony.TelephonyDisplayInfo;

import app.core.TelephonyDisplayInfoTask;

import reference.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TelephonyNetworkMonitor extends PhoneNetworkMonitor {
    public TelephonyDisplayInfoCallback telephonyCallback;
    public ExecutorService executor;

    public TelephonyNetworkMonitor(Context context) {
        super(context);
    }

    @Override
    public final void startListening(com.linecorp.andromeda.core.EventDispatcher.DispatchHandler handler) {
        if (this.telephonyManager != null && this.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Logger2.log(this.tag, "start - telephonyManager.registerTelephonyCallback");
            // A new executor is made for each registration, since stopListening shuts the previous
            // one down and a shut-down executor accepts no tasks.
            this.executor = Executors.newSingleThreadExecutor();
            this.telephonyCallback = new TelephonyDisplayInfoCallback(handler);
            this.telephonyManager.registerTelephonyCallback(this.executor, this.telephonyCallback);
        }
    }

    @Override
    public final void stopListening() {
        if (this.telephonyManager != null && this.telephonyCallback != null) {
            Logger2.log(this.tag, "stop - telephonyManager.unregisterTelephonyCallback");
            // Unregistering comes first, so the system stops delivering to the executor before it
            // is shut down.
            this.telephonyManager.unregisterTelephonyCallback(this.telephonyCallback);
            this.telephonyCallback = null;
            ExecutorService executorService = this.executor;
            if (executorService != null) {
                executorService.shutdown();
                this.executor = null;
            }

        }
    }

    public final class TelephonyDisplayInfoCallback extends TelephonyCallback implements DisplayInfoListener {
        public final Handler handler;
        public final TelephonyNetworkMonitor monitor = TelephonyNetworkMonitor.this;

        public TelephonyDisplayInfoCallback(com.linecorp.andromeda.core.EventDispatcher.DispatchHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
            Logger2.log(TelephonyNetworkMonitor.this.tag, "onDisplayInfoChanged - " + telephonyDisplayInfo);
            int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
            // LTE advanced pro, NR non-standalone and NR advanced overrides set the flag true;
            // every other override type, including none, sets it false.
            if (overrideNetworkType != TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO &&
                    overrideNetworkType != TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA &&
                    overrideNetworkType != TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED) {
                TelephonyNetworkMonitor.this.is5GNetwork.set(false);
            } else {
                TelephonyNetworkMonitor.this.is5GNetwork.set(true);
            }

            // As in PhoneNetworkMonitor, follow-up work is posted to the start handler instead of
            // running on the executor thread.
            TelephonyDisplayInfoTask task = new TelephonyDisplayInfoTask(13, this);
            this.handler.post(task);
            Logger2.log(TelephonyNetworkMonitor.this.tag, "onDisplayInfoChanged - is5GNetwork(" + TelephonyNetworkMonitor.this.is5GNetwork + ")");
        }
    }

}
