/*
 * Helpers that turn decorations into analytics identifiers and a single joined string. Doodle
 * decorations give color and brush-style ids, a decoration's applied rects give blur brush ids,
 * dropDuplicatedNext collapses repeats, and appendList joins the results.
 */
package com.linecorp.line.media.decorationids

import android.content.Context
import com.linecorp.line.media.analytics.DoodleStyle
import com.linecorp.line.media.analytics.EffectType2
import com.linecorp.line.media.analytics.PaletteColor
import com.linecorp.line.media.analytics.ValueHolder
import com.linecorp.line.media.analytics.findMatchingColor
import com.linecorp.line.media.analytics.toBlurBrushId
import com.linecorp.line.media.analytics.toDoodleBrushId
import com.linecorp.line.media.editor.decoration.BaseDecoration
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList

/**
 * Only adjacent repeats collapse, so [A, A, B, A] becomes [A, B, A]; prev starts null, so the
 * first element is always kept.
 */
fun <T : Enum<T>> Collection<T>.dropDuplicatedNext(): Collection<T> {
    var prev: T? = null
    return mapNotNull {
        if (it != prev) it.also { prev = it } else null
    }
}

fun DecorationList.getColorIds(context: Context, colorEnumArray: Array<out PaletteColor>): Collection<PaletteColor> {
    // Doodles whose color finds no match in colorEnumArray are dropped, so the result can be
    // shorter than the doodle count.
    return list.filterIsInstance<DoodleDecoration>().mapNotNull {
        findMatchingColor(context, it.isMirrored, it.brushColor, colorEnumArray)
    }
}

fun DecorationList.getDoodleBrushIds(): Collection<DoodleStyle> {
    return list.filterIsInstance<DoodleDecoration>().map {
        val shape = it.shapeType
        toDoodleBrushId(it.brushType, shape)
    }
}

fun BaseDecoration.getValraRelBrushIds(): Collection<EffectType2> {
    return appliedRects.mapNotNull {
        toBlurBrushId(it.effectKind)
    }
}

fun <T> Collection<T>.joinValues(): String {
    return appendList()
}

fun <T> Collection<T>.appendList(separator: String = ","): String {
    return if (isEmpty()) {
        ""
    } else {
        buildString {
            // Elements that are not ValueHolder are skipped; each value is followed by the
            // separator, which is then trimmed once from the end.
            filterIsInstance<ValueHolder>().forEach {
                append(it.value)
                append(separator)
            }
        }.let {
            // cut off the trailing separator
            it.substring(0, it.lastIndexOf(separator))
        }
    }
}
