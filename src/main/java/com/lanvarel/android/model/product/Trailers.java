/*
 * Serializable ArrayList of Trailer, giving the list a named type with a fixed serialVersionUID.
 */
package com.lanvarel.android.model.product;

import java.io.Serializable;
import java.util.ArrayList;

public class Trailers extends ArrayList <Trailer> implements Serializable
{
    private static final long serialVersionUID = 1L;
}
