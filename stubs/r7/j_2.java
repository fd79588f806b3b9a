// Stand-in for Google's datatransport (Firebase's event transport, not served): the batched log request the CCT backend posts.
package r7;

import java.util.List;

public final class j_2 {
    public j_2(List<Object> logRequests) {
    }
}
