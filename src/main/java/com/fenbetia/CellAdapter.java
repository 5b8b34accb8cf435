/*
 * Abstract adapter for cell data with a swappable factory. forQuery builds an adapter through the
 * one registered with setAdapter, or through DefaultCellAdapter.create when none is registered.
 * Subclasses supply createAdapter, open, close and the other state methods.
 */
package com.fenbetia;

import java.util.List;

public abstract class CellAdapter extends BaseCellAdapter
{
  public static final CellAdapter NULL_CELL_ADAPTER = new NullCellAdapter();
  private static CellAdapter instance = null;

  public abstract boolean isActive();

  public abstract boolean setEnabled(boolean enabled);

  public abstract void setCells(List<CellInfo> cells);

  public abstract void open()
    throws LocationException;

  public abstract void close();

  public static void setAdapter(CellAdapter adapter)
  {
    instance = adapter;
  }

  public static CellAdapter forQuery(CellQuery query)
    throws LocationException
  {
    // Passing null to setAdapter brings back the DefaultCellAdapter path for every later query.
    return instance == null ? DefaultCellAdapter.create(query) : instance.createAdapter(query);
  }

  protected abstract CellAdapter createAdapter(CellQuery query)
    throws LocationException;

  public abstract String describe();
}
