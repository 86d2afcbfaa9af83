package com.dravator.xinhuasdk.di.component;

/**
 * The application's component; the same accessors as ActivityComponent.
 */
public interface AppComponent extends ActivityComponent {
}
