package app.fragment.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A receiver class (listener) to receive updates of the monitored fragment's lifecycle.
 */
public interface FragmentCallback {
    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentCreated(@Nullable Bundle savedInstanceState);

    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentStarted();

    /**
     * 조건 : 모니터링 대상 Fragment
     */
    void onFragmentResumed();

    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentPaused();

    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentStopped();

    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentSaveInstanceState(@NonNull Bundle outState);

    /**
     * 조건 : Fragment == activeFragment
     */
    void onFragmentDestroyed();
}
