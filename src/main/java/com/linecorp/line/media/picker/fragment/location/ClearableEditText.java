/*
 * EditText that shows a clear icon in its right compound drawable slot while it is focused and
 * non-empty, and empties the text when that icon is tapped. It registers itself through super as
 * its own touch, focus and text listener. Its overridden setOnTouchListener and
 * setOnFocusChangeListener only store outside listeners. Focus events are always forwarded to the
 * stored listener, while touches are forwarded only when they fall outside the icon area.
 */
package com.linecorp.line.media.picker.fragment.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.linecorp.lorlevik.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher
{
    /**
     * Kept even while hidden. setClearIconVisible swaps it into or out of the right slot.
     */
    public Drawable clearIcon;
    public OnTouchListener userTouchListener;
    public OnFocusChangeListener userFocusListener;
    public final int clearIconNormal;
    public final int clearIconPressed;
    
    public ClearableEditText(final Context context, final AttributeSet set) {
        super(context, set);
        final int clear_x = R.drawable.location_ic_search_x;
        clearIconNormal = clear_x;
        // The normal and pressed states share one resource, so a press does not change the icon's
        // look.
        clearIconPressed = clear_x;
        setClearIconChanged(clear_x);
        // Starts hidden because the field begins empty.
        setClearIconVisible(false);
        // super is needed here because the overrides in this class only store the listener and
        // would never register this instance.
        super.setOnTouchListener((OnTouchListener)this);
        super.setOnFocusChangeListener((OnFocusChangeListener)this);
        this.addTextChangedListener((TextWatcher)this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    
    private void setClearIconChanged(int n) {
        // A negative id reuses the drawable already in the right slot. Otherwise the resource is
        // loaded.
        if (n < 0) {
            clearIcon = this.getCompoundDrawables()[2];
        }
        else {
            clearIcon = this.getResources().getDrawable(n);
        }
        // setCompoundDrawables draws using each drawable's bounds, so the bounds are set here to
        // the intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }
    
    public final void afterTextChanged(final Editable editable) {
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public void setClearIconVisible(final boolean b) {
        Drawable clearIcon;
        if (b) {
            clearIcon = this.clearIcon;
        }
        else {
            clearIcon = null;
        }
        // Only index 2, the right slot, changes. The left, top and bottom drawables are passed
        // back unchanged.
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], clearIcon, this.getCompoundDrawables()[3]);
    }
    
    public final void onFocusChange(final View view, final boolean b) {
        if (b) {
            final String string = this.getText().toString();
            // On gaining focus, the icon shows only if text is already present. Losing focus
            // always hides it.
            this.setClearIconVisible(!(string == null || string.length() == 0));
        }
        else {
            this.setClearIconVisible(false);
        }
        if (this.userFocusListener != null) {
            this.userFocusListener.onFocusChange(view, b);
        }
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        if (this.isFocused()) {
            final String string = charSequence.toString();
            int i;
            if (string != null && string.length() != 0) {
                i = 0;
            }
            else {
                i = 1;
            }
            // i is 1 for empty text, so the icon is visible exactly when i is 0. Typing "a" gives
            // 0 and shows it, and deleting back to "" gives 1 and hides it. Unfocused edits change
            // nothing.
            this.setClearIconVisible(i != 0 == false);
        }
    }
    
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // A touch is treated as an icon hit when the icon is shown and x lies past width minus
        // right padding minus icon width. With width 500, padding 20 and icon 40, that means x
        // above 440.
        if (this.getCompoundDrawables()[2] == null || motionEvent.getX() <= this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth()) {
            if (this.userTouchListener != null) {
                return this.userTouchListener.onTouch(view, motionEvent);
            }
        }
        else {
            // Down shows the pressed icon; up clears the text and hides the icon. Every
            // event inside the icon area is consumed, including moves.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP: {
                    // setText("") also runs onTextChanged. The explicit hide below also covers the
                    // case where the field is not focused.
                    this.setText((CharSequence)"");
                    this.setClearIconChanged(this.clearIconNormal);
                    this.setClearIconVisible(false);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    this.setClearIconChanged(this.clearIconPressed);
                    this.setClearIconVisible(true);
                    break;
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Stores only. onFocusChange calls this listener after updating the icon.
     */
    public void setOnFocusChangeListener(final OnFocusChangeListener userFocusListener) {
        this.userFocusListener = userFocusListener;
    }
    
    public void setOnTouchListener(final OnTouchListener userTouchListener) {
        this.userTouchListener = userTouchListener;
    }

}
