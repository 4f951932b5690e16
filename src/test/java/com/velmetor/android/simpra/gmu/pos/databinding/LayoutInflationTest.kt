package com.velmetor.android.simpra.gmu.pos.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/**
 * Inflates the layout of every compiled binding class through its own static inflate, in an
 * activity with the manifest's app theme, so a layout that lacks a bound view (or has the wrong
 * root) fails.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyCompiledBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()
        for (layout in R.layout::class.java.fields.map { it.name }) {
            val className = javaClass.`package`!!.name + "." +
                layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val binding = try {
                Class.forName(className)
            } catch (notCompiled: ClassNotFoundException) {
                // Not a binding layout, or a binding still on build-exclude.txt: those each bind a
                // view class that does not compile yet and are covered once they compile. No
                // compiled binding's layout names a class missing from the class path, so none is
                // skipped here.
                continue
            }
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (mergeRoot: NoSuchMethodException) {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, LinearLayout(activity))
                }
            } catch (e: InvocationTargetException) {
                failures += "${binding.simpleName}: ${e.targetException}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
