/*
 * Tracks the device audio output and switches it among speaker, handset, wired headset and
 * Bluetooth SCO through the platform AudioManager. setAudioRoute is where the route changes: it
 * makes the hardware calls for the target, records the old route in previousRoute, then posts
 * message 1 with the new route to the core event dispatcher reached through routeCallback.
 * resetAudioRoute picks a target from the connected devices and the previous route. A main-looper
 * handler reacts to message 1000 by switching to Bluetooth. The fields are plain, with no locking.
 */
package com.linecorp.andromeda.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.linecorp.andromeda.core.CoreComponent;
import com.linecorp.andromeda.core.EventDispatcher;

import color.space.CallbackDispatcher;

import reference.Logger2;

import app.audio.engine.AudioRoute;

public final class AudioRouter {

    public static final int ROUTE_NONE = 0;

    public interface RouteCallback {
    }

    public final Handler handler;
    public final android.media.AudioManager audioManager;

    public RouteCallback routeCallback;

    public boolean routeLocked;
    /**
     * When true, resetAudioRoute picks the speaker over the handset whenever no headset or
     * Bluetooth device is connected, even on a forced reset.
     */
    public boolean speakerMode;
    /**
     * Set when the Bluetooth route is applied; stopBluetoothSco touches SCO only while this is
     * true, and clears it.
     */
    public boolean bluetoothScoActive;
    public boolean bluetoothConnected, wiredHeadsetOn;

    /**
     * Both start as UNDEFINED; previousRoute holds the route in use before the latest change, and
     * resetAudioRoute uses it to choose.
     */
    public AudioRoute route, previousRoute;

    public AudioRouter(Context context) {
        // Handles messages on the main looper; for message 1000 it returns true only when it
        // actually switched to Bluetooth.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000: {
                        boolean connected = AudioManager.isBluetoothConnected(audioManager);
                        boolean ret = false;
                        // Switches only when a Bluetooth device is connected and the route isn't
                        // already BLUETOOTH, so a repeated message does nothing.
                        if (connected && route != AudioRoute.BLUETOOTH) {
                            setRouteToBluetooth(true);
                            ret = true;
                        }
                        Logger2.log("a", "MESSAGE_BLUETOOTH_STATE_CHANGED_CONNECTION : " + connected);
                        return ret;
                    }
                }
                return false;
            }
        });
        this.audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        route = previousRoute = AudioRoute.UNDEFINED;
    }

    public void setAudioRoute(AudioRoute set) {
        AudioRoute prev = route;
        // Asking for the current route returns early: no hardware calls, no previousRoute update
        // and no dispatch.
        if (route == set) {
            return;
        }
        // A target outside the four handled cases, such as UNDEFINED, leaves route unchanged but
        // still sets previousRoute to it and dispatches it.
        switch (set) {
            case SPEAKER: {
                // Stops any active SCO link and removes a pending message 1000 before the
                // speakerphone is turned on.
                stopBluetoothSco();
                android.media.AudioManager am = this.audioManager;
                if (am != null) {
                    am.setSpeakerphoneOn(true);
                }
                route = AudioRoute.SPEAKER;
                Logger2.log("a", "setRouteToLoudSpeaker");
                break;
            }
            case HANDSET: {
                stopBluetoothSco();
                android.media.AudioManager am = this.audioManager;
                if (am != null) {
                    am.setSpeakerphoneOn(false);
                }
                route = AudioRoute.HANDSET;
                Logger2.log("a", "setRouteToHandset");
                break;
            }
            case BLUETOOTH: {
                // The flag is set before SCO starts so a later stopBluetoothSco tears it down;
                // route becomes BLUETOOTH even when SCO is unavailable off call.
                bluetoothScoActive = true;
                android.media.AudioManager am = this.audioManager;
                if (am.isBluetoothScoAvailableOffCall()) {
                    if (!am.isBluetoothScoOn()) {
                        am.setBluetoothScoOn(true);
                        Logger2.log("a", "setBluetoothScoOn true");
                    }
                    am.startBluetoothSco();
                    Logger2.log("a", "startRouteToBluetooth");
                }
                route = AudioRoute.BLUETOOTH;
                break;
            }
            case PLUGGED: {
                stopBluetoothSco();
                android.media.AudioManager am = this.audioManager;
                if (am != null) {
                    am.setSpeakerphoneOn(false);
                }
                route = AudioRoute.PLUGGED;
                Logger2.log("a", "setRouteToWiredHeadSet");
                break;
            }
        }
        // prev was captured on entry, so previousRoute moves only when the route was really asked
        // to change.
        previousRoute = prev;
        RouteCallback proxy = this.routeCallback;
        if (proxy != null) {
            AudioRoute current = route;
            // hand the new route to the core's event handler
            CoreComponent component = ((AudioManager) ((CallbackDispatcher) proxy).target).eventListener;
            if (component != null) {
                EventDispatcher dispatcher = (EventDispatcher) component;
                // Message code 1 carries the new route as obj and is queued on the dispatcher's
                // handler, so it is handled after this method returns.
                Message message = Message.obtain(dispatcher.handler);
                message.what = 1;
                message.obj = current;
                dispatcher.handler.sendMessage(message);
            }
        }
        Logger2.log("a", "setAudioRoute from " + prev + " to " + route);
    }

    public void setRouteToBluetooth(boolean set) {
        if (set) {
            setAudioRoute(AudioRoute.BLUETOOTH);
        } else {
            // false requests a non-forced reset, so a current speaker route is kept when nothing
            // is connected.
            resetAudioRoute(false);
        }
        Logger2.log("a", "setRouteToBluetooth : " + set);
    }

    public void stopBluetoothSco() {
        if (this.bluetoothScoActive) {
            this.bluetoothScoActive = false;
            android.media.AudioManager am = this.audioManager;
            if (am != null) {
                am.stopBluetoothSco();
                if (am.isBluetoothScoOn()) {
                    am.setBluetoothScoOn(false);
                    Logger2.log("a", "setBluetoothScoOn false");
                }
            }
            Logger2.log("a", "stopBluetoothSco");
        }
        // Runs unconditionally, so a queued Bluetooth switch is dropped even when SCO was never
        // active and cannot override the route chosen next.
        handler.removeMessages(1000);
    }

    public void resetAudioRoute(boolean force) {
        boolean wired = AudioManager.isWiredHeadsetConnected(audioManager);
        boolean bluetooth = AudioManager.isBluetoothConnected(audioManager);

        if (!wired && !bluetooth) {
            // For example, with nothing connected, speakerMode false and route SPEAKER, force
            // false keeps SPEAKER while force true picks HANDSET.
            AudioRoute set = (speakerMode || (!force && route == AudioRoute.SPEAKER)) ? AudioRoute.SPEAKER : AudioRoute.HANDSET;
            setAudioRoute(set);
        } else if (bluetooth && previousRoute == AudioRoute.BLUETOOTH) {
            setAudioRoute(AudioRoute.BLUETOOTH);
        } else if (wired && previousRoute == AudioRoute.PLUGGED) {
            setAudioRoute(AudioRoute.PLUGGED);
        } else if (bluetooth) {
            setAudioRoute(AudioRoute.BLUETOOTH);
        } else {
            // Reached only when a wired headset is connected and no Bluetooth device is.
            setAudioRoute(AudioRoute.PLUGGED);
        }
        Logger2.log("a", "resetAudioRoute speakerMode:" + speakerMode + ", hwWired:" + wired + ", hwPairedBluetooth:" + bluetooth);
    }
}
