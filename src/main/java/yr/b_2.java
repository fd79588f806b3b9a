/*
 * Observers of this subject get only the values a() emits after they subscribe.
 */
package yr;

import io.reactivex.rxjava3.subjects.PublishSubject;

/** PublishSubject. */
public final class b_2<T> extends c_2<T> {
    public b_2() {
        super(PublishSubject.create());
    }
}
