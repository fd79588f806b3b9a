package app.async

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

/**
 * Creates handlers whose messages are asynchronous, using Handler.createAsync through reflection.
 */
object AsyncHandler {

    @JvmField
    val defaultFlags: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching keeps any reflection failure from escaping, so initializing this object never
     * throws.
     */
    init {
        // Tries to build a context around an asynchronous main-thread handler; the result is not kept.
        val dispatcher: HandlerDispatcher? = runCatching {
            HandlerContext(createAsyncHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createAsyncHandler(looper: Looper): Handler {
        val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        // createAsync is static, so it is invoked with a null receiver; the returned object is
        // cast to Handler.
        return createAsync.invoke(null, looper) as Handler
    }
}
