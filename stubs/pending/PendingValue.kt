// Stand-in for a value holder of the media engine.
package pending

class PendingValue(@JvmField val value: Any?)
