/*
 * Units for an ingredient, each with a string resource for its label. imperskiy is set for OZ, LB,
 * FL_OZ and PT, dopMetric is set for KG and L, and every other unit leaves both flags false.
 */
package com.example.kitchen.utils

import androidx.annotation.Keep
import kitchen.digital.weight.scales.helper.recipebook.R

@Keep
enum class TypesIngridients(val showTextResId: Int, val dopMetric: Boolean = false, val imperskiy: Boolean = false) {
    OZ(R.string.oz, imperskiy = true),
    LB(R.string.lb, imperskiy = true),
    FL_OZ(R.string.fl_oz, imperskiy = true),
    PT(R.string.pt, imperskiy = true),

    ML(R.string.ml),
    GR(R.string.gr),
    PIECE(R.string.psc),
    TSP(R.string.tsp),
    TBSP(R.string.tbsp),
    CUP(R.string.cup),

    KG(R.string.kg, dopMetric = true),
    L(R.string.l, dopMetric = true);

    companion object {

    }
}
