// Stand-in for PictureSelector 2.x's entry point (not served). There is no picker screen: the
// "device" offers the files given to setPickedFiles, and forResult hands them back to the
// fragment's onActivityResult (posted to the main thread), filtered by the gallery kind and the
// selection limit, after the preselected media; with no files offered the picker is left without
// a pick (RESULT_CANCELED). obtainMultipleResult reads them from that Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private static final List<String> pickedFiles = new ArrayList<>();

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Sets the files the stand-in picker hands back on the next picks. */
    public static void setPickedFiles(String... paths) {
        pickedFiles.clear();
        pickedFiles.addAll(Arrays.asList(paths));
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return result != null ? result : new ArrayList<LocalMedia>();
    }

    void deliver(PictureSelectionModel model, final int requestCode) {
        final ArrayList<LocalMedia> result = new ArrayList<>();
        if (model.selectionMedia != null) {
            result.addAll(model.selectionMedia);
        }
        int max = model.selectionMode == 1 ? 1 : model.maxSelectNum;
        for (String path : pickedFiles) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = toMedia(path);
            if (model.mimeType == PictureMimeType.ofAll() || model.mimeType == media.getMimeType()) {
                if (model.enableCrop) {
                    // Nothing is cropped in this stub: the cut path is just the original file,
                    // whereas PictureSelector crops the image into a new file and sets that file
                    // as the cut path.
                    media.setCutPath(path);
                }
                result.add(media);
            }
        }
        final Intent data = new Intent().putExtra(EXTRA_RESULT_SELECTION, result);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode, pickedFiles.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
        });
    }

    private static LocalMedia toMedia(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        boolean video = ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mov");
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType(video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
        media.setPictureType((video ? "video/" : "image/") + (ext.equals("jpg") ? "jpeg" : ext));
        return media;
    }
}
