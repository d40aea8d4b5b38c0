// Stand-in for the JY face SDK: holds the JPEG photos taken during a liveness run.
package com.jyface.so;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the face SDK.
 */
public class JYManager {

    private static final JYManager instance = new JYManager();

    private final List<byte[]> photos = new ArrayList<>();

    public static JYManager getInstance() {
        return instance;
    }

    /** JPEG photos of the latest run; callers clear and fill it. */
    public List<byte[]> getPhotos() {
        return photos;
    }
}
