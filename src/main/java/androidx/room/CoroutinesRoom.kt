/*
 * Runs a Room callable from a suspend call. If the database is open and already in a transaction,
 * it runs directly on the caller; otherwise it runs inside withContext on a chosen dispatcher.
 */
package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

public class CoroutinesRoom {
	public companion object {
	  @JvmStatic
	  public suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
		  return if (!db.isOpen || !db.inTransaction()) {
    val transactionElement = coroutineContext[TransactionElement]
    // A dispatcher from an enclosing transaction in the coroutine context takes precedence over
    // the inTransaction flag.
    val context = transactionElement?.transactionDispatcher ?: if (inTransaction) {
      b.b(db)
    } else {
      b.a(db)
    }
    withContext(context) {
      callable.call()
    }
  } else {
    callable.call()
  }
		  }
    
	}
}
