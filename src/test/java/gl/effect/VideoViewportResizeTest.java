package gl.effect;

import static org.junit.Assert.assertEquals;

import app.glrender.FramebufferTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A playing video's viewport renderer told the video's size after it was sized: the size task it
 * queues for its GL thread resizes its buffer to the video fitted inside the view, and the renderer
 * draws at that size.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewportResizeTest {
    @Test
    public void videoSizeResizesTheBufferOnTheGlThread() {
        ViewportRenderer viewport = new ViewportRenderer();
        viewport.updateSize(new FramebufferTarget(1080, 1920), true);
        assertEquals(1920, viewport.frameSize.height);

        viewport.setTargetSize(1920, 1080);
        // No EglRenderer is attached, so the task waits on the renderer until the GL thread runs it.
        assertEquals(1920, viewport.frameSize.height);
        ((Runnable) viewport.pendingTasks.poll()).run();

        assertEquals(1080, viewport.frameSize.width);
        assertEquals(607, viewport.frameSize.height);
        assertEquals(607, viewport.frameBuffer.height);
    }
}
