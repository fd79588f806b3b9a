/*
 * Bottom toolbar for a doodle editor. It inflates a collapsible color palette, a color picker
 * button, two brush icons (normal, neon) and four figure icons (rectangle, oval, line, arrow), and
 * pushes each choice into a shared StateViewModel. The brush type goes to the model's event field
 * and the figure type to its state field. The color goes to progress, and refreshing records
 * whether that color came from the picker (true) or the palette (false). setDoodleViewModel must
 * be called before any click or color callback, since those use doodleViewModel without a null
 * check.
 */
package com.linecorp.line.media.picker.fragment.doodle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.brush.BrushType;
import viewutil.ThrottledClickUtils;
import palette.ColorNameResolver;
import com.linecorp.lorlevik.R;
import app.gallery.folder.ActionDispatcher;
import app.media.graphics.ColorSelectListenerImpl;
import app.aldatro.MediaUtils;
import prefs.EditPrefKey;
import app.plugin.AppSettingsStore;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;
import ui.viewmodel.StateViewModel;

public class MediaDoodleBottomView extends RelativeLayout implements View.OnClickListener
{
    public final View colorSelectLayout;
    public final ImageView colorSelectCloseButton;
    public final View colorSelectPickerContainer;
    public final ImageView colorPickerNewIcon;
    public final ColorPickerIconView colorPickerButton;
    public final ColorIconView paletteIcon;
    public final ImageView paletteNewIcon;
    public final ImageView rectangleIcon;
    public final ImageView ovalIcon;
    public final ImageView lineIcon;
    public final ImageView arrowIcon;
    public final ImageView normalIcon;
    public final ImageView neonIcon;
    public final View paletteIconLayout;
    public final View paletteBrushLayout;
    /**
     * Cleared on the first palette open, so the default palette item is preselected only once per
     * view instance.
     */
    public boolean firstPaletteOpen = true;
    public final ColorSelectView colorSelectView;
    public StateViewModel doodleViewModel;
    /**
     * Read from app settings once in the constructor. dismissNewDots writes the setting but does
     * not update this field.
     */
    public boolean newDotShownOnce = false;
    public boolean brushSelected = true;
    public static final int DEFAULT_COLOR;

