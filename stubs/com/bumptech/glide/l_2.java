// Stand-in for a renamed internal of the Glide library (request manager and its lifecycle), used only by androidx.room.k's library case 2.
package com.bumptech.glide;

public class l_2 {
    public l_2 u;

    public void q(l_2 manager) {
    }
}
