package rolloutstate;

/** Receives each new rollouts state. */
public interface RolloutsSubscriber {
    void dispatch(RolloutsSnapshot state);
}
