package rolloutstate;

import java.util.List;

/** The rollouts a config assigns, as handed to subscribers. */
public final class RolloutsSnapshot {
    public final List<String> rolloutIds;

    public RolloutsSnapshot(List<String> rolloutIds) {
        this.rolloutIds = rolloutIds;
    }
}
