/*
 * Names the four directions reported by the nudge widget's buttons.
 */
package com.example.postermaker.ui.widgets.nudge

enum class NudgeDirection {
    RIGHT,BOTTOM,LEFT, TOP
}
