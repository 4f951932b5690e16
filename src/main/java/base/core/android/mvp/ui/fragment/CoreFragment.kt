package base.core.android.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import base.core.android.mvp.ui.CoreView
import base.core.android.mvp.ui.CoreViewSupport

/** Shows `binding.root` (or the layout of the layout id, else an empty view, so headless fragments get onViewCreated), then calls initViews. */
abstract class CoreFragment : Fragment(), CoreView by CoreViewSupport() {

    open val binding: ViewBinding? get() = null

    open fun getLayoutId(): Int? = null

    /**
     * The order is binding, then the layout id, then an empty View, so this never returns null and
     * onViewCreated always follows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding?.root ?: getLayoutId()?.let { inflater.inflate(it, container, false) } ?: View(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so subclasses see a fully created view.
        initViews(view)
    }

    open fun initViews(view: View) {}
}
