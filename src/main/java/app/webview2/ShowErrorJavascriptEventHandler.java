package app.webview2;

import app.bridge.JsEventDispatcher;
import app.webview.WebAppReloadLambda;
import mt.h0_2;
import mt.w0_2;

import org.json.JSONObject;

/**
 * error webview イベントハンドラー
 */
public final class ShowErrorJavascriptEventHandler extends JsEventDispatcher.EventHandler {
  /**
   * Name the web page uses to trigger this handler; it is fixed to "showErrorView".
   */
  public final String handlerName;
  public final at.a_2<ms.o_2> callback;

  public ShowErrorJavascriptEventHandler(WebAppReloadLambda webAppReloadLambda) {
    this.callback = webAppReloadLambda;
    this.handlerName = "showErrorView";
  }

  @Override
  public final String getName() {
    return this.handlerName;
  }

  @Override
  public final Object handle(String eventName, JSONObject eventData, rs.d_2<? super ms.o_2> continuation) {
    // Event data is ignored; every "showErrorView" event simply runs the callback once.
    tt.c_2 defaultScheduler = w0_2.a;
    @ts.e_2(
      c = "com.linecorp.lorlevik.webview.bridge.eventhandler.ShowErrorJavaScriptEventHandler$process$2",
      f = "ShowErrorJavaScriptEventHandler.kt",
      l = {},
      m = "invokeSuspend"
    )
    final class ShowErrorBlock extends ts.i_2 implements at.p_2 {
      ShowErrorBlock(rs.d_2<? super ShowErrorBlock> completion) {
        super(2, (rs.d_2) completion);
      }

      @Override
      public final Object p(Object scope, Object completion) {
        return ((ShowErrorBlock) (Object) r((h0_2) scope, (rs.d_2) completion)).t(ms.o_2.a);
      }

      @Override
      public final rs.d_2<ms.o_2> r(Object value, rs.d_2<?> completion) {
        return (rs.d_2<ms.o_2>) (rs.d_2) new ShowErrorBlock((rs.d_2) completion);
      }

      @Override
      public final Object t(Object result) {
        ms.i_2.b(result);
        // The callback is the reload lambda given at construction, run inside the block below.
        ShowErrorJavascriptEventHandler.this.callback.b();
        return ms.o_2.a;
      }
    }
    Object outcome = mt.g_2.f(continuation, rt.r_2.a, new ShowErrorBlock(null));
    // Return the suspension marker as is so the dispatcher waits for the block to finish.
    if (outcome == ss.a_2.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return ms.o_2.a;
  }
}
