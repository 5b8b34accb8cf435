// Stand-in for the positioning SDK's CellQuery (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): what a cell adapter is made for.
package com.fenbetia;

public class CellQuery {
}
