/*
 * HiltWebViewFragment casts its generated component to this type, then calls inject with itself.
 */
package com.linecorp.lorlevik.webview;

public interface WebAppFragmentInjector {
	void inject(LineAtWebAppFragment fragment);
}
