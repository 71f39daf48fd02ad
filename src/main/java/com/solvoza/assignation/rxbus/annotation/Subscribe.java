/*
 * A method annotation kept at runtime so RxBus.register can find it with isAnnotationPresent. A
 * method is called only when post passes the same tag.
 */
package com.solvoza.assignation.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method (private ones too) of a registered object as a receiver of RxBus events with this tag.
 * The method takes no parameter or one that the payload fits.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int tag();
}
