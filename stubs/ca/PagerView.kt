// Stand-in for the layout engine's tab pager: AndroidX's ViewPager.
package ca

typealias PagerView = androidx.viewpager.widget.ViewPager
