// Stand-in for the wallet SDK's required-field annotation, which its JsonSerializer copy reads
// (the SDK is not served).
package com.sylatix.mp.checkout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Element {
    boolean required() default false;
}
