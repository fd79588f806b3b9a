/*
 * Logs the avatar editor's done action. When run, it counts the AvatarDecoration instances in the
 * held decoration list and sends that count, with the AVATAR_DONE click target, through a logger
 * built by the fragment. If the fragment has no context, nothing is logged and the lambda still
 * returns Unit.
 */
package app.media.avatar;

import android.content.Context;

import app.aldatro.MediaUtils;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import editor.EditAction;
import editor.PickerTsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddAvatarDecorationLambda extends Lambda implements Function0 {

    public final AvatarEditFragment fragment;
    public final DecorationList decorations;

    public AddAvatarDecorationLambda(AvatarEditFragment fragment, DecorationList list) {
        super(0);
        this.fragment = fragment;
        this.decorations = list;
    }

    @Override
    public final Object invoke() {
        int defaultValue = AvatarEditFragment.DEFAULT_VALUE;
        AvatarEditFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // A fragment that is not attached returns a null context, so in that case no event is
        // sent.
        if (context != null) {
            DecorationList list = this.decorations;
            Intrinsics.checkNotNullParameter(list, "<this>");
            // The value countInstances gives for AvatarDecoration.class is passed unchanged to
            // setAvatarUse.
            int countInstances = MediaUtils.countInstances(list, AvatarDecoration.class);
            MediaUtils.findAvatarDecoration(list);

            // The click target and avatar use are set on the logger before sendStoryEvent, which
            // receives the story data from the presenter's request params.
            PickerTsLogger logger = fragment.createEditRequest(context);
            logger.setClickTarget(EditAction.AVATAR_DONE);
            logger.setAvatarUse(countInstances);
            // Dereferences the presenter and its requestParams with no null check.
            logger.sendStoryEvent(fragment.presenter.requestParams.storyData);
        }
        return Unit.INSTANCE;
    }
}
