// Stands in for the Firebase Realtime Database SDK's IgnoreExtraProperties annotation (not served
// here). The in-memory mapper always skips keys a class has no property for.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
