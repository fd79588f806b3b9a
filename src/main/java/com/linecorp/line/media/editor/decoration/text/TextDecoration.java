/*
 * Holds an editable text overlay for media: a string, its paints and a lazily built DynamicLayout,
 * drawn with an effect renderer under the plain text. Nothing can be drawn until updateLayout
 * runs, which happens on viewport or surface changes or after text or text-scale edits through
 * rebuildLayout; it creates both renderers, applies colors and builds the layout. After
 * positioning, updateScaledSize turns the renderer's effect padding into on-screen pixels in
 * renderWidth and renderHeight. State travels through a Parcel, whose read order mirrors
 * writeToParcel; the layout and renderers are rebuilt later rather than stored.
 */
package com.linecorp.line.media.editor.decoration.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.EffectColorResource.EditorType;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationType;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

import effect.EffectTextRenderer;
import effect.TextEffectStyler;

import video.render.RenderTarget;

public class TextDecoration extends MediaDecoration {

  /**
   * Fallback colors, white text with no shadow or highlight, used until setColorResource replaces
   * them.
   */
  private static final EditorType DEFAULT_EDITOR_TYPE = new EditorType.SingleText(0xffffffff);

  private final float sidePadding;
  private final TextPaint textPaint;
  private final Paint highlightPaint;

  private int gravity;
  private int textStyle;
  /**
   * -1 marks that no width has been recorded yet; updateLayout stores the first width it gets, and
   * later layouts reuse it.
   */
  private int layoutWidth = -1;
  private int layoutHeight = -1;
  /**
   * Effect padding converted to display pixels by updateScaledSize and kept in the Parcel.
   */
  private int renderWidth;
  private int renderHeight;

  private CharSequence text;

  private long fontId;

  private float spacingFactor;
  private float baseTextSize;
  private float scale;
  private boolean enabled;

  private EffectType effectType;
  private EffectColorResource colorResource;
  private EffectTextFontDownLoader fontLoader;
  private Typeface typeface;
  private EffectTextRenderer textRenderer;
  private TextEffectStyler shadowRenderer;

  private Layout layout;

  public TextDecoration(CharSequence text, float sidePadding, float padding, float textSize, int gravity,
      int textStyle, float bodyHeightWithoutPadding, float
      textScale, EffectType effectType, long fontId, boolean isEnabled,
      EffectTextFontDownLoader downLoader) {

    this.textPaint = new TextPaint();
    this.highlightPaint = new Paint();

    this.text = text.toString();
    this.sidePadding = sidePadding;

    this.spacingFactor = padding;
    // The text size is a fraction of the body height, e.g. 0.05 times 800 gives 40 px;
    // setTextScale and getTextSizeRatio both measure against this base.
    this.baseTextSize = textSize * bodyHeightWithoutPadding;

    this.gravity = gravity;
    this.scale = textScale;
    this.textStyle = textStyle;
    this.effectType = effectType;

    this.colorResource = DEFAULT_EDITOR_TYPE;
    this.textPaint.setTextSize(textSize * bodyHeightWithoutPadding);
    this.textPaint.setAntiAlias(true);
    this.highlightPaint.setAntiAlias(true);

    this.fontId = fontId;
    this.fontLoader = downLoader;
    this.typeface = downLoader.loadTypeface(fontId);
    this.enabled = isEnabled;
  }

  private TextDecoration(Parcel p) {
    super(p);

    this.textPaint = new TextPaint();
    this.highlightPaint = new Paint();

    // Fields must be read in exactly the order writeToParcel writes them, or every later value is
    // misread.
    this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
    this.sidePadding = p.readFloat();

    this.spacingFactor = p.readFloat();
    this.baseTextSize = p.readFloat();

    this.scale = p.readFloat();
    this.gravity = p.readInt();
    this.textStyle = p.readInt();
    this.effectType = p.readParcelable(getClass().getClassLoader());
    this.colorResource = p.readParcelable(getClass().getClassLoader());
    this.layoutWidth = p.readInt();
    this.layoutHeight = p.readInt();

    // This is the current, possibly scaled size, not baseTextSize, so a restored decoration keeps
    // the user's scaling.
    this.textPaint.setTextSize(p.readFloat());
    this.textPaint.setColor(p.readInt());
    this.textPaint.setAntiAlias(true);
    this.highlightPaint.setAntiAlias(true);

    this.fontId = p.readLong();
    this.fontLoader = p.readParcelable(getClass().getClassLoader());
    // The typeface is not parcelled; it is loaded again from the font id through the parcelled
    // loader.
    this.typeface = fontLoader.loadTypeface(fontId);
    this.enabled = p.readInt() == 1;
    this.renderWidth = p.readInt();
    this.renderHeight = p.readInt();
  }

