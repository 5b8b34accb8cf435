/*
 * Wraps an iterator over map entries whose values are ValuePair objects and hands out EntryAdapter
 * entries whose value is the pair's first component. Callers therefore see the PairMap as a map
 * from key to first component, while removal goes straight to the wrapped iterator.
 */
package com.fenbetia;

import java.util.Iterator;
import java.util.Map;

class EntryIterator
  implements Iterator
{
  final PairMap pairMap;
  private final Iterator delegate;

  private EntryIterator(PairMap pairMap, Iterator iterator)
  {
    this.pairMap = pairMap;
    this.delegate = iterator;
  }

  /**
   * The access argument is ignored; this constructor only forwards to the private one.
   */
  EntryIterator(PairMap pairMap, Iterator iterator, PairMapAccess access)
  {
    this(pairMap, iterator);
  }

  @Override
  public boolean hasNext()
  {
    return this.delegate.hasNext();
  }

  @Override
  public Map.Entry next()
  {
    Map.Entry entry = (Map.Entry)this.delegate.next();
    return new EntryAdapter(this, entry.getKey(), ((ValuePair)entry.getValue()).first, null);
  }

  @Override
  public void remove()
  {
    this.delegate.remove();
  }
}
