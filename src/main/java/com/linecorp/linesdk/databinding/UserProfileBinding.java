package com.linecorp.linesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.linecorp.linesdk.LayoutIds;
import com.linecorp.linesdk.openchat.ui.OpenChatViewModel;

/**
 * Binding for the user profile layout. Only the name input is kept. The description view is passed
 * in but not stored.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
    public final EditText nameInput;

    protected OpenChatViewModel viewModel;

    protected UserProfileBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  EditText nameInput,
                                  TextView profileDescription) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
    }

    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component returned by f_2.g().
        return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.g());
    }

    /**
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root The ViewGroup this view is inflated in.
     * @param attachToRoot Indicates whether the layout should be attached to the root ViewGroup.
     * @param component The DataBindingComponent to use.
     * @return The UserProfileBinding instance.
     */
    @Deprecated
    public static UserProfileBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot,
                                             Object component) {
        // The cast only succeeds if LayoutIds.userProfile yields a UserProfileBinding.
        return (UserProfileBinding) y(inflater, LayoutIds.userProfile, root, attachToRoot, component);
    }

    public abstract void setViewModel(OpenChatViewModel viewModel);
}
