// Stand-in for the unavailable QR scanner module's camera driver: there is no camera here, so
// the preview neither starts nor stops anything.
package com.module.zxing.camera;

public class CameraManager {

    public void startPreview() {
    }

    public void closeDriver() {
    }
}
