// Stand-in for RecyclerView's shared view pool: RecyclerView.RecycledViewPool.
package androidx.recyclerview.widget

typealias s1_2 = RecyclerView.RecycledViewPool
