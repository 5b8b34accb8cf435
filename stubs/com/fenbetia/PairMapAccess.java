// Stand-in for the positioning SDK's PairMapAccess (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): the access token EntryIterator's package constructor takes.
package com.fenbetia;

class PairMapAccess {
}
