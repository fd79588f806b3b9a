package rendavio;

import com.linecorp.andromeda.jni.AndromedaLoader;

import nativeinstance.NativeRepresentable;

import render.FilterHolder;

/**
 * The engine's blur filter at one level (0 draws the frame as it is), created natively for a
 * render pipeline's filter list.
 */
public final class FrameQueue extends FilterHolder implements NativeRepresentable {

    public FrameQueue(int level) {
        super(AndromedaLoader.InstanceHolder.getInstance().factory.create(FrameQueue.class, level));
    }
}
