// The ConverterHub the build holds: the instance Uts.init is handed and UtsContext keeps, with its
// kind. ConverterHub.java stays out: its other kinds implement Firebase transport, Crashlytics and
// ExoPlayer internals that are not served.
package app.selection

class ConverterHub(@JvmField val type: Int) : kr.c_2<Any, Any> {
    // Kind 15 (MediaSelectionLoader's qr.l_2): a failed save of the image cache files passes on an empty list.
    override fun apply(input: Any): Any = ArrayList<Any>()
}
