/*
 * Keeps the ordered set of media decorations drawn over an edited image, with at most one base
 * decoration that the others follow. Decorations are inserted in ascending kind order while
 * holding a lock on the list. Each addition either applies the base decoration's transform at once
 * or queues the decoration in the base holder. Hit and overlap tests measure against a visible
 * area centred on the base, sized by the merge transform, with its axes swapped when the render
 * rect is mirrored. The list, its transform, merge transform and render rect are written to a
 * parcel in one fixed order, which the parcel constructor reads back and copy reuses.
 */
package com.linecorp.line.media.editor.decoration.list

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.o_2
import app.bundle.EffectParcels
import app.bundle.TextAttributeParcels
import app.media.util.MediaUtils
import app.transcoding.VideoTransformParcels
import com.google.android.play.core.assetpacks.s2_2
import com.linecorp.line.media.editor.action.RenderRect
import com.linecorp.line.media.editor.decoration.BaseDecoration
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import com.linecorp.line.media.yuki.decoration.AvatarDecoration
import decoration.DecorationGroup
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DecorationList() : Parcelable {

    /**
     * Sorted by ascending kind, and the base decoration is put at index 0 when added; add and
     * remove calls change it while holding the lock on this list.
     */
    @JvmField
    val decorations = ArrayList<MediaDecoration>()
    /**
     * Cleared by every addDecoration call made with ignoreBaseDecoration false, which includes
     * every add call.
     */
    @JvmField
    val pendingDecorations = ArrayList<MediaDecoration>()

    /**
     * Called after adds and removals; it is still null while the parcel constructor re-adds
     * decorations, so restoring a list fires no callbacks.
     */
    @JvmField
    var listener: DecorationListener? = null
    @JvmField
    var changed: Boolean = false
    /**
     * Set when a base decoration is added; reset to null when that decoration is removed or the
     * list is cleared.
     */
    @JvmField
    var baseDecoration: BaseDecoration? = null
    /**
     * Any non-null value makes hasContent true; fitBaseToDrawable resets it to null.
     */
    @JvmField
    var transform: MinMax2DTransform? = null
    /**
     * Its scaleX and scaleY give the width and height of the visible area used by containsPoint
     * and intersects.
     */
    @JvmField
    var mergeTransform: MergeMinMax2DTransform = MergeMinMax2DTransform()
    @JvmField
    var renderRect: RenderRect = RenderRect(0)

    /**
     * Holds the base decoration and its transform listener, plus decorations queued while the base
     * is not yet dirty.
     */
    @JvmField
    val baseHolder = DecorationGroup()

    /**
     * Reads fields back in the exact order writeToParcel wrote them, using helper readers on API
     * 33 and later. Decorations go through add, so their ordering and the base registration are
     * rebuilt. A missing merge transform or render rect throws NullPointerException through the
     * non-null assertions.
     */
    constructor(parcel: Parcel) : this() {
        val list = LinkedList<MediaDecoration>()
        val classLoader = DecorationList::class.java.classLoader
        if (Build.VERSION.SDK_INT < 33) {
            parcel.readList(list, classLoader)
        } else {
            o_2.c(parcel, list, classLoader)
        }
        for (mediaDecoration in list) {
            add(mediaDecoration)
        }
        val classLoader2 = DecorationList::class.java.classLoader
        transform = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            parcel.readParcelable<Parcelable>(classLoader2) as? MinMax2DTransform
        } else {
            TextAttributeParcels.readMinMax2DTransform(parcel, classLoader2)
        }
        val classLoader3 = DecorationList::class.java.classLoader
        mergeTransform = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            (parcel.readParcelable<Parcelable>(classLoader3) as? MergeMinMax2DTransform)!!
        } else {
            VideoTransformParcels.readMergeMinMax2DTransform(parcel, classLoader3)!!
        }
        val classLoader4 = DecorationList::class.java.classLoader
        renderRect = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            (parcel.readParcelable<Parcelable>(classLoader4) as? RenderRect)!!
        } else {
            EffectParcels.readRenderRect(parcel, classLoader4)!!
        }
    }

    fun add(decoration: MediaDecoration) {
        addDecoration(decoration, false)
    }

    /**
     * A second base decoration is refused and the list stays unchanged. The ignoreBaseDecoration
     * flag only decides whether pendingDecorations is cleared.
     */
    fun addDecoration(decoration: MediaDecoration, ignoreBaseDecoration: Boolean) {
        val isBase = decoration is BaseDecoration
        // Only one base decoration may be present
        if (isBase && baseDecoration != null) {
            s2_2.h("DecorationList", "base decoration is added already")
            return
        }

        synchronized(this) {
            if (decoration !is BaseDecoration) {
                var inserted = false
                // Scans from the end for the last decoration whose kind is not greater, then
                // inserts right after it, so equal kinds keep their insertion order. Example:
                // kinds [0, 1, 3] plus kind 2 stops at index 1 and lands at index 2, giving [0, 1,
                // 2, 3].
                for (i in size() - 1 downTo 0) {
                    val d = getDecoration(i)
                    if (d != null && decoration.kind >= d.kind) {
                        decorations.add(i + 1, decoration)
                        inserted = true
                        break
                    }
                }
                // Reached when every existing kind is larger or the list is empty.
                if (!inserted) {
                    decorations.add(0, decoration)
                }
            } else {
                decorations.add(0, decoration)
                baseDecoration = decoration
                baseHolder.decoration = decoration
                // Routes the base's transform changes to the holder's listener.
                decoration.callback = baseHolder.transformListener
            }
        }

        // Dirty base: adding the base pushes its transform to every other decoration, while adding
        // any other decoration applies it to that one only.
        val newBaseDecoration = baseDecoration
        if (newBaseDecoration != null) {
            if (newBaseDecoration.isDirty) {
                if (isBase) {
                    for (dec in decorations) {
                        if (dec is BaseDecoration) {
                            continue
                        }
                        dec.applyTransform(newBaseDecoration.transform)
                    }
                } else {
                    decoration.applyTransform(newBaseDecoration.transform)
                }
            } else {
                // Base not dirty: a decoration without a base transform is queued, using the
                // queue's own lock rather than the list's.
                if (!isBase && decoration.transform.baseTransform == null) {
                    synchronized(baseHolder.waitingDecorations) {
                        baseHolder.waitingDecorations.add(decoration)
                    }
                }
            }
        }

        if (!ignoreBaseDecoration) {
            pendingDecorations.clear()
        }
        listener?.onDecorationAdded(decoration)
    }

    /**
     * 아예 새로운 DecorationList를 반환
     */
    fun copy(): DecorationList {
        // Round-trips the list through a parcel to build a separate instance. Then, for each
        // drawable decoration, its drawable is set by reference on the entry at the same index in
        // the copy, and for each avatar decoration its buffer wrapper is, so both lists share
        // those objects.
        val parcel = Parcel.obtain().apply {
            writeToParcel(this, 0)
            setDataPosition(0)
        }
        val list = DecorationList(parcel)
        decorations.forEachIndexed { index, decoration ->
            if (decoration is DrawableDecoration) {
                (list.decorations[index] as DrawableDecoration)
                    .setDrawable(decoration.drawable)
            } else if (decoration is AvatarDecoration) {
                (list.decorations[index] as AvatarDecoration)
                    .bufferWrapper = decoration.bufferWrapper
            }
        }
        return list
    }

    /**
     * Null is never contained; the lookup goes through the locked indexOf.
     */
    operator fun contains(decoration: MediaDecoration?): Boolean {
        return decoration != null && indexOf(decoration) > -1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Out-of-range indices, including negative ones, return null instead of throwing.
     */
    fun getDecoration(index: Int): MediaDecoration? {
        return if (index >= 0 && index < decorations.size) {
            decorations[index]
        } else {
            null
        }
    }

    fun size(): Int {
        return decorations.size
    }

    fun indexOf(decoration: MediaDecoration): Int {
        synchronized(this) { return decorations.indexOf(decoration) }
    }

    /**
     * False when empty. A single decoration counts only if it is a base with mask rects, is
     * rotated, or this list has a transform. Example: one unrotated base with no masks and a null
     * transform gives false.
     */
    fun hasContent(): Boolean {
        return size() != 0 && (size() > 1 ||
                decorations[0].let {
                    (it is BaseDecoration && it.hasMaskRects()) ||
                            it.transform.rotation != 0f ||
                            transform != null
                })
    }

    fun isEmpty(): Boolean {
        return decorations.isEmpty()
    }

    /**
     * False when there is no base. Example: base width 1000 and merge scaleX 800 give vX = 100, so
     * x must lie strictly between 100 and 900.
     */
    fun containsPoint(x: Float, y: Float): Boolean {
        val baseDecoration = baseDecoration ?: return false
        val vX: Float
        val vY: Float
        if (!renderRect.mirrored) {
            vX = ((baseDecoration.width - mergeTransform.scaleX) / 2)
            vY = ((baseDecoration.height - mergeTransform.scaleY) / 2)
        } else {
            vX = ((baseDecoration.width - mergeTransform.scaleY) / 2)
            vY = ((baseDecoration.height - mergeTransform.scaleX) / 2)
        }
        return vX < x && x < baseDecoration.width - vX &&
                vY < y && y < baseDecoration.height - vY
    }

    /**
     * False without a base or without a renderer on the base. Otherwise it checks the rotated
     * decoration's axis-aligned bounds against the same visible area as containsPoint.
     */
    fun intersects(decoration: MediaDecoration): Boolean {
        val baseDecoration = baseDecoration ?: return false
        baseDecoration.renderer ?: return false

        val vX: Float
        val vY: Float
        if (!renderRect.mirrored) {
            vX = ((baseDecoration.width - mergeTransform.scaleX) / 2)
            vY = ((baseDecoration.height - mergeTransform.scaleY) / 2)
        } else {
            vX = ((baseDecoration.width - mergeTransform.scaleY) / 2)
            vY = ((baseDecoration.height - mergeTransform.scaleX) / 2)
        }

        val rect = decoration.transform.merge2()

        // Moves the decoration's centre offset into base coordinates; y is subtracted, so a
        // positive rect.y moves the centre up.
        val cX = (baseDecoration.width / 2) + rect.x
        val cY = (baseDecoration.height / 2) - rect.y
        val hW = abs(rect.width / 2)
        val hH = abs(rect.height / 2)

        // In radians: the absolute rotation is reduced into [0, π), then folded into [0, π/2], so
        // sin and cos stay non-negative.
        val innerDegrees = abs(rect.rotation).toDouble() % HALF_TURN_RADIANS
        val radians = if (innerDegrees > QUARTER_TURN_RADIANS) {
            HALF_TURN_RADIANS - innerDegrees
        } else {
            innerDegrees
        }
        // Half extents of the rotated box's bounds. Example: hW 2, hH 1, rotation π/2 gives angleX
        // 1 and angleY 2.
        val angleY = hW * sin(radians) + hH * cos(radians)
        val angleX = hW * cos(radians) + hH * sin(radians)

        // Inequalities are strict, so a box that only touches an edge does not count as
        // intersecting.
        return cX + angleX > vX && cX - angleX < (baseDecoration.width - vX) &&
                cY + angleY > vY && cY - angleY < (baseDecoration.height - vY)
    }

    /**
     * Throws IndexOutOfBoundsException for a bad index, unlike getDecoration; the listener runs
     * after the lock is released.
     */
    fun removeAt(index: Int): MediaDecoration? {
        val decoration = synchronized(this) { decorations.removeAt(index) }
        if (baseDecoration == decoration) {
            baseDecoration = null
        }
        if (decoration != null) {
            listener?.onDecorationRemoved(decoration)
        }
        return decoration
    }

    fun remove(decoration: MediaDecoration) {
        synchronized(this) {
            decorations.remove(decoration)
        }
        if (baseDecoration == decoration) {
            baseDecoration = null
        }
        listener?.onDecorationRemoved(decoration)
    }

    /**
     * The listener hears about each entry while the lock is still held, before the list is
     * emptied.
     */
    fun clear() {
        synchronized(this) {
            listener?.let {
                decorations.forEach { decoration ->
                    it.onDecorationRemoved(decoration)
                }
            }
            decorations.clear()
        }
        baseDecoration = null
    }

    /**
     * 이미지 사이즈에 맞게 base decoration의 정보를 초기화한다.
     */
    fun fitBaseToDrawable(width: Float, height: Float) {
        // Does nothing without a base or when its drawable is null or a recycled bitmap.
        val baseDecoration = baseDecoration ?: return
        val baseDrawable = baseDecoration.drawable
        if (baseDrawable == null || MediaUtils.isNullOrRecycledBitmap(baseDrawable)) {
            return
        }

        // A reversed base negates every other decoration's rotation, e.g. 0.5 becomes -0.5, before
        // the flag is cleared.
        if (baseDecoration.reversed) {
            for (index in size() - 1 downTo 0) {
                val decoration = getDecoration(index)
                if (decoration != null && decoration !is BaseDecoration) {
                    decoration.setRotation(-decoration.transform.rotation)
                }
            }
        }

        baseDecoration.pendingRotation = 0f
        baseDecoration.reversed = false
        transform = null

        // Fits the drawable's intrinsic size into the given width and height, passing this list
        // along.
        baseDecoration.fitToBounds(
            baseDrawable.intrinsicWidth.toFloat(),
            baseDrawable.intrinsicHeight.toFloat(),
            width, height,
            this
        )
    }

    fun setBaseDrawable(drawable: Drawable) {
        // Without a base, a new one is built and registered through add; otherwise only its
        // drawable is replaced. Both paths invalidate it.
        val decoration = baseDecoration ?: BaseDecoration(drawable)
        if (baseDecoration == null) {
            add(decoration)
        } else {
            decoration.setDrawable(drawable)
        }
        decoration.invalidate()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match the parcel constructor: list, transform, merge transform, render rect.
        dest.writeList(decorations)
        dest.writeParcelable(transform, flags)
        dest.writeParcelable(mergeTransform, flags)
        dest.writeParcelable(renderRect, flags)
    }

    companion object {
        @JvmField
        val HALF_TURN_RADIANS: Double = Math.toRadians(180.0)
        @JvmField
        val QUARTER_TURN_RADIANS: Double = Math.toRadians(90.0)
        /**
         * Creator Android looks up for Parcelable classes; it reads through the parcel
         * constructor.
         */
        @JvmField
        val CREATOR = DecorationCreator()
    }

    /**
     * Callbacks fired by add, remove, removeAt and clear.
     */
    interface DecorationListener {
        fun onDecorationAdded(decoration: MediaDecoration)
        fun onDecorationRemoved(decoration: MediaDecoration)
    }

    class DecorationCreator : Parcelable.Creator<DecorationList> {
        override fun createFromParcel(source: Parcel): DecorationList {
            return DecorationList(source)
        }

        override fun newArray(size: Int): Array<DecorationList?> {
            return arrayOfNulls(size)
        }
    }
}
