/*
 * A DefaultItemAnimator whose only change, made in its constructor, turns off change animations.
 * An item that changes is then rebound in place while adds, removes and moves still animate.
 */
package com.solvoza.assignation.helper;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the photo lists: the default add/remove/move animations, without the
 * cross-fade on change, so a photo that binds again does not flicker.
 */
public class AlbumItemAnimator extends DefaultItemAnimator {

    public AlbumItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
