/*
 * Hosts a URL text box and four buttons for a debug channel view, wiring them in onFinishInflate
 * and sending a LoadInputUrlEvent to the attached DebugEventViewModel when a URL is submitted. The
 * view model is supplied through setDebugViewModel and may be absent. The text box is only found
 * once inflation finishes, so the URL accessors throw if called before that point.
 */
package com.linecorp.lorlevik.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.linecorp.lorlevik.R;

import app.debug.DebugClickListener;
import app.debug.DebugEditorActionListener;
import app.debug.DebugEventViewModel;

import clicks.DelegatingClickListener;

import kotlin.text.StringsKt;

import ui.ClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelDebugView extends ConstraintLayout {
    /**
     * Zero serves both as the default style attribute passed to the superclass and as the flags
     * argument when hiding the keyboard.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Set from outside; while it is null, submitted URLs are dropped but the keyboard is still
     * hidden.
     */
    public DebugEventViewModel debugViewModel;
    public EditText urlEditText;

    public ChannelDebugView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, INITIAL_VALUE);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final DebugEventViewModel getDebugViewModel() {
        return this.debugViewModel;
    }

    /**
     * Returns the box text with leading and trailing whitespace removed, e.g. " abc " gives "abc";
     * throws if inflation has not yet bound the field.
     */
    public final String getInputUrl() {
        EditText editText = this.urlEditText;
        if (editText != null) {
            return StringsKt.trim(editText.getText().toString()).toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
        throw null;
    }

    public final void submitInputUrl() {
        DebugEventViewModel debugViewModel = this.debugViewModel;
        if (debugViewModel != null) {
            // The trimmed text is sent even when it is empty.
            debugViewModel.postEvent(new DebugEvent.LoadInputUrlEvent(getInputUrl()));
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The keyboard is hidden only when this lookup yields a manager, using this view's window
        // token.
        InputMethodManager inputMethodManager = a3.a_2.b_2.b(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), INITIAL_VALUE);
        }
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.urlEditText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // The field is bound first so that the accessors and the editor listener attached below
        // can read it.
        this.urlEditText = (EditText) findViewById;
        // The back and go buttons share one listener class, told apart only by the second
        // argument.
        findViewById(R.id.backButton).setOnClickListener(new DebugClickListener(this, 0));
        findViewById(R.id.forwardButton).setOnClickListener(new DelegatingClickListener(1, this));
        findViewById(R.id.reloadButton).setOnClickListener(new ClickListener(4, this));
        findViewById(R.id.goButton).setOnClickListener(new DebugClickListener(this, 1));
        EditText editText = this.urlEditText;
        if (editText != null) {
            editText.setOnEditorActionListener(new DebugEditorActionListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
            throw null;
        }
    }

    public final void setDebugViewModel(DebugEventViewModel debugViewModel) {
        this.debugViewModel = debugViewModel;
    }

    /**
     * Rejects null and replaces the box text; like getInputUrl, it requires inflation to have
     * finished.
     */
    public final void setInputUrl(String inputUrl) {
        Intrinsics.checkNotNullParameter(inputUrl, "value");
        EditText editText = this.urlEditText;
        if (editText != null) {
            editText.setText(inputUrl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
            throw null;
        }
    }
}
