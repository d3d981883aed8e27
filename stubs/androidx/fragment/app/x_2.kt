// Stand-in for the exception an exhaustive `when` throws: Kotlin's NoWhenBranchMatchedException.
package androidx.fragment.app

typealias x_2 = NoWhenBranchMatchedException
