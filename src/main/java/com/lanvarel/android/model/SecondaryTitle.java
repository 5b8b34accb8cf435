/*
 * Shows a rolled title's secondary physical format as its own unrolled entry, reading the ID,
 * format ID and format name from the title's secondary fields.
 */
package com.lanvarel.android.model;

class SecondaryTitle extends UnrolledTitle
{
	private final IRolledTitle mRolledTitle;
	private static final long	serialVersionUID	= -4041821303304477941L;

	public SecondaryTitle(final Title title)
	{
		super(title);
		mRolledTitle = title;
	}

	@Override
	public int getId()
	{
		return mRolledTitle.getPhysicalSecondaryTitleId();
	}

	@Override
	public int getFormatId()
	{
		return mRolledTitle.getPhysicalSecondaryFormatId();
	}
	
	@Override
	public String getFormatName()
	{
		return mRolledTitle.getPhysicalSecondaryFormatName();
	}
	
	@Override
	public DrawingState getDrawingState()
	{
		// Checked in order, any of these (a game, a single format, coming soon, or no format ID)
		// hides the entry before the normal state is computed.
		return isGame() ? DrawingState.Hidden :
			   !mRolledTitle.hasMultiplePhysicalFormats() ? DrawingState.Hidden :
			   isEitherComingSoon() ? DrawingState.Hidden :
			   formatIdNotSpecified() ? DrawingState.Hidden :
			   getDrawingStateForUnrolledTitleId();
	}
}
