package ar;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import viewmodel.ViewModelComponentFactory;

/**
 * Hilt's DefaultViewModelFactories under its obfuscated name: the view-model factory of an injected
 * activity (a) or fragment (b), which builds the view models their components list.
 */
public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(activity, a_3.class).createViewModelComponentBuilder().wrap(delegateFactory);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(fragment, b_2.class).createViewModelComponentBuilder().wrap(delegateFactory);
    }

    public interface a_3 {
        ViewModelComponentFactory.Builder createViewModelComponentBuilder();
    }

    public interface b_2 {
        ViewModelComponentFactory.Builder createViewModelComponentBuilder();
    }
}
