/*
 * Custom RelativeLayout that, when built from XML attributes outside the layout editor, reads a
 * key color and a clear-button drawable from its styled attributes and inflates the pin keypad
 * into itself. It then tints and wires the buttons and reports each tap to one registered listener
 * as a KeyboardButton value. A view made with the single-argument constructor skips all of this
 * and stays empty. The view is itself the click listener for all twelve keys; onClick maps view
 * ids to enum values and drops taps until setKeyboardButtonClickedListener supplies a listener.
 */
package com.sylatix.mp.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View where the numeric keypad is rendered to the user
 */
public class KeyboardView
        extends RelativeLayout
        implements View.OnClickListener
{
    /**
     * Null until setKeyboardButtonClickedListener is called; while it is null, onClick ignores
     * every tap.
     */
    public KeyboardButtonClickedListener buttonClickedListener;

    /**
     * Color read from the styled attributes; 0 means no override of the digit text color.
     */
    public int keyColor;

    /**
     * Replacement image for the clear key; null keeps the image defined in the layout.
     */
    public Drawable clearImage;

    /**
     * Used by applyAttributes for the theme and the inflater service.
     */
    public Context context;

    public KeyboardView( Context context )
    {
        super( context, null, 0 );
        // Each constructor assigns context before calling applyAttributes, which dereferences it
        // and would otherwise fail on null.
        this.context = context;
        // With null attributes applyAttributes returns at once, so a keypad created from code has
        // no buttons and never calls the listener.
        applyAttributes( null, 0 );
    }

    public KeyboardView( Context context, AttributeSet attrs )
    {
        super( context, attrs, 0 );
        this.context = context;
        applyAttributes( attrs, 0 );
    }

    public KeyboardView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        this.context = context;
        applyAttributes( attrs, defStyleAttr );
    }

    /**
     * Loads style attributes
     *
     * @param attrs AttributeSet holding style attributes
     * @param defStyleAttr Default styles
     */
    private void applyAttributes( AttributeSet attrs, int defStyleAttr )
    {
        // Attributes are read and the keypad is inflated only when the view comes from XML and is
        // not being drawn in the layout editor, where isInEditMode returns true.
        if ( ( attrs != null ) && !isInEditMode() )
        {
            // Resolves KeyboardButtonView attributes from the XML set first, then from the theme
            // style named by defStyleAttr; the 0 means there is no fallback style resource.
            TypedArray a = context.getTheme()
                                  .obtainStyledAttributes( attrs, R.styleable.KeyboardButtonView
                                                                           , defStyleAttr
                                                                           , 0
            );
            // An unset attribute yields 0, so the keys keep the layout's colors.
            this.keyColor = a.getColor( R.styleable.KeyboardButtonView_lp_keyboard_key_color, 0 );
            this.clearImage = a.getDrawable( R.styleable.KeyboardButtonView_lp_keyboard_clear_image );
            // recycle returns the TypedArray to the pool, so it must come after the last read; the
            // array cannot be used afterwards.
            a.recycle();

            // inflate with this view as root attaches the layout's children to this view and
            // returns the root, so the cast holds and bindButtons searches this view's own
            // children.
            KeyboardView inflatedLayout = ( KeyboardView ) ( ( LayoutInflater ) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE ) ).inflate(  R.layout.view_pin_keyboard, this );
            bindButtons( inflatedLayout );
        }
    }

    /**
     * Colors the keypad buttons and attaches the click listener to each of them
     *
     * @param inflatedLayout Vue containing the pin keypad buttons
     * @see #onClick(View)
     */
    private void bindButtons( final KeyboardView inflatedLayout )
    {
        // digitPad numbers
        TextView button0 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_0 );

        // Every id looked up here must exist in view_pin_keyboard; a missing id gives null, and
        // the color or listener calls below then throw NullPointerException.
        TextView button1 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_1 );

        TextView button2 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_2 );

        TextView button3 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_3 );

        TextView button4 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_4 );

        TextView button5 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_5 );

        TextView button6 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_6 );

        TextView button7 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_7 );

        TextView button8 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_8 );

        TextView button9 = ( TextView ) inflatedLayout.findViewById( R.id.pin_code_button_9 );

        ImageView buttonClear = ( ImageView ) inflatedLayout.findViewById(
                R.id.pin_code_button_clear );

        ImageView fingerprint = ( ImageView ) inflatedLayout.findViewById(
                R.id.pin_code_button_fingerprint );

        // A key color of 0 keeps the layout's own colors
        if ( keyColor != 0 )
        {
            button0.setTextColor( keyColor );
            button1.setTextColor( keyColor );
            button2.setTextColor( keyColor );
            button3.setTextColor( keyColor );
            button4.setTextColor( keyColor );
            button5.setTextColor( keyColor );
            button6.setTextColor( keyColor );
            button7.setTextColor( keyColor );
            button8.setTextColor( keyColor );
            button9.setTextColor( keyColor );
        }

        // Only the ten digit keys take keyColor; the clear key changes only when a drawable was
        // supplied, and the fingerprint key keeps its layout image.
        if ( clearImage != null )
        {
            buttonClear.setImageDrawable( clearImage );
        }

        // All twelve keys share this view as their listener, so onClick tells them apart by view
        // id.
        button0.setOnClickListener( this );
        button1.setOnClickListener( this );
        button2.setOnClickListener( this );
        button3.setOnClickListener( this );
        button4.setOnClickListener( this );
        button5.setOnClickListener( this );
        button6.setOnClickListener( this );
        button7.setOnClickListener( this );
        button8.setOnClickListener( this );
        button9.setOnClickListener( this );
        buttonClear.setOnClickListener( this );
        fingerprint.setOnClickListener( this );
    }

    /**
     * Monitors buttons and fires off button listeners.
     * {@link #bindButtons(KeyboardView)}
     * @param view Vue containing button that was clicked
     */
    @Override
    public void onClick( View view )
    {
        // Taps made before a listener is set are dropped, not queued.
        if ( buttonClickedListener == null )
        {
            return;
        }

        // Map the clicked view to its keyboard button
        if ( view.getId() == R.id.pin_code_button_0  )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_0 );
        }
        else if ( view.getId() == R.id.pin_code_button_1 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_1 );
        }
        else if ( view.getId() == R.id.pin_code_button_2 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_2 );
        }
        else if ( view.getId() == R.id.pin_code_button_3 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_3 );
        }
        else if ( view.getId() == R.id.pin_code_button_4 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_4 );
        }
        else if ( view.getId() == R.id.pin_code_button_5 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_5 );
        }
        else if ( view.getId() == R.id.pin_code_button_6 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_6 );
        }
        else if ( view.getId() == R.id.pin_code_button_7 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_7 );
        }
        else if ( view.getId() == R.id.pin_code_button_8 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_8 );
        }
        else if ( view.getId() == R.id.pin_code_button_9 )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_9 );
        }
        else if ( view.getId() == R.id.pin_code_button_clear )
        {
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_CLEAR );
        }
        else if ( view.getId() == R.id.pin_code_button_fingerprint )
        {
            // The fingerprint key reports BUTTON_FINGERPRINT like any digit; a view matching none
            // of the twelve ids falls through every branch and produces no callback.
            buttonClickedListener.onKeyboardClick( KeyboardButton.BUTTON_FINGERPRINT );
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reporting again because onClick checks for
     * null first.
     */
    public void setKeyboardButtonClickedListener( KeyboardButtonClickedListener buttonClickedListener )
    {
        this.buttonClickedListener = buttonClickedListener;
    }
}
