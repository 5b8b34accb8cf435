/*
 * Primary physical edition of a rolled Title: it reuses the Title's base data and redirects id,
 * format id and format name to the rolled title's primary-edition values.
 */
package com.lanvarel.android.model;

class PrimaryTitle extends UnrolledTitle {

    private static final long serialVersionUID = 6910964101364905849L;

    private final IRolledTitle mRolledTitle;

    public PrimaryTitle(final Title t) {
        super(t);
        mRolledTitle = t;
    }

    @Override
    public int getId() {
        return mRolledTitle.getPhysicalPrimaryTitleId();
    }

    @Override
    public int getFormatId() {
        return mRolledTitle.getPhysicalPrimaryFormatId();
    }

    @Override
    public String getFormatName() {
        return mRolledTitle.getPhysicalPrimaryFormatName();
    }

    /**
     * Hidden whenever the title reports either coming-soon state; otherwise the state is decided
     * by the unrolled-id logic.
     */
    @Override
    public DrawingState getDrawingState() {
        if (isEitherComingSoon())
            return DrawingState.Hidden;

        return getDrawingStateForUnrolledTitleId();
    }
}
