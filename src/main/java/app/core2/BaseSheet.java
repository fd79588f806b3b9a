/*
 * Abstract GeneratedComponent with no members that combines ActivityComponentManager's lifecycle
 * entry point with br.a_2.a_3.
 */
package app.core2;

import dagger.hilt.internal.GeneratedComponent;

import di.hilt.ActivityComponentManager;

public abstract class BaseSheet implements ActivityComponentManager.LifecycleEntryPoint, br.a_2.a_3, GeneratedComponent {
}
