/*
 * Binding for the chatroom info layout. It keeps the name input, the intro input and the enabled
 * checkbox as public fields, and holds the view model a subclass binds to them. The static inflate
 * methods load the layout chosen by LayoutIds.chatroomInfo and cast the result to this type. The
 * constructor receives many other views but stores only these three.
 */
package com.linecorp.linesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.linecorp.linesdk.LayoutIds;
import com.linecorp.linesdk.openchat.ui.OpenChatViewModel;

public abstract class ChatroomInfoBinding extends ViewDataBinding {
    public final EditText nameInput;
    public final EditText introInput;
    public final CheckBox enabledCheckBox;

    /**
     * Written by the subclass's setViewModel and read when the subclass refreshes its views. It
     * stays null until setViewModel is called.
     */
    protected OpenChatViewModel viewModel;

    /**
     * localFieldCount goes to the superclass unchanged. The subclass passes 3, one for each
     * view-model field it observes. The divider, label and layout arguments are accepted but not
     * kept.
     */
    protected ChatroomInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                  View divider,
                                  TextView name,
                                  TextView desc,
                                  TextView nameNote,
                                  TextView descNote,
                                  View existInfoDivider,
                                  EditText nameInput,
                                  TextView legend,
                                  View profileDivider,
                                  EditText introInput,
                                  TextView anonymousName,
                                  TextView anonymousLegend,
                                  CheckBox enabledCheckBox,
                                  ConstraintLayout chatroomInfo,
                                  TextView infoLegend) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.introInput = introInput;
        this.enabledCheckBox = enabledCheckBox;
    }

    /**
     * Delegates to the four-argument overload, passing androidx.databinding.f_2.g() as the
     * component.
     */
    public static ChatroomInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.g());
    }

    /**
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root The ViewGroup this view is inflated in.
     * @param attachToRoot Indicates whether the layout should be attached to the root ViewGroup.
     * @param component The DataBindingComponent to use.
     * @return The ChatroomInfoBinding instance.
     */
    @Deprecated
    public static ChatroomInfoBinding inflate(LayoutInflater inflater,
                                              ViewGroup root,
                                              boolean attachToRoot,
                                              Object component) {
        // The result of y is cast straight to ChatroomInfoBinding, so the layout id must produce
        // an instance of this type or the cast throws ClassCastException.
        return (ChatroomInfoBinding) y(inflater, LayoutIds.chatroomInfo, root, attachToRoot, component);
    }

    /**
     * Implementations store the model and flag it so the next refresh reads all three inputs from
     * it again.
     */
    public abstract void setViewModel(OpenChatViewModel viewModel);
}
