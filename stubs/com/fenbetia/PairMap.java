// Stand-in for the positioning SDK's PairMap (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): a map whose values are pairs; EntryIterator walks its entries.
package com.fenbetia;

class PairMap<K, A, B> extends java.util.HashMap<K, ValuePair<A, B>> {
}
