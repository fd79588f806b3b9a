package gesture;

import app.function.a_2;

import kotlin.Unit;

/**
 * What a confirmed single tap runs (voip TapGestureListener's onTap).
 */
public interface SingleTapAction extends a_2<Unit> {
}
