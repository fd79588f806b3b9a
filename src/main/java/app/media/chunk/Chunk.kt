/*
 * Holds one indexed byte slice with a mutable offset. Equality and hashing use the array contents
 * plus index and offset, so separate arrays with equal bytes compare equal.
 */
package app.media.chunk

class Chunk(
    val data: ByteArray,
    val index: Int,
    @JvmField var offset: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Chunk

        if (!data.contentEquals(other.data)) return false
        if (index != other.index) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + index
        result = 31 * result + offset
        return result
    }

    /**
     * The range starts at index times 131072, so index 2 with 100 bytes prints 262144 ~ 262244.
     */
    override fun toString(): String =
        """chunk $index
        |range: ${index * 131072} ~ ${index * 131072 + data.size}
        """.trimMargin()
}
