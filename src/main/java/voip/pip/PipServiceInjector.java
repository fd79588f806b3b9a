package voip.pip;

import com.linecorp.lorlevik.voip.pip.PipService;

/** Fills the floating call window service's fields. */
public interface PipServiceInjector {

    /**
     * Called once from PipServiceBase.onCreate, before super.onCreate().
     */
    void injectPipService(PipService service);
}
