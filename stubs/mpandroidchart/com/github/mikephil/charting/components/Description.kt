// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

/** A chart description; the stand-in draws none (the project sets it to null). */
class Description
