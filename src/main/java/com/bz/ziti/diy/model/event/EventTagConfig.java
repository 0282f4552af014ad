/*
 * Names integer tags for EventBusBean; interface fields are implicitly public, static and final.
 */
package com.bz.ziti.diy.model.event;

public interface EventTagConfig {
    int TAG_REFRESH_USER_STATUS = 10000;
}
