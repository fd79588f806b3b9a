/*
 * CallServiceAndroid14Base.onCreate casts its component to this interface and passes itself here
 * to have its members injected.
 */
package app.voip.service;

import android.annotation.TargetApi;

import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

@TargetApi(34)
public interface Android14ServiceInjector {

    void injectAndroid14Service(LorleVikCallServiceAndroid14 service);

}
