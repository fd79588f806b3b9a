/*
 * Bundles several unrelated callbacks into one class. The constructor stores a kind and three
 * untyped slots, and each interface method casts those slots to the types it needs. An instance
 * therefore works only through the method whose slot types it was built with; any other method
 * fails with ClassCastException. Only dispatch reads kind. The paths count picked items before
 * emitting a list, forward a format change, render a picker image into an emitter, persist and
 * announce a messaging token, and post a JSON message batch.
 */
package app.media.metrics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.linesdk.LineApiError;

import java.util.List;

import org.json.JSONException;

import api.ApiClient;
import app.glide.config.DrawableTarget;
import app.json.UrlBuilder;
import app.media.picker.DrawableLoadCallback;
import app.media.picker.FailureCallback;
import app.media.picker.MediaPickerController;
import async.TaskFactory;
import async.TokenProvider;
import broadcast.BroadcastSender;
import chat.MessageBatch;
import consumers.ResultCallback;
import core.AppInstance;
import endpoints.ApiConfig;
import events.Dispatcher;
import operators.EmitterSource;
import com.google.android.exoplayer2.Format;
import reactive.ResultEmitter;
import reactive.SubscribeHandler;
import requests.RequestContext;
import results.ApiResult;
import results.ErrorCode;

public final class ContextualAction implements Dispatcher.Target, TokenProvider, ResultCallback, SubscribeHandler, ApiClient.Callback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContextualAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // consumers.ResultCallback
    public void onItemPicked(Object obj) {
        // first is a one-element array used as a counter shared by every callback built with the
        // same array, so the count persists between calls.
        int[] counter = (int[]) this.first;
        List list = (List) this.second;
        ResultEmitter resultEmitter = (ResultEmitter) this.third;
        // Emit the whole list once every item has been picked
        if (++counter[0] == list.size()) {
            EmitterSource.Sink sink = (EmitterSource.Sink) resultEmitter;
            if (!sink.isCancelled()) {
                sink.onNext(list);
            }
        }
    }

    @Override // events.Dispatcher.Target
    public void dispatch(Object obj) {
        switch (this.kind) {
            // Kind 0 passes first as the event time and second as the format; any other kind only
            // throws if the listener is null.
            case 0:
                ((PlaybackEventListener) obj).onFormatChanged((PlaybackEventListener.EventTime) this.first, (Format) this.second);
                return;
            default:
                ((PlaybackEventListener) obj).getClass();
                return;
        }
    }

    @Override // reactive.SubscribeHandler
    public void subscribe(EmitterSource.Sink emitter) {
        MediaPickerController controller = (MediaPickerController) this.first;
        Context context = (Context) this.second;
        PickerMediaItem item = (PickerMediaItem) this.third;
        controller.getClass();
        // Both the load and the failure callbacks are bound to the same emitter, so either outcome
        // of the render reaches this subscriber.
        DrawableTarget target = new DrawableTarget(new DrawableLoadCallback(0, emitter), new FailureCallback(0, emitter));
        controller.config.pickerConfig.renderImage(context, item, true, false, target);
    }

    @Override // async.TokenProvider
    public Task fetchToken(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String scope = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(messaging.c);
        AppInstance app = messaging.a;
        app.checkNotDeleted();
        String prefix = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String version = messaging.i.a();
        // The write holds the store's monitor, so it cannot interleave with other code
        // synchronized on the same store. A null encoding skips the write.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, version);
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                // The key is prefix, "|T|", scope and "|*"; for the default app the prefix is
                // empty, so scope S gives "|T|S|*".
                edit.putString(prefix + "|T|" + scope + "|*", encoded);
                edit.commit();
            }
        }
        // The broadcast goes out only when there is no cached entry or cachedToken.a differs from
        // the new token, and only for the default app.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            app.checkNotDeleted();
            if ("[DEFAULT]".equals(app.name)) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    app.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastSender(messaging.c).send(intent);
            }
        }
        return TaskFactory.forResult(token);
    }

    @Override // api.ApiClient.Callback
    public ApiResult sendMessage(RequestContext requestContext) {
        ApiClient client = (ApiClient) this.first;
        String recipient = (String) this.second;
        List messages = (List) this.third;
        ApiConfig apiConfig = client.config;
        apiConfig.getClass();
        String body;
        try {
            MessageBatch messageBatch = new MessageBatch();
            messageBatch.recipient = recipient;
            messageBatch.messages = messages;
            body = messageBatch.toJson();
        } catch (JSONException e) {
            return ApiResult.failure(ErrorCode.INTERNAL_ERROR, new LineApiError(e));
        }
        String[] segments = {"message/v3", "send"};
        Uri uri = UrlBuilder.build(apiConfig.baseUri, segments);
        return apiConfig.httpClient.post(uri, ApiConfig.buildHeaders(requestContext), body, new ApiConfig.ResponseHandler("status"));
    }
}
