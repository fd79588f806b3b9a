/*
 * Shows a URL in a WebView inside the app, under a toolbar whose close icon finishes the activity.
 * The URL arrives as intent data, at creation or through onNewIntent, and is shown as the title
 * until each page start replaces it with the page URL. Link loads go through UrlIntentResolver,
 * which may send a link to another app instead of loading it. The view model, chrome client,
 * toolbar and WebView are lazy delegates resolved on first use, so the views must not be touched
 * before setContentView in onCreate.
 */
package com.linecorp.lorlevik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import analytics2.AnalyticsLogger;
import app.filepicker.PickerViewModel;
import com.linecorp.lorlevik.util.TrimOrNull;
import com.linecorp.lorlevik.util.UrlAction;
import com.linecorp.lorlevik.util.UrlIntentResolver;
import com.linecorp.lorlevik.util.WebSettingsHelper;
import com.linecorp.lorlevik.webview.LineAtWebChromeClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InAppBrowserActivity extends InjectableInAppBrowserActivity {
    public static final InAppBrowserLauncher Companion = new InAppBrowserLauncher(null);
    public AnalyticsLogger browserPresenter;
    /**
     * Holds a PickerViewModel from this activity's ViewModelStore. It is created on the first
     * getValue and then reused, including across configuration changes.
     */
    private final Lazy viewModel$delegate;
    private final Lazy webChromeClient$delegate;
    private final Lazy toolbar$delegate;
    private final Lazy webView$delegate;

    public InAppBrowserActivity() {
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PickerViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
        // Builds the chrome client on first use from the activity, its fragment manager, its
        // lifecycle scope and the PickerViewModel. Because it reads the view model through
        // access$getViewModel, the client and the activity share one instance.
        final class WebChromeClientInitializer extends Lambda<LineAtWebChromeClient> implements Function0<LineAtWebChromeClient> {
            WebChromeClientInitializer() {
                super(0);
            }

            @Override
            public final LineAtWebChromeClient invoke() {
                FragmentActivity fragmentActivity = InAppBrowserActivity.this;
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                InAppBrowserActivity activity = InAppBrowserActivity.this;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                PickerViewModel viewModel = InAppBrowserActivity.access$getViewModel(InAppBrowserActivity.this);
                return new LineAtWebChromeClient(fragmentActivity, supportFragmentManager, activity, lifecycleScope, viewModel);
            }
        }
        this.webChromeClient$delegate = LazyKt.lazy(new WebChromeClientInitializer());
        final class WebViewInitializer extends Lambda<WebView> implements Function0<WebView> {
            WebViewInitializer() {
                super(0);
            }

            @Override
            public final WebView invoke() {
                // The result is cached, so the first access must come after setContentView; an
                // earlier access would cache null.
                return (WebView) InAppBrowserActivity.this.findViewById(R.id.inAppBrowserWebView);
            }
        }
        this.webView$delegate = LazyKt.lazy(new WebViewInitializer());
        final class ToolbarInitializer extends Lambda<Toolbar> implements Function0<Toolbar> {
            ToolbarInitializer() {
                super(0);
            }

            @Override
            public final Toolbar invoke() {
                return (Toolbar) InAppBrowserActivity.this.findViewById(R.id.inAppBrowserToolbar);
            }
        }
        this.toolbar$delegate = LazyKt.lazy(new ToolbarInitializer());
    }

    public static final class InAppBrowserLauncher {
        private InAppBrowserLauncher() {
        }

        public InAppBrowserLauncher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the URI is attached; loadIntentUrl later reads it back through getData.
         */
        public final Intent createIntent(Context context, Uri uri) {
            Intent intent = new Intent(context, InAppBrowserActivity.class);
            intent.setData(uri);
            return intent;
        }
    }

    /**
     * Gives the local initializer classes access to the private getViewModel.
     */
    public static final PickerViewModel access$getViewModel(InAppBrowserActivity inAppBrowserActivity) {
        return inAppBrowserActivity.getViewModel();
    }

    private final PickerViewModel getViewModel() {
        return (PickerViewModel) this.viewModel$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        Object value = this.toolbar$delegate.getValue();
        return (Toolbar) value;
    }

    private final WebView getWebView() {
        Object value = this.webView$delegate.getValue();
        return (WebView) value;
    }

    private final LineAtWebChromeClient getWebChromeClient() {
        return (LineAtWebChromeClient) this.webChromeClient$delegate.getValue();
    }

    /**
     * A null intent, a null data URI, or a string that TrimOrNull.trimOrNull turns into null
     * leaves the current page and title untouched.
     */
    private final void loadIntentUrl(Intent intent) {
        String dataString = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                dataString = data.toString();
            }
        }
        String trimOrNull = TrimOrNull.trimOrNull(dataString);
        if (trimOrNull == null) {
            return;
        }
        // The title shows the requested URL until onPageStarted replaces it with the URL actually
        // loading.
        setTitle(trimOrNull);
        getWebView().loadUrl(trimOrNull);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first. The activity handles Back only when no
        // history is left.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every getToolbar or getWebView call, because those delegates cache the
        // result of findViewById.
        setContentView(R.layout.activity_in_app_browser);
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // With the close icon as the up indicator, tapping it finishes the activity in
            // onOptionsItemSelected rather than navigating back in the page.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }
        // The clients and settings are applied before the first loadUrl, so the initial page
        // already goes through them.
        getWebView().setWebChromeClient(getWebChromeClient());
        getWebView().setWebViewClient(new InAppWebViewClient());
        WebSettings settings = getWebView().getSettings();
        WebSettingsHelper.configure(settings);
        loadIntentUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance loads its URL in the same WebView.
        loadIntentUrl(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private final class InAppWebViewClient extends WebViewClient {
        public InAppWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // A null URL shows an empty title instead of passing null to setTitle.
            if (url == null) {
                url = "";
            }
            InAppBrowserActivity.this.setTitle(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String uri;
            // The request-based and string overloads both end in handleUrl. A null request or URL
            // gives null, and handleUrl then returns false so the WebView loads normally.
            Uri url = webResourceRequest == null ? null : webResourceRequest.getUrl();
            if (url == null) {
                uri = null;
            } else {
                uri = url.toString();
            }
            return handleUrl(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUrl(url);
        }

        /**
         * Returning true stops the WebView from loading the URL itself. Native intents are
         * launched and loading stops. For browsable links, openInNonBrowserApp decides. A null or any
         * other URL loads in place.
         */
        private final boolean handleUrl(String url) {
            if (url == null) {
                return false;
            }
            InAppBrowserActivity inAppBrowserActivity = InAppBrowserActivity.this;
            UrlAction resolveUrl = UrlIntentResolver.INSTANCE.resolveUrl(inAppBrowserActivity, url);
            if (resolveUrl instanceof UrlAction.OpenNativeIntent) {
                resolveUrl.execute(inAppBrowserActivity);
                return true;
            } else if (resolveUrl instanceof UrlAction.OpenBrowsableIntentOrIab) {
                return ((UrlAction.OpenBrowsableIntentOrIab) resolveUrl).openInNonBrowserApp(inAppBrowserActivity);
            } else {
                return false;
            }
        }
    }
}
