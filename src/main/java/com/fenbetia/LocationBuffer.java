/*
 * Declares a buffer that takes LocationRecord objects through add, answers validity and offset
 * lookups by long key, and keeps per-Session entries that can be set, removed or walked from a
 * start key.
 */
package com.fenbetia;

interface LocationBuffer
{
  public abstract long nextEntry(long start, Session session);

  public abstract ValuePair<Boolean, Long> nextEntryWith(long start, ValuePair<Boolean, Long> previous, Session session);

  public abstract void clearAll();

  public abstract void add(LocationRecord record);

  public abstract void removeEntry(Session session);

  public abstract void setEntry(Session session, boolean enabled);

  public abstract void setFlag(boolean flag);

  public abstract boolean contains(long key);

  public abstract void flush();

  public abstract boolean isValid(long key);

  public abstract long getOffset(long key);

  public abstract void skip(long count);
}
