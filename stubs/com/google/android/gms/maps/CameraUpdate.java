// Stands in for Google Maps: CameraUpdate, a camera move (the map draws nothing, so it holds nothing).
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
