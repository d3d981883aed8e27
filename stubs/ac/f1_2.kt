// Stand-in for a small class of kotlinx-serialization's internals (made by ServiceFactory kind 10):
// no members are used.
package ac

class f1_2
