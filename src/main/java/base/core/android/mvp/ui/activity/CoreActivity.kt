/*
 * Puts a subclass's binding root on screen when the subclass overrides binding, and only then
 * calls initViews, so initViews finds the views already inflated; with no binding, no content view
 * is set at all.
 */
package base.core.android.mvp.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import base.core.android.mvp.ui.CoreView
import base.core.android.mvp.ui.CoreViewSupport

/** Activity showing `binding.root`, then calling initViews. */
abstract class CoreActivity : AppCompatActivity(), CoreView by CoreViewSupport() {

    open val binding: ViewBinding? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let { setContentView(it.root) }
        initViews()
    }

    open fun initViews() {}
}
