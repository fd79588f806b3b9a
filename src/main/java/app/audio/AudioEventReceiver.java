package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.audio.engine.AudioRoute;
import reference.Logger;

import com.linecorp.andromeda.audio.AudioManager;
import com.linecorp.andromeda.jni.AndromedaLoader;

/**
 * Dispatches system broadcasts by action and ignores empty or unknown actions. Audio events act
 * only when audioManager is set, and it must be an AudioManager or the cast throws.
 */
public final class AudioEventReceiver extends BroadcastReceiver {
    public AudioCallback cpuInfo;

    public AudioHost audioManager;

    public AudioEventReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Only the off-hook state counts as a call, and the engine is told only when cpuInfo is
        // set. Ringing and idle only log.
        if (action.compareTo("android.intent.action.PHONE_STATE") == 0) {
            String state = intent.getStringExtra("state");
            boolean isCalling = TextUtils.equals(TelephonyManager.EXTRA_STATE_OFFHOOK, state);
            Logger.debug("c", "phone state changed: calling = " + isCalling);
            if (isCalling && cpuInfo != null) {
                AndromedaLoader.Holder.getInstance().engine.handlePhoneCall();
            }
            return;
        }

        if (action.compareTo("android.intent.action.HEADSET_PLUG") == 0) {
            // state > 0 -> headset is connected
            // state = 0 -> headset is disconnected
            boolean z2 = intent.getIntExtra("state", 0) > 0;
            // The event is dropped when acr is off, the manager is not activated, or the plug
            // state has not changed.
            AudioHost host = audioManager;
            if (host != null) {
                AudioManager manager = (AudioManager) audioManager;
                if (!manager.getConfig().acr) {
                    Logger.info("AudioManager", "onHeadsetPlugChanged(acr=false):" + z2);
                } else if (!manager.isActivated()) {
                    Logger.info("AudioManager", "not activated - onHeadsetPlugChanged: " + z2);
                } else {
                    if (z2 == manager.headsetPlugged) {
                        Logger.info("AudioManager", "already accessed - onHeadsetPlugChanged: " + z2);
                    } else {
                        if (z2) {
                            manager.onHeadsetPlugged();
                        } else {
                            manager.onHeadsetUnplugged();
                        }

                        manager.prepareRouting();
                        AudioRoute preRoute = manager.routeController.route;
                        // An UNDEFINED route is left alone. Plugging forces PLUGGED, and
                        // unplugging resets the route only if it was PLUGGED, so any other route
                        // is kept.
                        if (preRoute != AudioRoute.UNDEFINED) {
                            AudioRoute newRoute = AudioRoute.PLUGGED;
                            if (z2) {
                                manager.routeController.setAudioRoute(newRoute);
                            } else if (preRoute == newRoute) {
                                manager.routeController.resetAudioRoute(false);
                            }
                            Logger.info("a", "on change routing(headset) isPlugged=" + z2);
                        }
                        // The audio mode is refreshed last, after any route change.
                        manager.updateAudioMode();
                        Logger.info("AudioManager", "onHeadsetPlugChanged : " + z2);
                    }
                }
            }
            return;
        }

        if (action.compareTo("android.media.RINGER_MODE_CHANGED") == 0) {
            AudioHost audioManager = this.audioManager;
            if (audioManager != null) {
                ((AudioManager) audioManager).updateAudioMode();
                Logger.info("AudioManager", "onRingerModeChanged");
            }
            return;
        }

        if (action.compareTo("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED") == 0) {
            int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
            // 0: Disconnected, 1: Connecting, 2: Connected, 3: Disconnecting
            boolean z2 = state == 2;
            AudioHost audioManager = this.audioManager;
            if (audioManager != null) {
                AudioManager manager = (AudioManager) audioManager;
                if (!manager.getConfig().acr) {
                    Logger.info("AudioManager", "onBluetoothStateChanged(acr=false):" + z2);
                } else if (!manager.isActivated()) {
                    Logger.info("AudioManager", "not activated - onBluetoothStateChanged: " + z2);
                } else {
                    if (z2 == manager.bluetoothOn) {
                        Logger.info("AudioManager", "already accessed - onBluetoothStateChanged: " + z2);
                    } else {
                        manager.prepareRouting();
                        manager.updateBluetooth(z2);
                        Logger.info("AudioManager", "onBluetoothStateChanged : " + z2);

                    }
                }
            }
            return;
        }

        if (action.compareTo("android.media.ACTION_SCO_AUDIO_STATE_UPDATED") == 0) {
            int state = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
            // Possible values:
            // SCO_AUDIO_STATE_CONNECTED — The Bluetooth SCO channel is fully established.
            // SCO_AUDIO_STATE_DISCONNECTED — The Bluetooth SCO audio is fully disconnected.
            // SCO_AUDIO_STATE_CONNECTING — A pending, outgoing connection has been initiated. A result will never be returned for this state; it is only set internally.
            if (state == 1) {
                handleScoAudio(true);
            } else if (state == 0) {
                handleScoAudio(false);
            }
        }
    }

    /**
     * This shares the bluetoothOn flag with profile connection events, so a SCO change matching a
     * state one of them already set is only logged.
     */
    public final void handleScoAudio(boolean z) {
        AudioHost host = audioManager;
        if (host != null) {
            AudioManager manager = (AudioManager) host;
            if (!manager.getConfig().acr) {
                Logger.info("AudioManager", "onScoAudioChanged(acr=false):" + z);
            } else if (!manager.isActivated()) {
                Logger.info("AudioManager", "not activated - onScoAudioChanged: " + z);
            } else {
                if (z == manager.bluetoothOn) {
                    Logger.info("AudioManager", "already accessed - onScoAudioChanged: " + z);
                } else {
                    manager.prepareRouting();
                    manager.updateBluetooth(z);
                    Logger.info("AudioManager", "onScoAudioChanged : " + z);
                }
            }
        }
    }

    public interface AudioCallback {

    }

    public interface AudioHost {

    }
}
