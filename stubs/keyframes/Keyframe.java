// Stand-in for Lottie's Keyframe: the app only names the type.
package keyframes;

public class Keyframe {}
