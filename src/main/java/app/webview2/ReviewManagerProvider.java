/*
 * Factory for RequestReviewEventHandler's lazy controller: each invoke builds a new
 * InAppReviewController from the owner's activity, and the lazy holder calls it once.
 */
package app.webview2;

import com.linecorp.lorlevik.webview.InAppReviewController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReviewManagerProvider extends Lambda<InAppReviewController> implements Function0<InAppReviewController> {
    public final RequestReviewEventHandler owner;

    public ReviewManagerProvider(RequestReviewEventHandler owner) {
        // The 0 passed to Lambda is the arity, matching Function0's lack of parameters.
        super(0);
        this.owner = owner;
    }

    @Override
    public InAppReviewController invoke() {
        return new InAppReviewController(owner.activity);
    }
}
