/*
 * Draws an image with a circular progress ring over it. The finished arc starts at startingDegree
 * and sweeps progress/max of 360 degrees, and the unfinished arc covers the rest of the circle.
 * Construction reads styled attributes into colors, widths, max, progress and starting angle, then
 * builds both paints. Setting progress, or setting a positive max, calls invalidate, which
 * rebuilds both paints from the current fields before redrawing. When a size is not given exactly,
 * the view falls back to a 30dp square, capped by any AT_MOST limit.
 */
package com.lanvarel.android.myredbox.welsabex.badges.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import auth.StyleableAttrs
import kotlin.math.abs
import kotlin.math.max

class CircleProgressBarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val defaultStrokeWidth = dpToPx(resources, 2.5f)
    private val defaultFinishedColor = Color.rgb(29, 233, 182)
    private val defaultUnfinishedColor = Color.rgb(223, 227, 232)
    private val defaultSize = dpToPx(resources, 30f).toInt()

    private var finishedPaint: Paint? = null
    private var unfinishedPaint: Paint? = null
    private val finishedRect = RectF()
    private val unfinishedRect = RectF()
    /**
     * Values above max wrap by remainder, so with max 100, 250 becomes 50. A value equal to max is
     * kept and draws a full ring.
     */
    var progress: Float = 0.toFloat()
        set(progress) {
            field = progress
            // wrap the progress around when it exceeds the max
            if (progress > max) {
                field = progress % max
            }
            invalidate()
        }
    var max: Int = 0
        set(max) {
            // Zero or negative values are ignored and the previous max stays.
            if (max > 0) {
                field = max
                invalidate()
            }
        }
    var finishedStrokeColor: Int = 0
    var unfinishedStrokeColor: Int = 0
    private var startingDegree: Int = 0
    private var finishedStrokeWidth: Float = 0.toFloat()
    private var unfinishedStrokeWidth: Float = 0.toFloat()

    /**
     * Sweep in degrees, so progress 25 of max 100 gives 90.
     */
    private val progressAngle: Float
        get() = progress / max * 360f

    init {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CircleProgressBarImageView, defStyleAttr, 0)
        // Attributes are read by index into the styleable array, and each falls back to the
        // default given in applyAttributes.
        applyAttributes(attributes)
        attributes.recycle()
        // Paints are rebuilt after every attribute is read, because the invalidate calls from the
        // max and progress setters inside applyAttributes built paints before the stroke widths
        // were assigned.
        initPaints()
    }

    /**
     * Scales by display density and adds 0.5 so that toInt rounds to nearest: at density 2, 30dp
     * gives 60.5, which defaultSize truncates to 60. The float stroke width keeps the extra 0.5.
     */
    private fun dpToPx(resources: Resources, dp: Float): Float {
        return dp * resources.displayMetrics.density + 0.5f
    }

    private fun applyAttributes(attributes: TypedArray) {
        finishedStrokeColor = attributes.getColor(1, defaultFinishedColor)
        unfinishedStrokeColor = attributes.getColor(5, defaultUnfinishedColor)
        // max is assigned before progress because the progress setter wraps by max. While max is
        // still 0, any positive progress would become NaN.
        max = attributes.getInt(3, 100)
        progress = attributes.getFloat(4, 0f)
        finishedStrokeWidth = attributes.getDimension(2, defaultStrokeWidth)
        unfinishedStrokeWidth = attributes.getDimension(6, defaultStrokeWidth)
        // 270 degrees starts the ring at the top, since Canvas angles begin at three o'clock and
        // run clockwise.
        startingDegree = attributes.getInt(0, 270)
    }

    private fun initPaints() {
        finishedPaint = Paint().apply {
            color = finishedStrokeColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = finishedStrokeWidth
        }

        unfinishedPaint = Paint().apply {
            color = unfinishedStrokeColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = unfinishedStrokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both rects are inset by half the wider stroke; widths 5 and 3 give a 2.5px inset.
        val stroke = max(finishedStrokeWidth, unfinishedStrokeWidth) / 2

        finishedRect.set(
            (paddingLeft + stroke),
            (paddingTop + stroke),
            (width - stroke - paddingRight),
            (height - stroke - paddingBottom)
        )

        // Both rects get the same bounds, so the two arcs share one circle, and a non-square
        // content area draws an oval.
        unfinishedRect.set(
            (paddingLeft + stroke),
            (paddingTop + stroke),
            (width - stroke - paddingRight),
            (height - stroke - paddingBottom)
        )

        canvas.drawArc(finishedRect, startingDegree.toFloat(), progressAngle, false, finishedPaint!!)

        // The unfinished arc begins where the finished one ends and sweeps the remainder: at
        // progress 25 of 100 from 270, it starts at 360 and sweeps 270.
        canvas
            .drawArc(
                unfinishedRect,
                progressAngle + startingDegree,
                360 - progressAngle,
                false,
                unfinishedPaint!!
            )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        setMeasuredDimension(
            measureSize(widthMeasureSpec),
            measureSize(heightMeasureSpec)
        )
    }

    /**
     * Each invalidate recreates both Paint objects, so a new finishedStrokeColor or
     * unfinishedStrokeColor appears only once something calls invalidate. Assigning those
     * properties alone does not redraw.
     */
    override fun invalidate() {
        initPaints()
        super.invalidate()
    }

    /**
     * EXACTLY keeps the given size. AT_MOST takes the smaller of defaultSize and the limit, so a
     * 60 default with a 40 limit gives 40. Any other mode uses defaultSize.
     */
    private fun measureSize(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        var specSize = View.MeasureSpec.getSize(measureSpec)

        if (specMode != View.MeasureSpec.EXACTLY) {
            specSize = if (specMode == View.MeasureSpec.AT_MOST) {
                defaultSize.coerceAtMost(specSize)
            } else {
                defaultSize
            }
        }

        return specSize
    }
}
