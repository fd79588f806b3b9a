/*
 * Invoking it suspends while calling e on e0 with f0.
 */
package androidx.compose.foundation.lazy.layout

class k0_2(val e0: f0_2, val f0: Float) {
    suspend operator fun invoke() {
        e0.e(f0)
    }
}
