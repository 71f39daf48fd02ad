package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

/**
 * The "switches" object of LoginResponse. No caller reads a switch yet, so it has no fields; the
 * key still parses into it.
 */
public class SwitchResponse implements Serializable {
}
