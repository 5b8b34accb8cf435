/*
 * Marks a field with the JSON key JSONHelper reads and writes it under; runtime retention is what
 * lets the reflective lookup see it.
 */
package com.lanvarel.android.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONKey {
	String value();
}
