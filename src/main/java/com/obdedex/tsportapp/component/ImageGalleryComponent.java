/*
 * Interface with one method that receives an ImageGalleryFragment to inject.
 */
package com.obdedex.tsportapp.component;

import com.obdedex.tsportapp.mvp.ui.task.fragment.ImageGalleryFragment;

public interface ImageGalleryComponent {
    void inject(ImageGalleryFragment taskMainFragment);
}
