// Stand-in for the face liveness SDK: how the camera session draws its preview.
package face.detect.core;

/**
 * Preview drawing mode of a {@code LiveSession}.
 */
public enum RenderMode {
    FONT
}
