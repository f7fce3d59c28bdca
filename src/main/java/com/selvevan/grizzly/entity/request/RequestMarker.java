/*
 * Declares an empty final class with no fields or methods.
 */
package com.selvevan.grizzly.entity.request;

public final class RequestMarker {
}
