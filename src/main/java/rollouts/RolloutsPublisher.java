package rollouts;

import com.google.firebase.remoteconfig.internal.b_2;

import config.ConfigPublishException;

import rolloutstate.RolloutsSnapshot;
import rolloutstate.RolloutsSubscriber;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/** Publishes the rollouts of each activated config to its subscribers on its executor. */
public final class RolloutsPublisher {
    public final StateFactory stateFactory;
    public final Executor executor;
    public final Set<RolloutsSubscriber> subscribers = new CopyOnWriteArraySet<>();

    public RolloutsPublisher(StateFactory stateFactory, Executor executor) {
        this.stateFactory = stateFactory;
        this.executor = executor;
    }

    /** Reads the rollouts state out of a config container. */
    public interface StateFactory {
        RolloutsSnapshot create(b_2 container) throws ConfigPublishException;
    }
}
