// Stand-in for the layout engine's storage statement kinds.
package p9

enum class JsonKind { RAW }
