// Stand-in for Retrofit's BuiltInConverters (package-private in the served Retrofit): a marker in
// the converter list; the real Retrofit.Builder in uc.Retrofit puts the real built-in converters first.
package uc

class BuiltInConverters(@Suppress("UNUSED_PARAMETER") kind: Int)
