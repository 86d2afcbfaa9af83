/*
 * Computes a whole-degree rotation for a pie chart of task weights, treated as fractions of 1. The
 * chart turns only when the largest weight exceeds 0.75. It turns by the last slice's angle if the
 * largest slice is first, and by minus the first slice's angle if the largest is third.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import com.obdedex.tsportapp.mvp.model.entity.IndexTaskBean;

import java.util.List;

public class PieAngleUtil {

    public static int calculateAngle(List<IndexTaskBean> items){
        int rotateValue = 0;
        if (null == items || items.size() == 0) {
            return rotateValue;
        }

        float maxValue = 0;

        float maxAngle = 0;
        int maxIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            IndexTaskBean item = items.get(i);
            // Because the test is >=, equal weights resolve to the later index.
            if (item.getWeight() >= maxValue) {
                maxValue = item.getWeight();
                maxIndex = i;
            }
        }
        if (maxValue <= 0.75f) {
            return rotateValue;
        }
        // For weights [0.8, 0.1, 0.1], maxIndex is 0 and the rotation is 0.1 × 360 = 36. An index
        // of 1 or any index above 2 gives 0.
        switch (maxIndex) {
            case 0:
                maxAngle = items.get(items.size() - 1).getWeight()/1f * 360;
                break;
            case 1:
                break;
            case 2:
                maxAngle = items.get(0).getWeight()/1f * 360;
                maxAngle = -1 * maxAngle;
                break;
            default:
                break;
        }
        rotateValue = (int) maxAngle;
        return rotateValue;
    }

}
