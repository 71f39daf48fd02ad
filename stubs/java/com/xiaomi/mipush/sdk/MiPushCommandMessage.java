// Stand-in for the outside push SDK's MiPushCommandMessage (command results; the app only passes it on to super).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
