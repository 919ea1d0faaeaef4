// Stand-in for material's CarouselLayoutManager (not in material 1.2.1); only a library case of TaskRunner uses it.
package com.google.android.material.carousel;

public class CarouselLayoutManager {

    public void o0() {
    }
}
