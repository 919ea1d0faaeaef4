// Stand-in for material's SideSheetBehavior (not in material 1.2.1); only a library case of TaskRunner uses it.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int C;
}
