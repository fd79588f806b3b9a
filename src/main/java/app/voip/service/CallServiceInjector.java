/*
 * CallServiceBase.onCreate casts its component to this interface and passes in a
 * LorleVikCallService so its members get injected.
 */
package app.voip.service;

import com.linecorp.lorlevik.voip.service.LorleVikCallService;

public interface CallServiceInjector {

    void injectCallService(LorleVikCallService service);

}
