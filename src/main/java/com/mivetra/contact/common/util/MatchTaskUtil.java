package com.mivetra.contact.common.util;

import java.util.Collection;

public class MatchTaskUtil {

    /**
     * True only for a non-null collection with at least one element.
     */
    public static boolean isIterable(Collection<?> collection) {
        // The null check runs first, so null returns false without calling size.
        return collection != null && collection.size() > 0;
    }
}
