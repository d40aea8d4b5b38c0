// Stand-in for the face liveness SDK: what a camera session tells its listener.
package face.live.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gets the life cycle and the preview frames of a camera session.
 */
public interface CameraListener {

    void onCameraOpened();

    void onCameraClosed();

    /** Called once before the preview view is made. */
    void init(Context context);

    /** Makes the view the preview is shown in. */
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** One preview frame. */
    void updatePreview(Bitmap previewImage);

    /** The session ends; free what init took. */
    void release();
}
