// Stand-in for the animation library's two-axis scale value.
package geometry

class ScaleValue(val scaleX: Float, val scaleY: Float)
