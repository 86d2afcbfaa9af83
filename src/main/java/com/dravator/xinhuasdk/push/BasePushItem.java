package com.dravator.xinhuasdk.push;

import java.io.Serializable;

/**
 * Base of the app's push payloads; passed to the launch activity as the "KEY_PUSH_ITEM" extra.
 */
public class BasePushItem implements Serializable {
}
