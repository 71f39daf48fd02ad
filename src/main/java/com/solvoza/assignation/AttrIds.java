package com.solvoza.assignation;

import net.tym.tcyl.R;

/**
 * Hands on the styleable arrays of values/attrs.xml; HeaderTitle and ProfileInfoCell read them by index.
 */
public final class AttrIds {
    private AttrIds() {
    }

    public static final class ProfileInfoCellStyleable {
        public static final int[] HeaderTitle = R.styleable.HeaderTitle;
        public static final int[] ProfileInfoCell = R.styleable.ProfileInfoCell;

        private ProfileInfoCellStyleable() {
        }
    }
}
