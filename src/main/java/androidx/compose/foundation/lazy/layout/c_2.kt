package androidx.compose.foundation.lazy.layout

/**
 * One interval of a lazy layout's interval list under its merged name: a is the index of its first
 * item.
 */
class c_2(@JvmField val a: Int)
