/*
 * A Serializable wrapper so that a List<UrlItem> can go into a Bundle as one object; group is null
 * until set.
 */
package com.solvoza.assignation.sdk.bean.common;

import com.solvoza.assignation.sdk.bean.response.UrlItem;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of UrlItem through a Bundle.
 */
public class UrlGroupList implements Serializable {
    public List<UrlItem> group;
}
