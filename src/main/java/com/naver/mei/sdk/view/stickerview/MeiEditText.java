/*
 * Edit text that gives up focus when Back reaches it before the input method, consuming that key;
 * every other key takes the default path.
 */
package com.naver.mei.sdk.view.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MeiEditText extends AppCompatEditText {

    public MeiEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            return true;
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }


}
