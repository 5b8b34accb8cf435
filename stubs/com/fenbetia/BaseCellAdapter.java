// Stand-in for the positioning SDK's BaseCellAdapter (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): the base of the cell radio adapters.
package com.fenbetia;

public abstract class BaseCellAdapter {
}
