/*
 * Wraps the injecting application in the ComponentHolder type; beyond the final reference outer,
 * the holder adds no behaviour.
 */
package components;

import app.core2.InjectingApplication;

import di.hilt.ComponentHolder;

/**
 * The application whose component ApplicationComponentProvider builds.
 */
public final class ApplicationHolder implements ComponentHolder {
    public final InjectingApplication outer;

    public ApplicationHolder(InjectingApplication outer) {
        this.outer = outer;
    }
}
