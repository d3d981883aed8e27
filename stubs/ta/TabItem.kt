// Stand-in for the layout engine's tab item: its value and its index among the tabs.
package ta

data class TabItem(val value: Any?, val index: Int)
