// Stand-in for the maker's login SDK (not available here): the open chat room a creation screen
// returns in its result.
package com.linecorp.linesdk.openchat;

import java.io.Serializable;

public final class OpenChatRoomInfo implements Serializable {
}
