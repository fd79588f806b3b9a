/*
 * Static helpers over a DecorationList's decorations. They test for or count decorations of a
 * given class, and start or stop every AnimatedStickerDecoration. The two query helpers
 * synchronize on the list returned by getDecorations, so other code locking that same list cannot
 * run during the scan. Null input yields false, 0 or a null Unit instead of an exception.
 */
package com.linecorp.line.media.editor.decoration.helper;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class DecorationListKt {
    /**
     * Returns true at the first decoration that klass.isInstance accepts, so subclasses of klass
     * also match. The do-while returns false once the iterator is exhausted.
     */
    public static final <T extends MediaDecoration> boolean containsDecoration( DecorationList decorationList, Class<T> klass )
    {
        if ( decorationList == null )
        {
            return false;
        }
        else
        {
            List<MediaDecoration> list = decorationList.getDecorations();
            // This lock only excludes other code that synchronizes on the same list object.
            synchronized ( list )
            {
                // Only looks further when the list holds a decoration
                if ( decorationList.size() == 0 )
                {
                    return false;
                }
                else
                {
                    Iterable<MediaDecoration> decorations = decorationList.getDecorations();
                    Iterator<MediaDecoration> iterator = decorations.iterator();

                    MediaDecoration it;
                    do
                    {
                        if ( !iterator.hasNext() )
                        {
                            return false;
                        }

                        it = iterator.next();
                    }
                    while ( !klass.isInstance( it ) );

                    return true;
                }
            }
        }
    }

    /**
     * Collects the matches into a list and returns its size; for example, three decorations of
     * which two are instances of klass give 2.
     */
    public static final <T extends MediaDecoration> int countDecorations( DecorationList decorationList, Class<T> klass ) {
        if (decorationList == null) {
            return 0;
        } else {
            List<MediaDecoration> list = decorationList.getDecorations();

            synchronized (list) {
                Iterable<MediaDecoration> decorations = decorationList.getDecorations();

                ArrayList<MediaDecoration> matches = new ArrayList<>();
                Iterator<MediaDecoration> iterator = decorations.iterator();

                while (iterator.hasNext()) {
                    MediaDecoration element = iterator.next();
                    if (klass.isInstance(element)) {
                        matches.add(element);
                    }
                }

                return matches.size();
            }
        }
    }

    /**
     * Returns Unit.INSTANCE after the scan, or null when the list or its decorations are null, so
     * callers can tell whether a scan ran.
     */
    public static final Unit startAnimatedStickers(DecorationList decorationList) {
        if (decorationList == null) {
            return null;
        } else {
            Iterable<MediaDecoration> decorations = decorationList.getDecorations();
            if (decorations == null) {
                return null;
            } else {
                Iterator<MediaDecoration> iterator = decorations.iterator();

                while (iterator.hasNext()) {
                    MediaDecoration decoration = iterator.next();
                    if (decoration instanceof AnimatedStickerDecoration) {
                        // The loop count takes its default, the decoration's own.
                        ((AnimatedStickerDecoration) decoration).startAnimation();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Calls stopAnimation on each animated sticker, with the same null and Unit returns as
     * startAnimatedStickers.
     */
    public static final Unit stopAnimatedStickers(DecorationList decorationList) {
        if (decorationList == null) {
            return null;
        } else {
            Iterable<MediaDecoration> decorations = decorationList.getDecorations();
            if (decorations == null) {
                return null;
            } else {
                Iterator<MediaDecoration> iterator = decorations.iterator();

                while (iterator.hasNext()) {
                    MediaDecoration decoration = iterator.next();
                    if (decoration instanceof AnimatedStickerDecoration) {
                        ((AnimatedStickerDecoration) decoration).stopAnimation();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
