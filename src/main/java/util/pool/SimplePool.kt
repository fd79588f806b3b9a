/*
 * Stores up to maxPoolSize released instances in a fixed array and returns them last-in first-out;
 * release returns false when full.
 */
package util.pool

class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val elements = arrayOfNulls<Any>(maxPoolSize)

    private var size = 0

    override fun release(instance: T): Boolean {
        check(!elements.any { it === instance }) { "Already in the pool!" }
        return if (size < elements.size) {
            elements[size++] = instance
            true
        } else {
            false
        }
    }

    override fun acquire(): T? {
        return if (size > 0) {
            @Suppress("unchecked_cast")
            (elements[--size] as T).also { elements[size] = null }
        } else {
            null
        }
    }
}
