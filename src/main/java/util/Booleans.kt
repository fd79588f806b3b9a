package util

/** A missing answer counts as true. */
fun Boolean?.defaultTrueIfNull(): Boolean = this ?: true
