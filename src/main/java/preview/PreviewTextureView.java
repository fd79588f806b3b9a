/*
 * A TextureView that feeds its surface to a ScaleController when NativeLoader reports
 * availability, and otherwise acts as a plain TextureView. The constructor sets the controller's
 * flip and scale values and installs a TextureSurfaceListener, which drives the consumer on
 * surface events and forwards them to any listener that callers set.
 */
package preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import gl.render.GLTextureConsumer;
import reference.Logger;
import render.NativeLoader;
import render.ScaleController;
import com.linecorp.andromeda.render.common.FlipType;

/**
 * 预览view
 * <p>
 * 用途：通过该view返回输出
 */
public class PreviewTextureView extends TextureView {
    public SurfaceTextureListener userListener;
    public final ScaleController output = NativeLoader.isAvailable() ? new ScaleController() : null;
    public Surface surface = null;

    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.output != null) {
            GLTextureConsumer consumer = this.output.state;
            // The flip type is written, pushed to the native handle and logged only when it
            // differs from the current value.
            if (consumer.flipType != 7) {
                consumer.flipType = 7;
                long pointer = consumer.handle.address;
                // only forwarded to the native side once it has been created
                if (pointer != 0L) {
                    consumer.renderJni.nativeImpl.V(pointer, 6);
                }
                Logger.log(consumer.toString(), "setFlipType : ".concat(FlipType.nameOf(7)));
            }
            this.output.setScaleType(3);
            // Goes through super, since the override below would only store the listener.
            super.setSurfaceTextureListener(new TextureSurfaceListener(this));
        }
    }

    public ScaleController getOutput() {
        return output;
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        if (this.output == null) {
            super.setSurfaceTextureListener(listener);
        } else {
            this.userListener = listener;
        }

    }
}
