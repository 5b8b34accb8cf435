// Stand-in for the positioning SDK's CellInfo (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a cell tower the device sees.
package com.fenbetia;

public class CellInfo {
}