  /**
   * Runs only once a layout and renderer exist and the inherited dirty flag is set. The renderer's
   * padding is in layout units and is scaled by the display-to-layout ratio: padding 20, display
   * width 600 and layout width 300 give 20 times 2 = 40. The cast truncates toward zero.
   */
  private void updateScaledSize() {
    if (layout != null && textRenderer != null && dirty) {
      // Same doubled scale that draw passes to drawLayout, so the measured padding matches what is
      // drawn.
      float scaleFactor = scale * 2f;
      float paddingWidth = textRenderer.getHorizontalPadding(effectType, scaleFactor);
      float paddingHeight = textRenderer.getVerticalPadding(effectType, scaleFactor);

      transform.updateMatrix();
      float widthFactor = transform.getDisplayWidth() / (float) layout.getWidth();
      float heightFactor = transform.getDisplayHeight() / (float) layout.getHeight();

      renderWidth = (int) (paddingWidth * widthFactor);
      renderHeight = (int) (paddingHeight * heightFactor);
    }
  }

  /**
   * Only exact LEFT, RIGHT and CENTER are mapped; any other value, including combined gravity
   * flags, falls back to centered.
   */
  private Layout.Alignment toAlignment(int gravity) {
    switch (gravity) {
      case Gravity.LEFT:
        return Layout.Alignment.ALIGN_NORMAL;
      case Gravity.RIGHT:
        return Layout.Alignment.ALIGN_OPPOSITE;
      case Gravity.CENTER:
        return Layout.Alignment.ALIGN_CENTER;
      default:
        return Layout.Alignment.ALIGN_CENTER;
    }
  }

  /**
   * The side padding is subtracted only if that leaves a non-negative width. The layout is as wide
   * as the text needs, capped at that width, plus extra room for the effect: width 1000,
   * sidePadding 40, desired 500, spacingFactor 5 and scale 1.5 give 500 + 30 = 530.
   */
  private Layout createLayout(int width) {
    float textWidth = width - sidePadding >= 0 ? width - sidePadding : width;
    float desiredWidth = Layout.getDesiredWidth(text, textPaint);
    int layoutWidth = (int) (Math.min(desiredWidth, textWidth) + (spacingFactor * 4) * scale);
    return new DynamicLayout(text, text, textPaint, layoutWidth, toAlignment(gravity), 1.0F, 0.0F, false);
  }

  private boolean isReady() {
    return layout != null && textRenderer != null && shadowRenderer != null;
  }

  /**
   * The old scale-to-layout ratios are saved before the layout is dropped, then applied to the new
   * layout through translate, so the on-screen size follows the content. With no usable layout
   * both ratios stay 1.
   */
  private void rebuildLayout() {
    float previousWidthRatio = 1.0F;
    float previousHeightRatio = 1.0F;
    if (layout != null && layout.getWidth() > 0 && layout.getHeight() > 0) {
      previousWidthRatio = getScaleX() / layout.getWidth();
      previousHeightRatio = getScaleY() / layout.getHeight();
    }

    // Clearing the layout makes isReady false, so updateLayout recreates the renderers and layout,
    // and the cleared dirty flag makes it reposition.
    layout = null;
    dirty = false;

    updateLayout(getTargetWidth(), getTargetWidth());

    translate(previousWidthRatio, previousHeightRatio);
  }

  public void setTextScale(float textScaleRatio) {
    // Exact float comparison; an unchanged size skips the costly rebuild.
    boolean updated = textPaint.getTextSize() != baseTextSize * textScaleRatio;
    if (!updated) {
      return;
    }

    textPaint.setTextSize(baseTextSize * textScaleRatio);
    rebuildLayout();
  }

  @Override
  public boolean isInteractive() {
    return true;
  }

  @Override
  public void translate(float scaleOffsetX, float scaleOffsetY) {
    super.translate(scaleOffsetX, scaleOffsetY);

    updateScaledSize();
  }

  @Override
  public void onViewportChanged(int width, int height) {
    updateLayout(width, height);
  }

  @Override
  public void release() {
  }

  @Override
  public boolean draw(Canvas canvas, RenderTarget target) {
    // Returns false until updateLayout has built the layout and both renderers.
    if (!isReady()) {
      return false;
    }
    transform.applyTransform(canvas, layout.getWidth(), layout.getHeight());
    // The effect is drawn first so the plain text from layout.draw lies on top of it; cartoon mode
    // draws only the renderer output.
    textRenderer.drawLayout(layout, text.toString(), textPaint, highlightPaint, gravity, canvas, effectType, scale * 2);

    if (effectType != EffectType.CARTOON) {
      layout.draw(canvas);
    }

    return true;
  }

  @Override
  public void onSurfaceChanged(int surfaceWidth, int surfaceHeight) {
    updateLayout(surfaceWidth, surfaceHeight);
  }

  @Override
  public void setPosition(float previousWidthRatio, float previousHeightRatio) {
    super.setPosition(previousWidthRatio, previousHeightRatio);
    updateScaledSize();
  }

