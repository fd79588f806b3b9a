/*
 * Shows the incoming voice call screen. The view is inflated through a lazy binding delegate.
 * onViewCreated takes the current session from the injected starter and wires swipe controls: one
 * callback sets the shared view model's muted flag, the other rejects the session. A collector
 * tied to the view lifecycle asks for microphone permission when that flag is true. onResume
 * animates a status image and logs a screen event.
 */
package com.linecorp.lorlevik.voip.call.incoming

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsCategory
import analytics2.AnalyticsLogger
import app.belberix.BaseCallFragment
import app.belberix.SwipeViews
import call.session.CallHoldHandler
import app.call.ui.CallerProfileBinder
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.CallStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.permission.PermissionResultCallback
import app.voip.session.CallSessionStarter
import app.voip.session.LorleVikCallSession
import app.util4.ApngLoader
import app.util4.ViewBindingDelegate
import databinding.FragmentIncomingVoiceCallBinding

class IncomingVoiceCallFragment : BaseCallFragment() {

    @Inject lateinit var sessionManager: CallSessionStarter
    @Inject lateinit var eventLogSender: AnalyticsLogger

    /**
     * Created on first access. onCreateView inflates through it, and later hooks return early
     * while its binding is null.
     */
    private val viewBindingLazy by lazy { ViewBindingDelegate(this) { IncomingVoiceCallBindingInflater.INSTANCE.invoke(it) as FragmentIncomingVoiceCallBinding } }
    val viewModel: CallStateViewModel by activityViewModels()
    lateinit var lorleVikCallSession: LorleVikCallSession
    lateinit var lorleVikCallProvider: CallHoldHandler

    /**
     * Registered as a field initializer because the activity-result API needs registration before
     * the fragment is created; results go to PermissionResultCallback built with 4 and this
     * fragment.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(4, this) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onResume() {
        super.onResume()
        // With no binding, the screen event is not logged either.
        val binding = viewBindingLazy.binding ?: return

        val incomingStatusImageView = binding.incomingStatusImageView
        val resources = requireContext().resources
        val drawable = ApngLoader.loadApng(resources, R.raw.call_green_dot)
        // If loadApng returns null, the image stays unchanged and no animation starts.
        if (drawable != null) {
            incomingStatusImageView.setImageDrawable(drawable)
            drawable.start()
        }

        eventLogSender.logScreenEvent(AnalyticsCategory.INCOMING_CALL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = viewBindingLazy.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without a session, nothing is bound and both lateinit fields stay uninitialized.
        lorleVikCallSession = sessionManager.session ?: return
        lorleVikCallProvider = lorleVikCallSession.getCallHoldHandler(null, null)

        val binding = viewBindingLazy.binding ?: return

        val answerButton = binding.incomingCallAcceptButton
        val declineButton = binding.incomingCallRejectButton
        val closeButton = binding.incomingCallRejectWhenConnectingButton
        val buttonGroup = binding.incomingCallArrowGroup
        val avatarView = binding.incomingCallAcceptArrowImageView
        val glowView = binding.incomingCallRejectArrowImageView

        SwipeViews(
            answerButton,
            declineButton,
            closeButton,
            buttonGroup,
            avatarView,
            glowView,
            {
                // This callback only sets the flag; the collector below turns that into a
                // permission request.
                viewModel.muted.value = true
            },
            {
                lorleVikCallSession.reject(true)
            }
        )

        // Stops when the view is destroyed, so a recreated view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.muted.collect {
                // False values do nothing.
                if (it) {
                    permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                }
            }
        }

        // Profile views are filled only when display info exists.
        viewModel.displayInfo?.let {
            CallerProfileBinder(
                requireContext(),
                it,
                binding.incomingCallUsernameTextView,
                binding.incomingCallBotnameTextView,
                binding.incomingCallProfileImageView,
                binding.incomingCallProfileBackgroundImageView,
                binding.incomingCallBrandIconView
            )
        }

    }

}
