/*
 * Five source screens that tell where a jump to messages started.
 */
package com.solvoza.assignation.enums;

/**
 * Where a jump to the messages tab (RxBus tag 21) comes from.
 */
public enum NavigationTab {
    FATE, PROFILE_DETAIL, PROFILE, SEARCH, FOCUS_HISTORY
}
