/*
 * Shows or hides a debug panel inflated lazily from a ViewStub, driven by a toggle button whose
 * visibility and click listener follow the developer mode setting. The setting is read at
 * construction and again on each ON_RESUME through updateDebugUiByUserSetting, which first hides
 * the panel, then configures the button, and when enabled loads the stored debug URL in a
 * coroutine and passes the web view controller to the panel. Clicking the button flips the panel's
 * visibility and then refreshes the icon.
 */
package com.linecorp.lorlevik.debug

import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.booleanmap.ImmutableBooleanMap
import com.linecorp.lorlevik.bridge.WebViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 채널 디버그 도구 메뉴 컨트롤러
 */
class ChannelDebugViewController(
    private val coroutineScope: CoroutineScope,
    private val channelDebugViewStub: ViewStub,
    private val toggleButton: AppCompatImageView,
    private val webViewController: WebViewController,
    private val debugUrlStore: DebugUrlStore
) : LifecycleObserver {

    /**
     * The Lazy object is kept separately so isInitialized can be checked without inflating the
     * stub; NONE skips synchronization.
     */
    private val debugViewLazy = lazy(LazyThreadSafetyMode.NONE) { inflateChannelDebugView() }
    private val debugView by debugViewLazy

    /**
     * Checking isInitialized first means reading this state never inflates the stub.
     */
    private val isDebugViewShown: Boolean
        get() = debugViewLazy.isInitialized() && debugView.visibility == View.VISIBLE

    private fun inflateChannelDebugView() = channelDebugViewStub.inflate() as ChannelDebugView

    private val toggleClickListener = View.OnClickListener {
        // 디버그 뷰 노출 상태를 토글합니다.
        setDebugViewVisible(!isDebugViewShown)
        updateToggleIcon()
    }

    init {
        updateDebugUiByUserSetting()
    }

    /**
     * A hide request before inflation is ignored, so hiding never inflates; the first show request
     * inflates the panel.
     */
    private fun setDebugViewVisible(visible: Boolean) {
        // 숨김 요청은 debugView 가 이미 생성된 경우에만 처리합니다.
        if (visible || debugViewLazy.isInitialized())
            debugView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The icon is picked from MENU_ICONS by whether the panel is currently shown.
     */
    private fun updateToggleIcon() =
        toggleButton.setImageResource(MENU_ICONS.get(isDebugViewShown))

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        updateDebugUiByUserSetting()
    }

    /**
     * keepEnabled 가 수동 지정되지 않았다면 설정을 조회합니다.
     */
    fun updateDebugUiByUserSetting(
        keepEnabled: Boolean = DebugSettings.INSTANCE.isChannelDeveloperMode(channelDebugViewStub.context)
    ) {
        // 디버그 뷰를 우선 숨깁니다.
        setDebugViewVisible(visible = false)

        // keepEnabled 여부에 따라 토글 버튼의 노출과 클릭 리스너를 설정합니다.
        toggleButton.visibility = if (keepEnabled) View.VISIBLE else View.GONE
        toggleButton.setOnClickListener(if (keepEnabled) toggleClickListener else null)
        updateToggleIcon()

        // 디버그 URL 관련 UI 업데이트
        if (keepEnabled) {
            coroutineScope.launch {
                val debugUrl = debugUrlStore.getDebugUrl()
                debugUrl?.let {
                    debugView.inputUrl = it
                }
            }
            // This runs synchronously, so when enabled the panel is inflated here, before the
            // launched coroutine sets inputUrl.
            debugView.webViewController = webViewController
        }
    }

    companion object {
        private val MENU_ICONS = ImmutableBooleanMap(R.drawable.menu_up, R.drawable.menu_down)
    }
}
