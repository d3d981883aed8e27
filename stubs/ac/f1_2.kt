// Stand-in for a small class of kotlinx-serialization's internals: no members are used.
package ac

class f1_2
