// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.highlight

/** A highlighted entry; the stand-in never highlights one. */
class Highlight
