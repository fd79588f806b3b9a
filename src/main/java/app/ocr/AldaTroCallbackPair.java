/*
 * Carries a PickerSession and a MediaPickerFragmentBase on a GridFragmentAction subclass. The
 * constructor stores both as given, without null checks, and they never change afterwards.
 */
package app.ocr;

import action.GridFragmentAction;

import app.media.picker.PickerSession;

import media.picker.fragment.MediaPickerFragmentBase;

public final class AldaTroCallbackPair extends GridFragmentAction
{
    public final PickerSession fragmentStarter;
    public final MediaPickerFragmentBase tracker;

    public AldaTroCallbackPair(PickerSession fragmentStarter, MediaPickerFragmentBase tracker)
    {
        this.fragmentStarter = fragmentStarter;
        this.tracker = tracker;
    }
}
