package com.linecorp.line.media.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.doodle.figure.Arrow;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked item carries its edits (the photo, a story layer, a neon arrow) through its parcel copy, in drawing order. */
@RunWith(RobolectricTestRunner.class)
public class EditedItemDecorationsTest {
    @Test
    public void aPickedItemKeepsItsDecorationsInOrder() {
        Context app = RuntimeEnvironment.getApplication();
        DecorationList list = new DecorationList();
        list.add(new BaseDecoration(new ColorDrawable(Color.WHITE)));
        DoodleDecoration doodle = new DoodleDecoration(app, BrushType.NEON, DrawingShapeType.ARROW, Color.RED, true,
                new DoodleBrushSize(0.5f, 2), 100, 100, null);
        doodle.shape.addPoint(10f, 10f);
        doodle.shape.addPoint(60f, 10f);
        doodle.shape.finishDrawing();
        list.add(doodle);
        // A story layer (type 1) goes below the doodle (type 5) although it came later.
        list.add(new StoryDecoration(new ColorDrawable(Color.BLUE)));

        PickerMediaItem item = new PickerMediaItem();
        item.decorationList = list;
        DecorationList restored = item.clone().decorationList;

        assertEquals(3, restored.size());
        assertTrue(restored.get(0) instanceof BaseDecoration);
        assertSame(restored.baseDecoration, restored.get(0));
        assertTrue(restored.get(1) instanceof StoryDecoration);
        DoodleDecoration restoredDoodle = (DoodleDecoration) restored.get(2);
        assertEquals(BrushType.NEON, restoredDoodle.brush.getType());
        Arrow arrow = (Arrow) restoredDoodle.shape;
        assertNotNull(arrow.headerPoints);
    }
}
