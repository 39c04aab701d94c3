package com;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the obfuscated failure reason of Universal Image Loader.
 */
public class akh extends FailReason {
    akh(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
