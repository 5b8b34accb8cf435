// Stand-in for the wallet SDK's JSON key annotation (the SDK is not served; the copy in
// src/main/java/com/sylatix names it on its model fields and reads it in JsonSerializer).
package com.sylatix.mp.checkout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String name();
}
