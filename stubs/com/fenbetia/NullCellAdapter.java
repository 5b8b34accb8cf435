// Stand-in for the positioning SDK's NullCellAdapter (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): the adapter of a device without a cell radio: never active, sees no cells.
package com.fenbetia;

import java.util.List;

class NullCellAdapter extends CellAdapter {

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        return false;
    }

    @Override
    public void setCells(List<CellInfo> cells) {
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    protected CellAdapter createAdapter(CellQuery query) {
        return this;
    }

    @Override
    public String describe() {
        return "no cell radio";
    }
}
