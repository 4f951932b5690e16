package com.velmetor.android.simpra.gmu.pos.view.heartlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Shows a small heart icon that floats up and fades out on each tap; the icons stay until
 * cleaned, oldest first.
 */
class HeartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Adds a heart drawn with [heartRes] tinted with [color] over [borderRes], then floats it up. */
    fun addHeart(@ColorInt color: Int, @DrawableRes heartRes: Int, @DrawableRes borderRes: Int) {
        // 32 dp in pixels; for example, 64 px at density 2.0.
        val size = (32 * resources.displayMetrics.density).toInt()
        val heart = ImageView(context).apply {
            setBackgroundResource(borderRes)
            setImageResource(heartRes)
            setColorFilter(color)
            // The border is 1/16 of the size, so 4 px for 64 px.
            val padding = size / 16
            setPadding(padding, padding, padding, padding)
        }
        addView(heart, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        heart.animate()
            .translationY(-height * 0.8f)
            .alpha(0f)
            .setDuration(1500)
            .start()
    }

    fun cleanFirstHeartIcon() {
        if (childCount > 0) {
            // Index 0 is the oldest heart, because addView appends.
            removeViewAt(0)
        }
    }
}
