package app.profile;

import androidx.fragment.app.Fragment;

/** The profile screen: its state lives in viewModel. */
public final class ProfileFragment extends Fragment {
    public static final int FLAGS = 0;
    public ProfileViewModel viewModel;
}
