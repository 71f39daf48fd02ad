package com.solvoza.assignation.sdk.bean.response;

import java.io.Serializable;

/**
 * One purchase choice (a page to open): title is the page's title, titleDesc the choice's label.
 */
public class UrlItem implements Serializable {
    public String url;
    public String title;
    public String titleDesc;
}
