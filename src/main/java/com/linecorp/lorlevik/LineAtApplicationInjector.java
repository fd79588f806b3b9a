/*
 * Single-method interface; InjectableLineAtApplication.onCreate casts the component to it and
 * calls it.
 */
package com.linecorp.lorlevik;

public interface LineAtApplicationInjector {

  void injectLineAtApplication(LineAtApplication lineAtApplication);
}
