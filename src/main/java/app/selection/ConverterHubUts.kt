// The ConverterHub the build holds: the instance Uts.init is handed and UtsContext keeps, with its
// kind. ConverterHub.java stays out: its other kinds implement Firebase transport, Crashlytics and
// ExoPlayer internals that are not served.
package app.selection

class ConverterHub(@JvmField val type: Int)
