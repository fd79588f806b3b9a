/*
 * Shows or hides an error screen held in a ViewStub, inflating it on demand and wiring its retry
 * button to a callback. The view is wrapped in a Lazy that is handed to a ViewVisibilityDelegate,
 * so construction does not inflate the stub. The isErrorViewVisible getter and setter route
 * through that delegate, using the property reference built in the static block.
 */
package com.linecorp.lorlevik.bridge;

import android.view.View;
import android.view.ViewStub;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.util.ViewVisibilityDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ErrorViewController {
   /**
    * A one-element array holding the isErrorViewVisible property reference. It is passed to the
    * delegate's getValue and setValue on every access.
    */
   static final KProperty[] $$delegatedProperties;
   private final ViewStub errorView;
   private final Lazy<View> inflatedView;
   private final Function0<Unit> retryButtonOnClickListener;
   private final ViewVisibilityDelegate visibilityDelegate;

   static {
      KProperty[] properties = new KProperty[1];
      MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(ErrorViewController.class, "isErrorViewVisible", "isErrorViewVisible()Z", 0);
      Reflection.mutableProperty1(property);
      properties[0] = property;
      $$delegatedProperties = properties;
   }

   public ErrorViewController(ViewStub errorView, Function0<Unit> retryButtonOnClickListener) {
      this.errorView = errorView;
      this.retryButtonOnClickListener = retryButtonOnClickListener;
      // The error view is inflated from the stub on first access.
      this.inflatedView = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<View>() {
         @Override
         public final View invoke() {
            return inflateErrorView();
         }
      });
      this.visibilityDelegate = new ViewVisibilityDelegate(this.inflatedView);
   }

   private final View inflateErrorView() {
      // ViewStub.inflate replaces the stub in its parent and works only once. The Lazy wrapper
      // ensures it runs a single time.
      View view = this.errorView.inflate();
      view.findViewById(R.id.retry_btn).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Runs the callback given to the constructor each time retry is tapped.
            retryButtonOnClickListener.invoke();
         }
      });
      return view;
   }

   public final boolean isErrorViewVisible() {
      return this.visibilityDelegate.getValue(this, $$delegatedProperties[0]);
   }

   public final void setErrorViewVisible(boolean visible) {
      this.visibilityDelegate.setValue(this, $$delegatedProperties[0], visible);
   }
}
