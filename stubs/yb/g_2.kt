// Stand-in for kotlinx-serialization's SerialDescriptor under its short name.
package yb

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
