// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.animation

/** Animation easing; the stand-in does not animate. */
enum class Easing { EaseInOutQuart }
