// Stand-in for core's InputContentInfoCompat: impl is its implementation (private there).
package l2

import j0.InputContentInfoCompatImpl

class InputContentInfoCompat(@JvmField val impl: InputContentInfoCompatImpl)
