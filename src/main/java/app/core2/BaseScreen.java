/*
 * Abstract GeneratedComponent with no members that joins activity-level injector interfaces. One
 * of them is WebviewAttachable, the type that WebviewActivityInjector casts the generated
 * component to.
 */
package app.core2;

import app.beacon.Action;
import app.troubleshoot.TroubleshootingNavigator;
import call.session.CallActivityInjector;

import dagger.hilt.internal.GeneratedComponent;

import di.hilt.FragmentComponentManager;

public abstract class BaseScreen implements WebviewAttachable, Action, TroubleshootingNavigator, CallActivityInjector, ar.a_2.a_3, ar.d_2, FragmentComponentManager.FragmentEntryPoint, GeneratedComponent {
}
