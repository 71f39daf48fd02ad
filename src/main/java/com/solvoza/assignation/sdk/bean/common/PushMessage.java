/*
 * A public-field holder with no logic; type is 0 and sid is null until set.
 */
package com.solvoza.assignation.sdk.bean.common;

/**
 * A push payload: type is the RxBus tag to post on, sid the payload (a session id).
 */
public class PushMessage {
    public int type;
    public String sid;
}
