package app.troubleshoot;

import com.linecorp.lorlevik.R;

/**
 * The outlined buttons of the checklist: label, text and border colours and text size.
 */
public enum ImpressionLock {
    RETRY(R.string.oa_common_button_retry, R.color.trouble_shooting_gray_700, R.color.trouble_shooting_gray_250, 13);

    public final int label;
    public final int textColor;
    public final int borderColor;
    public final float fontSize;

    ImpressionLock(int label, int textColor, int borderColor, float fontSize) {
        this.label = label;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.fontSize = fontSize;
    }
}
