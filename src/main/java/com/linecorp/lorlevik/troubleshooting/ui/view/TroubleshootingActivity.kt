/*
 * Hosts the troubleshooting flow as a Compose screen backed by two view models. The intent's
 * region extra, from the first launch or a later onNewIntent, is saved through the main view
 * model. Error events from the main view model switch the start view model's screen state to an
 * error page. Step actions open the notification settings web page or ask Google Play services to
 * become available.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewModelScope
import app.troubleshooting.view.HiltBaseActivity
import com.linecorp.lorlevik.LorleVikWebviewActivity
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.troubleshooting.ui.viewmodel.TroubleshootingMainViewModel
import com.linecorp.lorlevik.troubleshooting.ui.viewmodel.TroubleshootingScreen
import com.linecorp.lorlevik.troubleshooting.ui.viewmodel.TroubleshootingStartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steps.PermissionStep
import steps.TestNotificationStep
import util.GooglePlayAvailability
import util.repeatOnStarted

class TroubleshootingActivity : HiltBaseActivity() {

    private val startViewModel: TroubleshootingStartViewModel by viewModels()
    private val mainViewModel: TroubleshootingMainViewModel by viewModels()
    /**
     * Must be registered in onCreate, before the activity starts, as the Activity Result API
     * requires. Any returned result reloads the main view model.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Composable
    private fun ScreenContent() {
        // With enabled set to false, this handler never intercepts back presses.
        BackHandler(enabled = false, onBack = { finish() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mainViewModel.reload()
            }

        intent?.let { handleIntent(it) }
        // Starts loading the start view model's data on every creation, including re-creation
        // after a configuration change.
        startViewModel.repository.load()

        repeatOnStarted(this) {
            // Each error page type emitted replaces the current screen with
            // TroubleshootingScreen.ErrorScreen for that type.
            mainViewModel.events.collect { errorPageType ->
                startViewModel.screenState.value = TroubleshootingScreen.ErrorScreen(errorPageType)
            }
        }

        repeatOnStarted(this) {
            mainViewModel.actions.collect { action ->
                when (action) {
                    is TestNotificationStep -> {
                        startActivity(
                            LorleVikWebviewActivity.createIntent(this@TroubleshootingActivity, "/setting/notification")
                        )
                    }
                    is PermissionStep -> {
                        // Forces the Play availability call onto the main thread.
                        withContext(Dispatchers.Main) {
                            GooglePlayAvailability.makeAvailable(this@TroubleshootingActivity)
                        }
                    }
                }
            }
        }

        setContent {
            Scaffold(
                modifier = Modifier.fillMaxSize().background(colorResource(R.color.trouble_shooting_white)),
                topBar = { TroubleshootingContent(onFinish = { this.finish() }) },
                content = {
                    TroubleshootingScaffoldContent(context = this, it)
                }
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets a relaunch of an existing instance update the saved region as well.
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        // If the extra is absent, region is null and null is still passed to saveRegion.
        val region = intent.extras?.getString(EXTRA_REGION)
        // Launched in the view model's scope, so the save is not cancelled when the activity is
        // destroyed.
        mainViewModel.viewModelScope.launch { mainViewModel.saveRegion(region) }
    }

    companion object {
        /**
         * Intent extra key under which callers pass the region string.
         */
        const val EXTRA_REGION = "extra_region"
    }
}
