/*
 * A toolbar that inflates its own layout, becomes the host activity's support action bar when the
 * context is an AppCompatActivity, and styles its title, background and navigation icon from XML
 * attributes. Setters return the toolbar itself so calls can be chained, and the title property
 * goes through the same text view. A tap on the navigation icon goes to the listener from
 * setNavigationOnClickListener, or to the activity's back handling when no listener is set.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ViewToolbarBinding
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class GmuPosToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewToolbarBinding::inflate)

    private var onNavigationIconClickListener: ((View) -> Unit)? = null

    init {
        // Reading binding here inflates the layout before any code below uses its views.
        binding

        (context as? AppCompatActivity)?.run {
            // The action bar's own title and up arrow are turned off, so only this view's title
            // and icon show.
            setSupportActionBar(binding.viewToolbar)
            supportActionBar?.run {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(false)
            }
        }

        // Attribute defaults such as the background colour, close icon and icon tint apply only
        // when attrs is passed; a toolbar built in code without attrs keeps the layout's look.
        attrs?.let { attributeSet ->
            val typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.GmuPosToolbar)
            val backgroundRes = typedArray.getResourceId(
                R.styleable.GmuPosToolbar_android_background,
                R.color.simpra_gmu_pos_color_bg_toolbar
            )
            val title = typedArray.getString(
                R.styleable.GmuPosToolbar_title
            )
            val navigationIconDrawable =
                typedArray.getDrawable(R.styleable.GmuPosToolbar_navigationIcon)
                    ?: ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_menu_close
                    )
            val navigationIconColorRes = typedArray.getResourceId(
                R.styleable.GmuPosToolbar_navigationIconColor,
                R.color.simpra_gmu_pos_color_tint_toolbar_icon
            )
            val showNavigationIcon = typedArray.getBoolean(
                R.styleable.GmuPosToolbar_showNavigationIcon,
                true
            )

            setTitle(title)
            setToolbarColor(backgroundRes)
            setNavigationIcon(navigationIconDrawable)
            setNavigationIconColor(navigationIconColorRes)
            showNavigationIcon(showNavigationIcon)
            // Recycled after every read, because the typed array must not be used once recycled.
            typedArray.recycle()
        }

        // invoke returns Unit, which is never null, so the back-press fallback runs only when no
        // listener is set.
        binding.imageViewNavigationIcon.setDelayedOnClickListener {
            onNavigationIconClickListener?.invoke(it)
                ?: (context as? Activity)?.onBackPressed()
        }
    }

    fun setNavigationIcon(iconRes: Int): GmuPosToolbar {
        binding.imageViewNavigationIcon.setImageResource(iconRes)
        return this
    }

    fun setNavigationIcon(icon: Drawable?): GmuPosToolbar {
        binding.imageViewNavigationIcon.setImageDrawable(icon)
        return this
    }

    /**
     * colorRes must be a colour resource id, not a colour value; it is resolved and applied as a
     * colour filter over the icon.
     */
    fun setNavigationIconColor(colorRes: Int): GmuPosToolbar {
        binding.imageViewNavigationIcon.setColorFilter(
            ContextCompat.getColor(
                binding.imageViewNavigationIcon.context,
                colorRes
            )
        )
        return this
    }

    fun setTitle(titleRes: Int): GmuPosToolbar {
        binding.textViewTitle.setText(titleRes)
        return this
    }

    fun setTitle(title: String?): GmuPosToolbar {
        binding.textViewTitle.text = title
        return this
    }

    var title: String?
        get() = binding.textViewTitle.text?.toString()
        set(value) {
            setTitle(value)
        }

    fun setToolbarColor(colorRes: Int): GmuPosToolbar {
        binding.viewToolbar.setBackgroundColor(
            ContextCompat.getColor(
                binding.viewToolbar.context,
                colorRes
            )
        )
        return this
    }

    fun showNavigationIcon(isVisible: Boolean): GmuPosToolbar {
        binding.imageViewNavigationIcon.isVisible = isVisible
        return this
    }

    /**
     * Passing null brings back the default of calling the activity's back handling.
     */
    fun setNavigationOnClickListener(onClick: ((View) -> Unit)?): GmuPosToolbar {
        onNavigationIconClickListener = onClick
        return this
    }
}
