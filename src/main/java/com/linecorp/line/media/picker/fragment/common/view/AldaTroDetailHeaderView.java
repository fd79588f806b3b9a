/*
 * Header bar with done and cancel text buttons and undo and redo image buttons, all inflated from
 * one layout. Each setter wraps the given Function0 in a click listener for its button, and
 * hideUndoRedo() removes the two image buttons from view.
 */
package com.linecorp.line.media.picker.fragment.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.avatar.ViewClickDispatcher;
import app.tooltip2.ClickHandler;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import media.picker.listeners.ClickDispatcher;
import media.picker.listeners.IndexedClickListener;

public final class AldaTroDetailHeaderView extends ConstraintLayout {

    /**
     * Passed as ConstraintLayout's defStyleAttr argument, so no default style attribute applies.
     * It is also the second argument of the cancel listener.
     */
    public static final int DEFAULT_FLAGS = 0;

    public final TextView doneButton;
    public final TextView cancelButton;
    public final ImageView undoButton;
    public final ImageView redoButton;

    public AldaTroDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAGS);

        // Inflation must precede the lookups below, which search the inflated children.
        inflate(context, R.layout.media_editor_detail_header_view, this);

        this.doneButton = findViewById(R.id.done_button);
        this.cancelButton = findViewById(R.id.cancel_button);
        this.undoButton = findViewById(R.id.undo_button);
        this.redoButton = findViewById(R.id.redo_button);
    }

    public final Function0<Unit> getOnDoneAction() {
        return null;
    }

    public final void setOnDoneAction(Function0<Unit> value) {
        // A button holds one click listener, so each setter call replaces the action set before.
        this.doneButton.setOnClickListener(new ClickDispatcher(0, value));
    }

    public final Function0<Unit> getOnCancelAction() {
        return null;
    }

    public final void setOnCancelAction(final Function0<Unit> value) {
        cancelButton.setOnClickListener(new IndexedClickListener(value, DEFAULT_FLAGS));
    }

    public final Function0<Unit> getOnUndoAction() {
        return null;
    }

    public final void setOnUndoAction(Function0<Unit> value) {
        final ImageView undoButton = this.undoButton;
        undoButton.setOnClickListener(new ClickHandler(1, value));
    }

    public final Function0<Unit> getOnRedoAction() {
        return null;
    }

    public final void setOnRedoAction(Function0<Unit> value) {
        final ImageView redoButton = this.redoButton;
        redoButton.setOnClickListener(new ViewClickDispatcher(1, value));
    }

    public final void hideUndoRedo() {
        // GONE rather than INVISIBLE, so the buttons also give up their space in the constraint
        // layout.
        this.undoButton.setVisibility(GONE);
        this.redoButton.setVisibility(GONE);
    }
}
