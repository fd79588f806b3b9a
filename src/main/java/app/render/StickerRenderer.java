/*
 * Converts editor decorations into export data and draws sticker bitmaps. createRenderItem turns
 * each decoration into one of three outputs: an animated-sticker source in output pixels, avatar
 * data with a normalized transform, or a single PNG frame flattened over a base bitmap. Other
 * static helpers build text paints, paint location-stamp bitmaps, and set the scale and position
 * bounds of merged transforms. applyRenderTransform writes minScale and maxScale into a transform,
 * and clampTransform later reads them back. The class holds no fields, so all shared state lives
 * in the argument objects these methods change, such as transforms and a sticker's spacing.
 */
package app.render;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.fragment.sticker.model.FontSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStampSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList;
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import action.Action;
import android.graphics.Paint;
import app.editor.params.EditorEvent;
import app.mediaedit.DetailController;
import app.aldatro.MediaUtils;
import app.ocr.AldaTroViewHolder;
import app.plugin.AppSettingsStore;
import app.render2.BitmapRenderer;
import app.render2.ScaledRenderRectRatio;
import callback.Callback;
import focus.FocusUtils;
import gallery.AnimatedStickerSource;
import gallery.DecorationRawData;
import gallery.GalleryAvatarDecorationRawData;
import gallery.GallerySingleFrameDecorationRawData;
import basetransform.CropRect;
import com.linecorp.line.media.picker.fragment.sticker.StickerUtils;
import videoplayer.PlayerFactory;
import media.player.StatefulMediaPlayer;
import mediaedit.RenderRectOp;
import mediaedit.TransformAction;
import mediaedit.TransformSync;
import facade.PickerItem;
import video.provider.PlayerProvider;
import app.media.metrics.ServiceLoaderHelper;
import video.player2.PlayerConfiguration;
import video.player2.StreamingVideoPlayer;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public class StickerRenderer implements Callback, AppSettingsStore.Listener, PlayerFactory, Action {
    /**
     * Chooses a branch by decoration type. An animated sticker becomes an AnimatedStickerSource
     * and an avatar becomes GalleryAvatarDecorationRawData. A StoryDecoration gives null, and any
     * other decoration is rendered to a PNG under cacheDir, with its path wrapped in
     * GallerySingleFrameDecorationRawData. The bitmap and cacheDir are used only in that last
     * branch. The method returns null when ids or sizes fail their checks, when the sticker is
     * null, or when rendering yields no bitmap.
     */
    public static DecorationRawData createRenderItem(Context context, MediaDecoration mediaDecoration, DecorationList decorationList, int outputWidth, int outputHeight, Bitmap bitmap, File cacheDir) {
        if (mediaDecoration instanceof AnimatedStickerDecoration) {
            RectF rectF = decorationList.renderRect;
            Intrinsics.checkNotNullParameter(rectF, "<this>");
            float width = rectF.width();
            float height = rectF.height();
            // The ratios map render-rect units to output pixels. For example, a 1080x1920 output
            // over a 540x960 render rect gives (2.0, 2.0). The int is divided by a float, so the
            // result is never truncated. A zero-width rect gives an infinite ratio.
            ScaledRenderRectRatio scaledRenderRectRatio = new ScaledRenderRectRatio(outputWidth / width, outputHeight / height);
            AnimatedStickerDecoration animatedStickerDecoration = (AnimatedStickerDecoration) mediaDecoration;
            Sticker sticker = animatedStickerDecoration.getSticker();
            if (sticker != null) {
                Object packageIdResult;
                try {
                    // Long.parseLong throws NumberFormatException for an id that is not a base-10
                    // long, and the catch keeps it from escaping. The stickerId parse below
                    // follows the same pattern.
                    packageIdResult = Long.parseLong(sticker.packageId);
                } catch (Throwable e) {
                    packageIdResult = ms.i_2.a(e);
                }
                if (ms.h_2.a(packageIdResult) == null) {
                    long longValue = ((Number) packageIdResult).longValue();
                    Object stickerIdResult;
                    try {
                        stickerIdResult = Long.parseLong(sticker.stickerId);
                    } catch (Throwable e) {
                        stickerIdResult = ms.i_2.a(e);
                    }
                    if (ms.h_2.a(stickerIdResult) == null) {
                        long longValue2 = ((Number) stickerIdResult).longValue();
                        CropRect other = animatedStickerDecoration.transform.merge2().copy();
                        // The merged scale gives the sticker's size, and x and y give its
                        // position, in render-rect units. For example, scale 100x80 at (10, 20)
                        // with ratio 2.0 becomes a 200x160 pixel sticker at (20.0, 40.0). Rotation
                        // is passed through unchanged.
                        float ratioX = scaledRenderRectRatio.scaleFactorX;
                        int stickerWidth = (int) (other.scaleX * ratioX);
                        float ratioY = scaledRenderRectRatio.scaleFactorY;
                        int stickerHeight = (int) (other.scaleY * ratioY);
                        // A non-positive size drops the sticker. This happens with a mirrored,
                        // negative scaleX, or with a scale so small that the int cast truncates it
                        // to 0.
                        if (stickerWidth > 0 && stickerHeight > 0) {
                            return new AnimatedStickerSource(longValue, longValue2, new int[]{stickerWidth, stickerHeight}, new float[]{other.x * ratioX, other.y * ratioY}, other.rotationRadian, animatedStickerDecoration.getFrameTimesMicros());
                        }
                    }
                }
                // Reached when either id fails the check or the size is not positive. A null
                // sticker skips this and ends at the final return null instead.
                return null;
            }
        } else if (mediaDecoration instanceof AvatarDecoration) {
            RectF rectF2 = decorationList.renderRect;
            Intrinsics.checkNotNullParameter(rectF2, "<this>");
            float ratioX = outputWidth / rectF2.width();
            float ratioY = outputHeight / rectF2.height();
            AvatarDecoration avatarDecoration = (AvatarDecoration) mediaDecoration;
            // Multiplying the rect's width by outputWidth / width gives back about outputWidth,
            // truncated to an int. For example, 540 * 2.0 = 1080. The avatar canvas is therefore
            // the output size.
            int avatarWidth = (int) (decorationList.renderRect.width() * ratioX);
            int avatarHeight = (int) (decorationList.renderRect.height() * ratioY);
            // When present, the selected transform is rescaled into output pixels in place through
            // its setters before it is merged. When it is null, no scaling is done.
            MinMax2DTransform selectedTransform = MediaUtils.getSelectedTransform(decorationList);
            if (selectedTransform != null) {
                float positionX = selectedTransform.x * ratioX;
                float positionY = selectedTransform.y * ratioY;
                float scaleX = selectedTransform.scaleX * ratioX;
                float scaleY = selectedTransform.scaleY * ratioY;
                selectedTransform.setPosition(positionX, positionY);
                selectedTransform.setScale(scaleX, scaleY);
            }
            MergeMinMax2DTransform sourceTransform = avatarDecoration.transform;
            sourceTransform.getClass();
            // Copy the decoration's transform through a parcel so the original stays untouched.
            Parcel obtain = Parcel.obtain();
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain()");
            // The parcel is rewound to position 0 after writing, so the constructor reads from the
            // start. It is recycled only after the new transform has been built from it.
            sourceTransform.writeToParcel(obtain, 0);
            obtain.setDataPosition(0);
            MergeMinMax2DTransform.CREATOR.getClass();
            MergeMinMax2DTransform mergeMinMax2DTransform = new MergeMinMax2DTransform(obtain);
            obtain.recycle();
            mergeMinMax2DTransform.setTransform(selectedTransform);
            CropRect merged = mergeMinMax2DTransform.merge2();
            // A negative merged scaleX marks a mirrored decoration. Negating x and the rotation
            // lets the math below work on unmirrored geometry.
            boolean flipped = merged.scaleX < 0.0f;
            float mergedX = merged.x;
            float mergedY = merged.y;
            float rotation = merged.rotationRadian;
            float mergedHeight = merged.scaleY;
            if (flipped) {
                mergedX = -mergedX;
                rotation = -rotation;
            }
            // The anchor is the point (0, -h/2) in the decoration's own frame, rotated by angle
            // and then added to the merged center. Because offsetX is 0, only the sin and cos
            // terms of offsetY contribute.
            float offsetY = -(mergedHeight / 2.0f);
            double angle = rotation;
            double sin = Math.sin(angle);
            double cos = Math.cos(angle);
            double offsetX = 0.0f;
            double offsetYValue = offsetY;
            float widthValue = avatarWidth;
            float heightValue = avatarHeight;
            // Scale is the merged height over the canvas height, times 1.5384616. Position is
            // turned from a center-relative value into a fraction of the canvas, with y negated.
            // For example, take angle 0, center (0, 0), height 200 on a 1080x1920 canvas. Then x =
            // 540/1080 = 0.5, y = -((0 - 100 - 960)/1920) ≈ 0.552, and scale ≈ 0.160. The second
            // argument is 180 when avatarDecoration.flipped is set, and 0 otherwise.
            AvatarDecoration.AvatarTransform avatarTransform = new AvatarDecoration.AvatarTransform(mergedHeight / heightValue * 1.5384616f, avatarDecoration.flipped ? 180.0f : 0.0f, (float) Math.toDegrees(angle), (widthValue / 2.0f + (mergedX + (float) (offsetX * cos - offsetYValue * sin))) / widthValue, -((mergedY + (float) (offsetYValue * cos + offsetX * sin) - heightValue / 2.0f) / heightValue));
            return new GalleryAvatarDecorationRawData(avatarDecoration.xOffset, avatarDecoration.state, avatarDecoration.label, avatarDecoration.assetId, avatarTransform, avatarWidth, avatarHeight);
        } else {
            // Story decorations produce no export data, and nothing is rendered for them.
            if (mediaDecoration instanceof StoryDecoration) {
                return null;
            }
            // The new list shares the original's renderRect and transform references. It holds
            // only this decoration over the given bitmap, so the render contains just the base
            // image and this one decoration.
            DecorationList decorationList2 = new DecorationList();
            RenderRect renderRect = decorationList.renderRect;
            Intrinsics.checkNotNullParameter(renderRect, "<set-?>");
            decorationList2.renderRect = renderRect;
            decorationList2.minMaxTransform = decorationList.minMaxTransform;
            MergeMinMax2DTransform mergeMinMax2DTransform2 = decorationList.mergeTransform;
            Intrinsics.checkNotNullParameter(mergeMinMax2DTransform2, "<set-?>");
            decorationList2.mergeTransform = mergeMinMax2DTransform2;
            decorationList2.setBaseDrawable(new BitmapDrawable(context.getResources(), bitmap));
            decorationList2.add(mediaDecoration);
            // Sticker drawables are attached to the new list's decorations before BitmapRenderer
            // draws it.
            StickerUtils.applyStickerDrawables(context, decorationList2.decorations, true);
            String absolutePath = cacheDir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "cacheDir.absolutePath");
            BitmapRenderer bitmapRenderer = BitmapRenderer.INSTANCE;
            Bitmap render = bitmapRenderer.render(decorationList2);
            String str = null;
            if (render != null) {
                // The file is named with the current epoch milliseconds, has no extension, and
                // sits directly under cacheDir. A null render leaves str null, and the method then
                // returns null.
                str = absolutePath + "/" + System.currentTimeMillis();
                FocusUtils.saveBitmapAsPng(render, str);
            }
            if (str != null) {
                return new GallerySingleFrameDecorationRawData(str);
            }
        }
        return null;
    }

    public static final boolean isSameInt(int first, int second) {
        return first == second;
    }

    /**
     * Paints a location stamp into a bitmap of fixed size. The background chosen by frameIndex is
     * drawn first, then one or two lines of location text from getText(1), then the date from
     * getText(0). The text's measured width decides which padding set is used and whether the
     * location wraps.
     */
    public static BitmapDrawable drawLocationStamp(Context context, LocationStampSticker locationStampSticker) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        TextPaint createStickerPaint = createStickerPaint(context, locationStampSticker, resources, true);
        createStickerPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        Rect rect = new Rect();
        createStickerPaint.getTextBounds(locationStampSticker.getText(1), 0, locationStampSticker.getText(1).length(), rect);
        // The location text is wide when its bold sans-serif bounds exceed bottomOffset in dp. For
        // example, 320px of text against a 300px limit selects widePadding and the wrapping path
        // below.
        boolean isWide = rect.width() > MediaUtils.dpToPx(context, locationStampSticker.bottomOffset);
        LocationStampSticker.LocationStampPadding locationStampPadding = isWide ? locationStampSticker.widePadding : locationStampSticker.normalPadding;
        int dpToPx = MediaUtils.dpToPx(context, locationStampPadding.fixWidth);
        // The bitmap size comes only from the padding's fixWidth and fixHeight, not from the text.
        // An ARGB_8888 bitmap starts fully transparent.
        Bitmap createBitmap = Bitmap.createBitmap(dpToPx, MediaUtils.dpToPx(context, locationStampPadding.fixHeight), Bitmap.Config.ARGB_8888);
        // The date paint passes topOffset as its text size in sp, with bold style 1 on the default
        // typeface.
        TextPaint createTextPaint = createTextPaint(locationStampSticker, locationStampSticker.topOffset, 1, resources);
        Rect rect2 = new Rect();
        createTextPaint.getTextBounds(locationStampSticker.getText(0), 0, locationStampSticker.getText(0).length(), rect2);
        Canvas canvas = new Canvas(createBitmap);
        // The background drawable is stretched over the whole bitmap. If the lookup returns null,
        // the text is drawn onto the transparent bitmap.
        Object obj = locationStampSticker.backgroundResIds.get(locationStampSticker.frameIndex);
        Intrinsics.checkNotNullExpressionValue(obj, "bgResIds[currentStateIndex]");
        ThreadLocal<TypedValue> threadLocal = c3.g_2.a;
        Drawable drawable = c3.g_2.a_2.a(resources, ((Number) obj).intValue(), null);
        if (drawable != null) {
            drawable.setBounds(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()));
            drawable.draw(canvas);
        }
        if (isWide) {
            String text = locationStampSticker.getText(1);
            // The StaticLayout wraps the location at bottomOffset dp. Its first line is drawn at
            // locationTop, centered on the bitmap width.
            StaticLayout staticLayout = new StaticLayout(text, 0, text.length(), createStickerPaint, MediaUtils.dpToPx(context, locationStampSticker.bottomOffset), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            String substring = text.substring(staticLayout.getLineStart(0), staticLayout.getLineEnd(0));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            Rect rect3 = new Rect();
            createStickerPaint.getTextBounds(substring, 0, substring.length(), rect3);
            // Each x value is locationLeft plus half the spare width, minus the full text's left
            // bearing, using int division. For example, a 300px bitmap, 200px of text, rect.left 2
            // and locationLeft 0 give 50 - 2 = 48.
            canvas.drawText(substring, MediaUtils.dpToPx(context, locationStampPadding.locationLeft) + (((dpToPx - rect3.width()) / 2) - rect.left), MediaUtils.dpToPx(context, locationStampPadding.locationTop), createStickerPaint);
            // Everything after the first wrapped line is joined and ellipsized at the end to fit
            // bottomOffset - 3 dp. It is drawn as one second line at centerOffset.
            if (staticLayout.getLineCount() > 1) {
                String substring2 = text.substring(staticLayout.getLineStart(1), text.length());
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                String ellipsized = TextUtils.ellipsize(substring2, createStickerPaint, MediaUtils.dpToPx(context, locationStampSticker.bottomOffset - 3), TextUtils.TruncateAt.END).toString();
                Rect rect4 = new Rect();
                createStickerPaint.getTextBounds(ellipsized, 0, ellipsized.length(), rect4);
                canvas.drawText(ellipsized, MediaUtils.dpToPx(context, locationStampPadding.locationLeft) + (((dpToPx - rect4.width()) / 2) - rect.left), MediaUtils.dpToPx(context, locationStampSticker.centerOffset), createStickerPaint);
            }
        } else {
            // Narrow text fits on one line and uses the bounds already measured in rect.
            canvas.drawText(locationStampSticker.getText(1), MediaUtils.dpToPx(context, locationStampPadding.locationLeft) + (((dpToPx - rect.width()) / 2) - rect.left), MediaUtils.dpToPx(context, locationStampPadding.locationTop), createStickerPaint);
        }
        // The date is drawn last, so it sits above the background and location text, and it is
        // centered using its own bounds in rect2.
        canvas.drawText(locationStampSticker.getText(0), MediaUtils.dpToPx(context, locationStampPadding.dateLeft) + (((dpToPx - rect2.width()) / 2) - rect2.left), MediaUtils.dpToPx(context, locationStampPadding.dateTop), createTextPaint);
        return new BitmapDrawable(resources, createBitmap);
    }

    /**
     * Builds an anti-aliased paint with the sticker's alignment and color. textSizeSp is converted
     * to pixels with the display's scaled density, and style is passed straight to
     * Typeface.create.
     */
    public static TextPaint createTextPaint(FontSticker fontSticker, float textSizeSp, int style, Resources resources) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(fontSticker.align);
        textPaint.setColor(fontSticker.textColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, resources.getDisplayMetrics()));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
        return textPaint;
    }

    /**
     * Changes locationStickerForList.spacing in place and returns a bold sans-serif paint. It also
     * overwrites rect with the text's bounds under that paint. rect's width must be nonzero on
     * entry, since the method divides by it. Calling it again with the same sticker scales spacing
     * a second time.
     */
    public static TextPaint createMeasurePaint(Context context, LocationStickerForList locationStickerForList, float widthDp, String text, Rect rect) {
        // For example, spacing 20 with widthDp at 300px and rect width 600 gives 20 * 300 / 600 =
        // 10. A positive spacing then becomes the paint's text size.
        locationStickerForList.spacing = (locationStickerForList.spacing * MediaUtils.dpToPx(context, widthDp)) / rect.width();
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        TextPaint createStickerPaint = createStickerPaint(context, locationStickerForList, resources, true);
        createStickerPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        createStickerPaint.getTextBounds(text, 0, text.length(), rect);
        return createStickerPaint;
    }

    /**
     * Builds an anti-aliased paint with the sticker's alignment, color, a size chosen from spacing
     * or textSize, and a typeface.
     */
    public static TextPaint createStickerPaint(Context context, FontSticker fontSticker, Resources resources, boolean useSpacing) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(fontSticker.align);
        textPaint.setColor(fontSticker.textColor);
        float size;
        // spacing is used as the size only when useSpacing is true and spacing is positive.
        // Otherwise textSize is used, including when spacing is zero or negative.
        if (!useSpacing || !((size = fontSticker.spacing) > 0.0f)) {
            size = fontSticker.textSize;
        }
        // LocationStickerForList sizes are treated as dp. Every other sticker's size is treated as
        // sp, which also follows the user's font scale.
        if (fontSticker instanceof LocationStickerForList) {
            size = MediaUtils.dpToPx(context, size);
        } else {
            size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.getDisplayMetrics());
        }
        textPaint.setTextSize(size);
        // A null or empty fontName falls back to bold default. Any other value is loaded as an
        // asset path.
        if (TextUtils.isEmpty(fontSticker.fontName)) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        } else {
            String fontName = fontSticker.fontName;
            Typeface typeface = Typeface.createFromAsset(resources.getAssets(), fontName);
            Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(resources.assets, fontPath)");
            textPaint.setTypeface(typeface);
        }
        return textPaint;
    }

    /**
     * Resets the merge transform and builds it with one of two operation sets. With a
     * minMax2DTransform it adjusts a copy of the render rect, scales that transform to the render,
     * and syncs with rotation. Without one it center-crops the content into the view and resets
     * the sync. It then sets the scale and position limits and installs the result in
     * renderTransform.
     */
    public static void applyRenderTransform(MergeMinMax2DTransform mergeMinMax2DTransform, float contentWidth, float contentHeight, float viewWidth, float viewHeight, float rotation, RenderRect renderRect, MinMax2DTransform minMax2DTransform, MergeMinMax2DTransform renderTransform) {
        Intrinsics.checkNotNullParameter(renderRect, "renderRect");
        Intrinsics.checkNotNullParameter(renderTransform, "renderTransform");
        mergeMinMax2DTransform.reset();
        boolean hasTransform = minMax2DTransform != null;
        RenderRectOp renderRectOp;
        TransformAction transformAction;
        TransformSync transformSync;
        if (hasTransform) {
            if (minMax2DTransform == null) {
                return;
            }
            // AdjustRect and RotatedSync share this copy, so RotatedSync sees whatever AdjustRect
            // leaves in it.
            RenderRect rect = new RenderRect(renderRect);
            renderRectOp = new RenderRectOp.AdjustRect(rect, viewWidth, viewHeight);
            transformAction = new TransformAction.ScaleToRender(minMax2DTransform, rect, renderRect);
            transformSync = new TransformSync.RotatedSync(rect, renderTransform, rotation);
        } else {
            renderRectOp = new RenderRectOp.ResetRect(renderRect, viewWidth, viewHeight);
            transformAction = new TransformAction.CenterInsideCrop(contentWidth, contentHeight, viewWidth, viewHeight);
            transformSync = new TransformSync.ResetSync(renderTransform);
        }
        // With a transform, the rect operation runs before the transform action. Without one, the
        // crop runs first and the rect reset second. The sync step always runs last.
        if (hasTransform) {
            renderRectOp.apply(mergeMinMax2DTransform);
            transformAction.apply(mergeMinMax2DTransform);
        } else {
            transformAction.apply(mergeMinMax2DTransform);
            renderRectOp.apply(mergeMinMax2DTransform);
        }
        transformSync.apply(mergeMinMax2DTransform);
        // Scale may range up to four times the fitted scale; the position is pinned.
        float minScaleX = mergeMinMax2DTransform.scaleX;
        float maxScaleX;
        // For a mirrored, negative scale, the bounds are swapped so that min stays at or below
        // max. For example, a scaleX of -2 gives a min of -8 and a max of -2, while a scaleX of 2
        // gives 2 to 8.
        if (minScaleX < 0.0f) {
            maxScaleX = minScaleX;
            minScaleX *= 4.0f;
        } else {
            maxScaleX = minScaleX * 4.0f;
        }
        float minScaleY = mergeMinMax2DTransform.scaleY;
        float maxScaleY;
        if (minScaleY < 0.0f) {
            maxScaleY = minScaleY;
            minScaleY = 4.0f * minScaleY;
        } else {
            maxScaleY = 4.0f * minScaleY;
        }
        mergeMinMax2DTransform.minScaleX = minScaleX;
        mergeMinMax2DTransform.minScaleY = minScaleY;
        mergeMinMax2DTransform.maxScaleX = maxScaleX;
        mergeMinMax2DTransform.maxScaleY = maxScaleY;
        // Setting min and max to the current position stops any translation until clampTransform
        // widens these bounds.
        float positionX = mergeMinMax2DTransform.x;
        float positionY = mergeMinMax2DTransform.y;
        mergeMinMax2DTransform.minX = positionX;
        mergeMinMax2DTransform.minY = positionY;
        mergeMinMax2DTransform.maxX = positionX;
        mergeMinMax2DTransform.maxY = positionY;
        // The base is cleared before the new transform is set, so renderTransform carries no base
        // from an earlier call.
        renderTransform.clearBase();
        renderTransform.setTransform(mergeMinMax2DTransform);
    }

    /**
     * Sizes a story video's base picture to the zoom of the screen over it: its content size (at the
     * list's density, in the renderer's scale) times scale. A flipped side stays flipped.
     */
    public static void applyBaseScale(MergeMinMax2DTransform transform, float scale, float rendererScale, float density, float contentWidth, float contentHeight) {
        // For example, scale 2, rendererScale 1.5 and density 3 give a factor of 1. A 720-wide
        // content then gets a scaleX of 720, or -720 if scaleX was negative. A density of 0 makes
        // the factor infinite.
        float factor = scale * rendererScale / density;
        transform.scaleX = Math.copySign(contentWidth * factor, transform.scaleX);
        transform.scaleY = Math.copySign(contentHeight * factor, transform.scaleY);
    }

    /**
     * If the flag read under task.a is set, cancellable.j is called right away with either
     * task.a() or the stored exception. Otherwise two listener objects wrapping cancellable are
     * registered through task.b, each registration followed by task.e(). The value from
     * cancellable.s() is returned as is.
     */
    public static Object awaitResult(kc.o_2 task, ts.c_2 continuation) {
        gc.c_2 cancellationSource = gc.c_2.Y;
        mt.l_2 cancellable = new mt.l_2<>(1, a5.e_2.I(continuation));
        cancellable.t();
        cancellable.v(new gc.b_2(cancellationSource));
        boolean complete;
        // The completion flag and the exception are read in two separate sections that each hold
        // task.a's monitor.
        synchronized (task.a) {
            complete = task.c;
        }
        if (complete) {
            if (task.b()) {
                cancellable.j(task.a());
            } else {
                Exception exception;
                synchronized (task.a) {
                    exception = task.e;
                }
                // When the success check fails and no exception is stored, the method throws a
                // KotlinNullPointerException instead of passing anything to cancellable.
                if (exception == null) {
                    kotlin.KotlinNullPointerException nullPointer = new kotlin.KotlinNullPointerException();
                    bt.n_2.j(bt.n_2.class.getName(), nullPointer);
                    throw nullPointer;
                }
                cancellable.j(ms.i_2.a(exception));
            }
        } else {
            gc.d_2 successListener = new gc.d_2<>(cancellable);
            kc.n_2 executor = kc.d_2.a;
            task.b.c(new kc.h_2(executor, successListener));
            task.e();
            gc.e_2 failureListener = new gc.e_2(cancellable);
            task.b.c(new kc.g_2(executor, failureListener));
            task.e();
        }
        Object result = cancellable.s();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Applies a zoom step within the min and max scale stored on the transform. It then sets new
     * position bounds from renderTransform's size and position against the bound size, and scales
     * the position by the same factor. The current scaleX and scaleY must be nonzero, since the
     * applied ratio divides by them.
     */
    public static void clampTransform(MergeMinMax2DTransform mergeMinMax2DTransform, float scale, boolean rotated, MergeMinMax2DTransform renderTransform, float boundWidth, float boundHeight) {
        Intrinsics.checkNotNullParameter(mergeMinMax2DTransform, "transform");
        Intrinsics.checkNotNullParameter(renderTransform, "renderTransform");
        float lowest = -3.4028235E38f;
        // Position bounds are opened to ±Float.MAX_VALUE first, so setScale is not limited by the
        // old pinned position.
        mergeMinMax2DTransform.minX = -3.4028235E38f;
        mergeMinMax2DTransform.minY = -3.4028235E38f;
        float highest = Float.MAX_VALUE;
        mergeMinMax2DTransform.maxX = Float.MAX_VALUE;
        mergeMinMax2DTransform.maxY = Float.MAX_VALUE;
        renderTransform.merge2();
        PointF currentScale = new PointF(mergeMinMax2DTransform.scaleX, mergeMinMax2DTransform.scaleY);
        float clampedScaleX = mergeMinMax2DTransform.minScaleX;
        float clampedScaleY = mergeMinMax2DTransform.minScaleY;
        float maxScaleX = mergeMinMax2DTransform.maxScaleX;
        float maxScaleY = mergeMinMax2DTransform.maxScaleY;
        // The target is the current scale times the step, clamped into [minScale, maxScale]. For
        // example, current 2, step 5, min 1 and max 8 give a target of 10, clamped to 8, so the
        // ratio is 4.
        float targetScaleX = currentScale.x * scale;
        MinMax2DTransform.CREATOR.getClass();
        if (!(clampedScaleX > targetScaleX)) {
            if (maxScaleX < targetScaleX) {
                clampedScaleX = maxScaleX;
            } else {
                clampedScaleX = targetScaleX;
            }
        }
        float currentScaleY = currentScale.y;
        float targetScaleY = scale * currentScaleY;
        if (!(clampedScaleY > targetScaleY)) {
            if (maxScaleY < targetScaleY) {
                clampedScaleY = maxScaleY;
            } else {
                clampedScaleY = targetScaleY;
            }
        }
        PointF scaleRatio = new PointF(clampedScaleX / currentScale.x, clampedScaleY / currentScaleY);
        // The transform is scaled by the ratio actually allowed after clamping, not by the
        // requested step.
        mergeMinMax2DTransform.setScale(mergeMinMax2DTransform.scaleX * scaleRatio.x, mergeMinMax2DTransform.scaleY * scaleRatio.y);
        // When rotated is true, renderTransform's X and Y scales swap roles, so scaleY holds the
        // extent compared with boundWidth.
        float scaleY = rotated ? renderTransform.getScaleY() : renderTransform.getScaleX();
        float scaleX = rotated ? renderTransform.getScaleX() : renderTransform.getScaleY();
        float min = Math.min(scaleY, boundWidth);
        float min2 = Math.min(scaleX, boundHeight);
        float minX;
        // When the rendered extent is larger than the bound, x may move by half the overflow
        // around the scaled render x. For example, extent 1200, bound 1000, x 0 and delta 1 give a
        // range of -100 to 100.
        if (boundWidth < scaleY) {
            float renderX = renderTransform.x;
            minX = renderTransform.getDeltaScaleX() * renderX - (scaleY - min) * 0.5f;
        } else {
            MinMax2DTransform baseTransform = renderTransform.baseTransform;
            // When the content fits, the base transform's bound is used, times the delta scale.
            // Without a base, the bound falls back to ±Float.MAX_VALUE before that multiplication.
            float baseMinX = baseTransform != null ? baseTransform.minX : -3.4028235E38f;
            minX = renderTransform.getDeltaScaleX() * baseMinX;
        }
        float minY;
        if (boundHeight < scaleX) {
            float renderY = renderTransform.y;
            minY = renderTransform.getDeltaScaleY() * renderY - (scaleX - min2) * 0.5f;
        } else {
            MinMax2DTransform baseTransform = renderTransform.baseTransform;
            float baseMinY = baseTransform != null ? baseTransform.minY : lowest;
            minY = renderTransform.getDeltaScaleY() * baseMinY;
        }
        float maxX;
        if (boundWidth < scaleY) {
            float renderX = renderTransform.x;
            maxX = renderTransform.getDeltaScaleX() * renderX + (scaleY - min) * 0.5f;
        } else {
            MinMax2DTransform baseTransform = renderTransform.baseTransform;
            float baseMaxX = baseTransform != null ? baseTransform.maxX : Float.MAX_VALUE;
            maxX = renderTransform.getDeltaScaleX() * baseMaxX;
        }
        float maxY;
        if (boundHeight < scaleX) {
            float renderY = renderTransform.y;
            maxY = renderTransform.getDeltaScaleY() * renderY + (scaleX - min2) * 0.5f;
        } else {
            MinMax2DTransform baseTransform = renderTransform.baseTransform;
            float baseMaxY = baseTransform != null ? baseTransform.maxY : highest;
            maxY = renderTransform.getDeltaScaleY() * baseMaxY;
        }
        mergeMinMax2DTransform.minX = minX;
        mergeMinMax2DTransform.minY = minY;
        mergeMinMax2DTransform.maxX = maxX;
        mergeMinMax2DTransform.maxY = maxY;
        // The position is multiplied by the same ratio as the scale, so it moves proportionally
        // with the zoom.
        mergeMinMax2DTransform.setPosition(mergeMinMax2DTransform.x * scaleRatio.x, mergeMinMax2DTransform.y * scaleRatio.y);
    }

    @Override
    public StatefulMediaPlayer createPlayer(Context context, Looper looper, PlayerConfiguration playerConfiguration) {
        Intrinsics.checkNotNullParameter(playerConfiguration, "playerConfiguration");
        StreamingVideoPlayer player = ((PlayerProvider) ServiceLoaderHelper.loadServices().next()).create();
        player.prepareStream(null, looper, null, playerConfiguration);
        return new StatefulMediaPlayer(context, looper, player, playerConfiguration.usePreload);
    }

    @Override
    public void handle(EditorEvent param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // This compares enum ordinals, so reordering the event type's constants changes which
        // events are handled. Ordinals 78 and 79 run the same two steps, and any other ordinal
        // returns without doing anything.
        int ordinal = param.type.ordinal();
        if (ordinal != 78) {
            if (ordinal != 79) {
                return;
            }
            // This works only when the object is a AldaTroViewHolder; otherwise the cast
            // throws.
            DetailController<? extends PickerItem> aldaTro = ((AldaTroViewHolder) this).aldaTro;
            aldaTro.setDetailFragmentVisible(true);
            aldaTro.finishFilterFragment2();
            return;
        }
        // Ordinal 78 takes the same path as 79: the detail fragment is shown first, then
        // finishFilterFragment2 is called.
        DetailController<? extends PickerItem> aldaTro = ((AldaTroViewHolder) this).aldaTro;
        aldaTro.setDetailFragmentVisible(true);
        aldaTro.finishFilterFragment2();
    }
}
