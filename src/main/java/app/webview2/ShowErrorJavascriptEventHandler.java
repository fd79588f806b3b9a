/*
 * Handles the bridge event named showErrorView by calling the function given to the constructor
 * from a block run on the main dispatcher. The event name and data are not read, so every event
 * leads to one call of the function.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.bridge.JsEventDispatcher;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import mt.w0_2;

import org.json.JSONObject;

/**
 * error webview イベントハンドラー
 */
public final class ShowErrorJavascriptEventHandler extends JsEventDispatcher.EventHandler {
  public final String handlerName;
  /**
   * Takes no argument and is the same function for every event.
   */
  public final Function0<Unit> callback;

  public ShowErrorJavascriptEventHandler(Function0<Unit> webAppReloadLambda) {
    this.callback = webAppReloadLambda;
    this.handlerName = "showErrorView";
  }

  @Override
  public final String getName() {
    return this.handlerName;
  }

  @Override
  public final Object handle(String eventName, JSONObject eventData, Continuation<? super Unit> continuation) {
    CoroutineDispatcher defaultScheduler = w0_2.a;
    @DebugMetadata(
      c = "com.linecorp.lorlevik.webview.bridge.eventhandler.ShowErrorJavaScriptEventHandler$process$2",
      f = "ShowErrorJavaScriptEventHandler.kt",
      l = {},
      m = "invokeSuspend"
    )
    final class ShowErrorBlock extends ts.i_2 implements at.p_2 {
      ShowErrorBlock(Continuation<? super ShowErrorBlock> completion) {
        super(2, (Continuation) completion);
      }

      @Override
      public final Object p(Object scope, Object completion) {
        // Makes a fresh block through r and runs its body with Unit.
        return ((ShowErrorBlock) (Object) r((CoroutineScope) scope, (Continuation) completion)).t(Unit.INSTANCE);
      }

      @Override
      public final Continuation<Unit> r(Object value, Continuation<?> completion) {
        // The first argument is ignored; each call gets a new block.
        return (Continuation<Unit>) (Continuation) new ShowErrorBlock((Continuation) completion);
      }

      @Override
      public final Object t(Object result) {
        ms.i_2.b(result);
        // Runs inside the block handed to mt.g_2.f with the main dispatcher.
        ShowErrorJavascriptEventHandler.this.callback.invoke();
        return Unit.INSTANCE;
      }
    }
    // A suspended marker is returned unchanged so the caller suspends; any other result becomes
    // Unit.
    Object outcome = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ShowErrorBlock(null));
    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return Unit.INSTANCE;
  }
}
