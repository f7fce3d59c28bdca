/*
 * Two plain constants with no data or methods attached to them.
 */
package com.selvevan.grizzly.enums;

public enum FilterType {
    NEARBY,
    DISCOVER_TAB
}
