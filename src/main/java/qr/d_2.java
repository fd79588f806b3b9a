/*
 * A stream that emits no items and ends in an error made by the supplier.
 */
package qr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;

/** error(supplier). */
public final class d_2<T> extends h_2<T> {
    public final kr.e_2<? extends Throwable> errorSupplier;

    public d_2(kr.e_2<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    protected Observable<T> rx() {
        // The supplier is called for each subscriber, so no error exists until someone subscribes.
        return Observable.error(errorSupplier);
    }
}
