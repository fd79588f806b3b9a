// The part of ConverterHub (ConverterHub.java, still out of the build: its other kinds need the
// media, Firebase transport and sticker classes) that the usage-analytics code uses: the
// instance Uts.init is handed and UtsContext keeps, with its kind. Delete this file once
// ConverterHub.java compiles.
package app.selection

class ConverterHub(@JvmField val type: Int)
