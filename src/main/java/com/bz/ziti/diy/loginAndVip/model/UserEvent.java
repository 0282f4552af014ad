package com.bz.ziti.diy.loginAndVip.model;

/** Posted on the EventBus when the logged-in user changes. */
public class UserEvent {
}
