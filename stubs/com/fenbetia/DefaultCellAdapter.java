// Stand-in for the positioning SDK's DefaultCellAdapter (com.fenbetia; the SDK is not served and the first commit
// holds only fragments of it): the adapter made when the app sets none: no cell radio is read here, so it is the null adapter.
package com.fenbetia;

final class DefaultCellAdapter {

    private DefaultCellAdapter() {
    }

    static CellAdapter create(CellQuery query) {
        return CellAdapter.NULL_CELL_ADAPTER;
    }
}
