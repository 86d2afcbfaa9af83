/*
 * Screen contract: inject from the shared component in setupComponent and report the enabled
 * state.
 */
package com.dravator.xinhuasdk.base.view;

import com.dravator.xinhuasdk.di.component.ActivityComponent;

/**
 * A screen that injects its own dependencies from the shared component.
 */
public interface BaseView {
    void setupComponent(ActivityComponent component);

    boolean isEnabled();
}
