// Stand-in for AppCompat's text view: AppCompatTextView.
package androidx.appcompat.widget

typealias f1_2 = AppCompatTextView
