/*
 * Names the stages of image processing; ImageProcessTask publishes PROCESSING_LARGE as its
 * progress value.
 */
package com.lanvevan;

public enum ProcessingState {
    STARTING,
    PROCESSING_LARGE,
    FINISHED
}
