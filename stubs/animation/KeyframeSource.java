// Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper (private there): the members the
// app implements.
package animation;

import keyframes.Keyframe;

public interface KeyframeSource {
    boolean isEmpty();

    boolean isValueChanged(float progress);

    Keyframe getCurrentKeyframe();

    float getStartDelayProgress();

    float getEndProgress();

    boolean isCachedValueEnabled(float progress);
}