  /**
   * SingleTextWithShadow calls shadowRenderer, which exists only after updateLayout, so this must
   * not run earlier for that type. Other color types leave the paints unchanged.
   */
  public void applyColors() {
    if (colorResource instanceof EditorType.SingleText) {
      textPaint.setColor(colorResource.getTextColor());
      return;
    }
    if (colorResource instanceof EditorType.SingleTextWithShadow) {
      int shadow = ((EditorType.SingleTextWithShadow) colorResource).getShadowColor();
      textPaint.setColor(colorResource.getTextColor());
      highlightPaint.setColor(shadow);
      shadowRenderer.applyShadow(null, textPaint, shadow, effectType, scale);
      return;
    }
    if (colorResource instanceof EditorType.Highlight) {
      textPaint.setColor(colorResource.getTextColor());
      highlightPaint.setColor(((EditorType.Highlight) colorResource).getEffectColor());
    }
  }

  public int getGravity() {
    return gravity;
  }

  public EffectColorResource getColorResource() {
    return colorResource;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public EffectType getEffectType() {
    return effectType;
  }

  public int getRenderHeight() {
    return renderHeight;
  }

  public int getRenderWidth() {
    return renderWidth;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public long getFontId() {
    return fontId;
  }

  /**
   * Null until a layout exists; otherwise the ratio rebuildLayout saves before recreating the
   * layout.
   */
  public Float getWidthRatio() {
    if (layout == null) {
      return null;
    }

    return getScaleX() / layout.getWidth();
  }

  public Float getScale() {
    return scale;
  }

  public CharSequence getText() {
    return text;
  }

  @Override
  public boolean isMaskingOnly() {
    return false;
  }

  /**
   * Current size over base size, e.g. 60 over 40 gives 1.5, the value setTextScale received.
   */
  public Float getTextSizeRatio() {
    return textPaint.getTextSize() / baseTextSize;
  }

  public EffectType getCurrentEffectType() {
    return effectType;
  }

  public void updateLayout(int width, int height) {
    // The one-time setup: shadow styling is applied before applyColors so the chosen colors are
    // set after any paint changes apply makes.
    if (!isReady()) {
      textRenderer = new EffectTextRenderer(spacingFactor);
      shadowRenderer = new TextEffectStyler(spacingFactor, baseTextSize);

      shadowRenderer.apply(highlightPaint, textPaint, null, effectType, scale, typeface);

      applyColors();

      // Once a width is stored, the requested width is ignored and the stored one is reused, e.g.
      // a first call with 1080 keeps later layouts at 1080 even if 720 is passed.
      if (layoutWidth == -1 || layoutHeight == -1) {
        layoutWidth = width;
        layoutHeight = height;
      } else {
        width = layoutWidth;
      }

      layout = createLayout(width);
    }

    // When not dirty, the decoration is positioned from the new layout's size; updateScaledSize
    // then refreshes the render size.
    if (!dirty) {
      this.setPosition((float) layout.getWidth(), (float) layout.getHeight());
    }

    updateScaledSize();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setGravity(int gravity) {
    this.gravity = gravity;
  }

  @Override
  public int getType() {
    return DecorationType.TEXT_DECORATION.getValue();
  }

  /**
   * Only stores the resource; the paints change on the next applyColors call.
   */
  public void setColorResource(EditorType colorResource) {
    this.colorResource = colorResource;
  }

  /**
   * Updates only the render size; the layout and shadow styling are not rebuilt here.
   */
  public void setEffectType(EffectType baseEffectType) {
    effectType = baseEffectType;

    updateScaledSize();
  }

  public void setFontId(long fontId) {
    this.fontId = fontId;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    TextUtils.writeToParcel(text, dest, flags);
    dest.writeFloat(sidePadding);

    dest.writeFloat(spacingFactor);
    dest.writeFloat(baseTextSize);

    dest.writeFloat(scale);
    dest.writeInt(gravity);
    dest.writeInt(textStyle);
    dest.writeParcelable(effectType, flags);
    dest.writeParcelable(colorResource, flags);
    dest.writeInt(layoutWidth);
    dest.writeInt(layoutHeight);

    // The current paint size and color are written, not the base size or color resource alone.
    dest.writeFloat(textPaint.getTextSize());
    dest.writeInt(textPaint.getColor());

    dest.writeLong(fontId);
    dest.writeParcelable(fontLoader, flags);
    dest.writeInt(enabled ? 1 : 0);

    dest.writeInt(renderWidth);
    dest.writeInt(renderHeight);
  }

  public void setScale(float scale) {
    this.scale = scale;
    updateScaledSize();
  }

  public void setText(CharSequence text) {
    // Compared as plain strings, so only a change in characters triggers a rebuild; stored text is
    // a String, so spans are dropped.
    boolean updated = !this.text.equals(text.toString());
    if (!updated) {
      return;
    }

    this.text = text.toString();
    rebuildLayout();
  }

  public static final Parcelable.Creator<TextDecoration> CREATOR = new Parcelable.Creator<TextDecoration>() {
    @Override
    public TextDecoration createFromParcel(Parcel source) {
      return new TextDecoration(source);
    }

    @Override
    public TextDecoration[] newArray(int size) {
      return new TextDecoration[size];
    }
  };
}
