/*
 * Compares ability items by the natural ordering of their child names, and the companion holds one
 * shared instance for sorting.
 */
package com.xm.kotlin.device.devset.ability.presenter

import ability.AbilityItem
import java.util.Comparator

/** Orders abilities by their child name. */
internal class AbilityChildNameComparator : Comparator<AbilityItem> {
    override fun compare(arg0: AbilityItem, arg1: AbilityItem): Int {
        return arg0.getChildName().compareTo(arg1.getChildName())
    }

    companion object {
        val instance = AbilityChildNameComparator()
    }
}
