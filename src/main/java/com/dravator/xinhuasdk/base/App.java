/*
 * Gives screens the Application's shared component; HBaseActivity casts the Application to reach
 * it.
 */
package com.dravator.xinhuasdk.base;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Implemented by the Application; gives every screen the shared component.
 */
public interface App {
    AppComponent getAppComponent();
}