    public MediaDoodleBottomView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        inflate(context, R.layout.media_doodle_bottom_view, this);
        colorSelectLayout = findViewById(R.id.color_select_layout);
        colorSelectView = findViewById(R.id.color_select_view);
        colorSelectView.setColorSelectListener(new ColorSelectListenerImpl(10, this));
        paletteIcon = findViewById(R.id.palette_icon);
        paletteIcon.setOnClickListener((OnClickListener)this);
        // The palette icon shows color 0 until a color is chosen, which is the same value as
        // DEFAULT_COLOR.
        paletteIcon.setBrushColor(0);
        // The stored entry must be a non-null Boolean, because the cast and the unboxing into this
        // boolean field fail otherwise.
        newDotShownOnce = (Boolean)MediaUtils.getOrCreate(this.getContext(), AppSettingsStore.KEY).getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE);
        paletteNewIcon = findViewById(R.id.new_icon_of_palette_icon);
        // 8 is View.GONE and 0 is View.VISIBLE, so the "new" dot shows only while the flag is
        // false. The picker dot follows the same rule.
        paletteNewIcon.setVisibility((this.newDotShownOnce ? 8 : 0));
        colorSelectCloseButton = findViewById(R.id.color_select_view_close_button);
        colorSelectCloseButton.setOnClickListener((OnClickListener)this);
        View v = colorSelectPickerContainer = findViewById(R.id.color_select_picker_container);
        // Taps on the picker container go through a 1000 ms click throttle instead of a plain
        // click listener.
        ThrottledClickUtils.setOnThrottledClickListener(v, 1000L, new ActionDispatcher(3, this)::invoke);
        colorSelectPickerContainer.setVisibility(View.VISIBLE);
        colorPickerButton = findViewById(R.id.color_select_picker_button);
        colorPickerNewIcon = findViewById(R.id.new_icon_of_color_select_picker_icon);
        colorPickerNewIcon.setVisibility((this.newDotShownOnce ? 8 : 0));
        paletteIconLayout = findViewById(R.id.palette_icon_layout);
        paletteBrushLayout = findViewById(R.id.palette_brush_layout);
        normalIcon = findViewById(R.id.normal_icon);
        normalIcon.setOnClickListener((OnClickListener)this);
        // The normal brush icon starts selected. No figure icon starts selected.
        normalIcon.setSelected(true);
        neonIcon = findViewById(R.id.neon_icon);
        neonIcon.setOnClickListener((OnClickListener)this);
        rectangleIcon = findViewById(R.id.doodle_figure_rectangle_icon);
        ovalIcon = findViewById(R.id.doodle_figure_oval_icon);
        lineIcon = findViewById(R.id.doodle_figure_line_icon);
        arrowIcon = findViewById(R.id.doodle_figure_arrow_icon);
        rectangleIcon.setOnClickListener((OnClickListener)this);
        ovalIcon.setOnClickListener((OnClickListener)this);
        lineIcon.setOnClickListener((OnClickListener)this);
        arrowIcon.setOnClickListener((OnClickListener)this);
    }

    // Applies a color chosen in the palette and clears the color picker selection.
    public static void onColorSelected(final MediaDoodleBottomView mediaDoodleBottomView, final int n) {
        // A palette color sets refreshing to false, the reverse of setColorByColorPicker, and
        // resets the picker button to unselected with color 0.
        mediaDoodleBottomView.paletteIcon.setBrushColor(n);
        mediaDoodleBottomView.doodleViewModel.progress.setValue(Integer.valueOf(n));
        mediaDoodleBottomView.doodleViewModel.refreshing.setValue(Boolean.FALSE);
        // Calls the private int overload below, not View.setContentDescription.
        mediaDoodleBottomView.setContentDescription(n);
        mediaDoodleBottomView.colorPickerButton.setSelectedColor(false);
        mediaDoodleBottomView.colorPickerButton.setBrushColor(0);
    }
    
    /**
     * Acts only while the color select layout is visible, which means the palette is expanded. The
     * close button calls this before collapsing, so the check passes there.
     */
    public final void dismissNewDots() {
        if (colorSelectLayout.getVisibility() == View.VISIBLE) {
            final AppSettingsStore appSettingsStore = MediaUtils.getOrCreate(this.getContext(), AppSettingsStore.KEY);
            appSettingsStore.setEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE, true);
            paletteNewIcon.setVisibility(View.GONE);
            colorPickerNewIcon.setVisibility(View.GONE);
        }
    }
    
    private void setBrushType(final BrushType value) {
        final StateViewModel doodleViewModel = this.doodleViewModel;
        doodleViewModel.event.setValue(value);
    }
    
    /**
     * If ColorNameResolver returns null for the color, the previous accessibility description is
     * kept unchanged.
     */
    private void setContentDescription(final int n) {
        final String resolveName = ColorNameResolver.getColorName(getContext(), n);
        if (resolveName != null) {
            colorSelectView.setContentDescription(String.format(getContext().getString(R.string.access_gallery_color_selected), new Object[] { resolveName }));
        }
    }
    
    private void setDrawingShapeType(final DrawingShapeType value) {
        final StateViewModel doodleViewModel = this.doodleViewModel;
        doodleViewModel.state.setValue(value);
    }
    
    /**
     * Expanded hides the icon and brush rows (8) and shows the color select layout (0). Collapsed
     * does the reverse, so exactly one of the two groups is visible.
     */
    public final void setPaletteExpanded(final boolean b) {
        paletteIconLayout.setVisibility((b ? 8 : 0));
        paletteBrushLayout.setVisibility((b ? 8 : 0));
        colorSelectLayout.setVisibility((b ? 0 : 8));
    }
    
    /**
     * Clears all six tool icons. Each click branch then reselects only the icon that matches the
     * new choice.
     */
    public final void deselectAllIcons() {
        normalIcon.setSelected(false);
        neonIcon.setSelected(false);
        rectangleIcon.setSelected(false);
        ovalIcon.setSelected(false);
        arrowIcon.setSelected(false);
        lineIcon.setSelected(false);
    }
    
    public final void onClick(final View view) {
        if (view == paletteIcon) {
            setPaletteExpanded(true);
            if (firstPaletteOpen) {
                // Guards selectItem for palettes with fewer than three colors. With three or more
                // colors, index 2 is preselected on the first open only.
                if (2 < colorSelectView.colors.length) {
                    colorSelectView.selectItem(2);
                }
                firstPaletteOpen = false;
            }
            // Opening and closing the palette both set loading to false.
            doodleViewModel.loading.setValue(Boolean.FALSE);
            return;
        }
        if (view == colorSelectCloseButton) {
            dismissNewDots();
            setPaletteExpanded(false);
            doodleViewModel.loading.setValue(Boolean.FALSE);
            return;
        }
        // DOODLE is the freehand mode used by both brush icons. It is also the starting value for
        // the figure branch's fallback.
        DrawingShapeType drawingShapeType = DrawingShapeType.DOODLE;
        // A brush tap returns to freehand DOODLE first and then sets BASIC or NEON. For example,
        // tapping neon leaves only neonIcon selected.
        if (view == normalIcon || view == neonIcon) {
            setDrawingShapeType(drawingShapeType);
            deselectAllIcons();

            BrushType p1;
            if (view == normalIcon) {
                p1 = BrushType.BASIC;
            } else {
                p1 = BrushType.NEON;
            }
            setBrushType(p1);
            if (p1 == BrushType.BASIC) {
                normalIcon.setSelected(true);
                neonIcon.setSelected(false);
            } else {
                normalIcon.setSelected(false);
                neonIcon.setSelected(true);
            }

            return;
        } else if (view == rectangleIcon || view == ovalIcon || view == lineIcon || view == arrowIcon) {
            // Figures are always drawn with the BASIC brush. Both brush icons stay deselected
            // while a figure is active.
            setBrushType(BrushType.BASIC);
            deselectAllIcons();
            DrawingShapeType drawingShapeType2;
            if (view == rectangleIcon) {
                drawingShapeType2 = DrawingShapeType.RECTANGLE;
            } else if (view == ovalIcon) {
                drawingShapeType2 = DrawingShapeType.OVAL;
            } else if (view == arrowIcon) {
                drawingShapeType2 = DrawingShapeType.ARROW;
            } else {
                // The outer condition means only lineIcon reaches this branch, so the type here is
                // always LINE.
                if (view == lineIcon)
                    drawingShapeType = DrawingShapeType.LINE;
                drawingShapeType2 = drawingShapeType;
            }
            final ImageView rectangleIcon = this.rectangleIcon;
            // Each figure icon is selected by comparing it with the chosen type. Tapping oval
            // gives false, true, false, false for rectangle, oval, line and arrow.
            boolean selected = drawingShapeType2 == DrawingShapeType.RECTANGLE;
            rectangleIcon.setSelected(selected);
            final ImageView ovalIcon = this.ovalIcon;
            boolean selected2 = drawingShapeType2 == DrawingShapeType.OVAL;
            ovalIcon.setSelected(selected2);
            final ImageView lineIcon = this.lineIcon;
            boolean selected3 = drawingShapeType2 == DrawingShapeType.LINE;
            lineIcon.setSelected(selected3);
            final ImageView arrowIcon = this.arrowIcon;
            boolean selected4 = drawingShapeType2 == DrawingShapeType.ARROW;
            arrowIcon.setSelected(selected4);
            setDrawingShapeType(drawingShapeType2);
        }
    }
    
    /**
     * Counterpart of onColorSelected for colors from the picker. It keeps the palette expanded,
     * sets refreshing to true and marks the picker button selected with color n.
     */
    public void setColorByColorPicker(final int n) {
        setPaletteExpanded(true);
        paletteIcon.setBrushColor(n);
        doodleViewModel.refreshing.setValue(Boolean.TRUE);
        colorPickerButton.setSelectedColor(true);
        colorPickerButton.setBrushColor(n);
        // An array length is never negative, so this always passes. selectItem receives -1 as the
        // index.
        if (-1 < colorSelectView.colors.length) {
            colorSelectView.selectItem(-1);
        }
    }
    
    /**
     * Must be called before any click or color callback reaches this view.
     */
    public void setDoodleViewModel(final StateViewModel doodleViewModel) {
        this.doodleViewModel = doodleViewModel;
    }
    
    static {
        // Zero, the same value the constructor gives the palette icon and onColorSelected gives
        // the picker button.
        DEFAULT_COLOR = 0;
    }

}
