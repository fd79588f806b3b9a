package playback.support;

import bt.n_2;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

import q9.m_2;

/**
 * Forwards every transfer callback to each listener in list order. With an empty list, every
 * callback does nothing.
 */
public final class CompositeTransferListener implements TransferListener {

    /**
     * Plain ArrayList: adding or removing a listener from inside a callback throws
     * ConcurrentModificationException during the loop.
     */
    public final ArrayList<TransferListener> listeners = new ArrayList<>();

    @Override
    public final void l(DataSource dataSource, m_2 dataSpec, boolean isNetwork) {
        n_2.f(dataSource, "source");
        n_2.f(dataSpec, "dataSpec");
        // An exception from one listener stops the remaining listeners from being called.
        for (TransferListener listener : this.listeners) {
            listener.l(dataSource, dataSpec, isNetwork);
        }
    }

    @Override
    public final void m(DataSource dataSource, m_2 dataSpec, boolean isNetwork) {
        n_2.f(dataSource, "source");
        n_2.f(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.m(dataSource, dataSpec, isNetwork);
        }
    }

    @Override
    public final void p(DataSource dataSource, m_2 dataSpec, boolean isNetwork, int bytes) {
        n_2.f(dataSource, "source");
        n_2.f(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.p(dataSource, dataSpec, isNetwork, bytes);
        }
    }

    @Override
    public final void q(DataSource dataSource, m_2 dataSpec, boolean isNetwork) {
        n_2.f(dataSource, "source");
        n_2.f(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.q(dataSource, dataSpec, isNetwork);
        }
    }
}
