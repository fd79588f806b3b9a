/*
 * Makes concurrent callers share one creation per ServiceLocator. The thread that wins a
 * compare-and-set runs the factory and publishes its Result in a CreatingState. Other threads
 * block on that state's latch, then return the same component or rethrow the same failure.
 */
package app.component

import android.content.Context
import android.os.StrictMode
import app.service.locator.ServiceLocator
import java.util.concurrent.CountDownLatch

class DefaultComponentProvider : ComponentProvider {
    override fun getPriority(): Int {
        return 0
    }

    override fun configure(accessor: ComponentSettings) {
    }

    override fun <TComponent : Any> create(context: Context, factory: ServiceLocator<TComponent>): TComponent {
        // The loop repeats the read because a lost compare-and-set means another thread changed
        // the state in between.
        while (true) {
            val value = factory.a
            if (value != null) {
                return when (value) {
                    is DefaultComponentProvider.CreatingState -> {
                        StrictMode.noteSlowCall("Waiting for component creation.")
                        value.latch.await()
                        @Suppress("UNCHECKED_CAST") (value.value!!.getOrThrow() as TComponent)
                    }
                    else -> @Suppress("UNCHECKED_CAST") (value as TComponent)
                }
            }
            val state = CreatingState()
            if (ServiceLocator.UPDATER.compareAndSet(factory, null, state)) {
                val result = runCatching { factory.create(context.applicationContext) }
                state.value = result
                state.latch.countDown()
                // On failure null is stored here, so a later call can run the factory again.
                factory.a = result.getOrNull()
                return result.getOrThrow()
            }
        }
    }

    class CreatingState {
        var value: Result<Any>? = null

        val latch = CountDownLatch(1)
    }
}
