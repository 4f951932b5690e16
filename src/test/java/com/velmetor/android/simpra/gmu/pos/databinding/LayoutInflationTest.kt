/*
 * Maps each layout file to its generated view binding class by name and calls that class's static
 * inflate by reflection. Every failure and every list without a layout manager that is not in the
 * allowed set is collected, so one assertion reports them all.
 */
package com.velmetor.android.simpra.gmu.pos.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout of src/main/res/layout through its binding class's own static inflate, in
 * an activity with the manifest's app theme, so a layout that lacks a bound view (or has the wrong
 * root), or a list with no layout manager where its code sets none, fails.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyCompiledBindingInflatesItsLayout() {
        // setup() takes the activity through creation and resume, so its themed inflater is ready.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()
        // The only lists whose screens set their layout manager in code (layout.recyclerViewId).
        val codeSetsLayoutManager = setOf("activity_check.recyclerViewCheckItems",
            "activity_check_search.recyclerViewChecks", "activity_city_selection.recyclerCities",
            "activity_product_group_selection.recyclerProductGroups", "activity_product_search.recyclerViewProducts",
            "activity_refund_check_list.recyclerViewRefundedChecks", "activity_taxoffice_selection.recyclerTaxOffices",
            "fragment_admin_product_list.recyclerViewProducts", "fragment_closed_check_list.recyclerViewChecks",
            "fragment_open_check_list.recyclerViewChecks", "fragment_product_group_list.recyclerViewProductGroups",
            "fragment_product_list.recyclerViewProducts")
        // Depth-first walk of a view and all its descendants.
        fun tree(view: View): Sequence<View> = sequenceOf(view) +
            (0 until ((view as? ViewGroup)?.childCount ?: 0)).asSequence().flatMap { tree((view as ViewGroup).getChildAt(it)) }
        // The path is relative to the working directory, so the test must run from the module
        // folder; a missing folder makes list() null and fails at once.
        for (layout in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }) {
            // Turns the snake-case file name into a binding class in this package, e.g.
            // activity_check becomes ActivityCheckBinding. A layout with no such class throws
            // ClassNotFoundException outside the try and stops the test.
            val className = javaClass.`package`!!.name + "." +
                layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val binding = Class.forName(className)
            try {
                val bound = try {
                    // Most bindings have inflate(LayoutInflater); a merge-rooted layout only has
                    // the variant that takes a parent.
                    binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (mergeRoot: NoSuchMethodException) {
                    // The throwaway LinearLayout is the required parent that the merged views
                    // attach to.
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, LinearLayout(activity))
                } as ViewBinding
                // Entries are named layout.viewId and skipped when they appear in the allowed set
                // above.
                tree(bound.root).filter { it is RecyclerView && it.layoutManager == null }
                    .map { "$layout." + activity.resources.getResourceEntryName(it.id) }
                    .filter { it !in codeSetsLayoutManager }.forEach { failures += "$it has no layoutManager" }
            } catch (e: InvocationTargetException) {
                // Reflection wraps inflation errors; the cause is recorded and the loop goes on to
                // the next layout.
                failures += "${binding.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with an empty list prints every failure at once.
        assertEquals(emptyList<String>(), failures)
    }
}
